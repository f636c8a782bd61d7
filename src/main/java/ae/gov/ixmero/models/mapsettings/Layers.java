/*
 * Groups a DefaultLayer with an ordered list of strings from the ui_model_order key, and Gson
 * fills both with defaults when a key is missing. Only the default layer has a getter; the list is
 * read only by equals, hashCode and toString.
 */
package ae.gov.ixmero.models.mapsettings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Layers Model Class
 *
 */
public final class Layers {
    @SerializedName("default_layer")
    private DefaultLayer defaultLayer = new DefaultLayer(0);
    @SerializedName("ui_model_order")
    private List<String> uiModelOrder = EmptyList.INSTANCE;

    /**
     * Creates layers with default values; the argument is unused.
     *
     */
    public Layers(Object o) {}

    /**
     * Passes null to the one-argument constructor, which ignores it; both construction paths run
     * the field initializers.
     */
    public Layers() {
        this(null);
    }

    /**
     * Getter Function of defaultLayer
     *
     */
    public final DefaultLayer getDefaultLayer() {
        return this.defaultLayer;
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
        if (!(repl instanceof Layers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultLayer, ((Layers) repl).defaultLayer)) {
            return false;
        }
        return Intrinsics.areEqual(this.uiModelOrder, ((Layers) repl).uiModelOrder);
    }

    /**
     * Function hashCode
     *
     */
    @Override
    public int hashCode() {
        return this.defaultLayer.hashCode() * 31 + this.uiModelOrder.hashCode();
    }

    /**
     * Function toString
     *
     */
    @Override
    public String toString() {
        return "Layers(defaultLayer=" + this.defaultLayer + ", uiModelOrder=" + this.uiModelOrder + ")";
    }
}
