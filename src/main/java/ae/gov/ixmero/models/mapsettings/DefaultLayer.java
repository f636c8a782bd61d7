/*
 * Holds a group string and a ref string read from JSON by Gson, both defaulting to empty.
 * Equality, hashing and printing use the pair in that order.
 */
package ae.gov.ixmero.models.mapsettings;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * DefaultLayer Model Class
 *
 */
public final class DefaultLayer {
    @SerializedName("group")
    private String group = "";
    @SerializedName("ref")
    private String ref = "";

    /**
     * Creates a layer with default values; the argument is unused.
     *
     */
    public DefaultLayer(int i) {}

    /**
     * Delegates to the one-argument constructor so that Gson finds a no-argument constructor and
     * keeps the empty-string defaults for missing keys.
     */
    public DefaultLayer() {
        this(0);
    }

    /**
     * Getter Function of group
     *
     */
    public final String getGroup() {
        return this.group;
    }

    /**
     * Getter Function of ref
     *
     */
    public final String getRef() {
        return this.ref;
    }

    /**
     * Function equals
     *
     */
    @Override
    public boolean equals(Object repl) {
        if (this == repl) {
            return true;
        }
        if (!(repl instanceof DefaultLayer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.group, ((DefaultLayer) repl).group)) {
            return false;
        }
        return Intrinsics.areEqual(this.ref, ((DefaultLayer) repl).ref);
    }

    /**
     * Function hashCode
     *
     */
    @Override
    public int hashCode() {
        // A layer with group "a" and ref "b" hashes to "a".hashCode()*31 + "b".hashCode(), the
        // same value that any equal layer must produce.
        return this.group.hashCode() * 31 + this.ref.hashCode();
    }

    /**
     * Function toString
     *
     */
    @Override
    public String toString() {
        return "DefaultLayer(group=" + this.group + ", ref=" + this.ref + ')';
    }
}
