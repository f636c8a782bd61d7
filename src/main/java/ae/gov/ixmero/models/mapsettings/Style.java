/*
 * Describes one style entry with a nullable default flag, an icon string and a url string, all
 * read from JSON by Gson.
 */
package ae.gov.ixmero.models.mapsettings;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Style Model Class
 *
 */
public final class Style {
    @SerializedName("default")
    private Boolean default_ = false;
    @SerializedName("icon")
    private String icon = "";
    @SerializedName("url")
    private String url = "";

    /**
     * Function hashCode
     *
     */
    @Override
    public int hashCode() {
        // With default_ null the hash is (0*31 + icon)*31 + url; with true, Boolean.TRUE's hash
        // takes the place of 0.
        return (((this.default_ == null ? 0 : this.default_.hashCode()) * 31 + this.icon.hashCode()) * 31) + this.url.hashCode();
    }

    /**
     * Function toString
     *
     */
    @Override
    public String toString() {
        return "Style(default=" + this.default_ + ", icon=" + this.icon + ", url=" + this.url + ')';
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
        if (!(repl instanceof Style)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.default_, ((Style) repl).default_)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, ((Style) repl).icon)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, ((Style) repl).url);
    }
}
