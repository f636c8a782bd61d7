package ae.gov.ixmero.models.mapsettings;

import com.google.gson.annotations.SerializedName;

/**
 * MBLayer Model Class
 *
 */
public final class MBLayer {
    /**
     * Defaults to 1, unlike the 0 default of show_ts_layer, so a missing is_mb_cloud_enabled key
     * reads as 1.
     */
    @SerializedName("is_mb_cloud_enabled")
    private int isMbCloudEnabled = 1;

    /**
     * Creates a layer with default values; the argument is unused.
     *
     */
    public MBLayer(int i) {}

    public MBLayer() {
        this(0);
    }

    /**
     * Getter Function of isMbCloudEnabled
     *
     */
    public final int getIsMbCloudEnabled() {
        return this.isMbCloudEnabled;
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
        if (!(repl instanceof MBLayer)) {
            return false;
        }
        return this.isMbCloudEnabled == ((MBLayer) repl).isMbCloudEnabled;
    }

    /**
     * Function hashCode
     *
     */
    @Override
    public int hashCode() {
        // Boxing only to call hashCode; Integer.hashCode returns the value itself, so 1 hashes to
        // 1.
        Integer repl = this.isMbCloudEnabled;
        return repl.hashCode();
    }

    /**
     * Function toString
     *
     */
    @Override
    public String toString() {
        return "MBLayer(isMbCloudEnabled=" + this.isMbCloudEnabled + ')';
    }
}
