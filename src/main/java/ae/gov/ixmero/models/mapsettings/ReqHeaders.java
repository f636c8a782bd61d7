/*
 * Carries the value of a data-api-key header read from JSON by Gson, defaulting to an empty
 * string. A DataEndpoint holds one of these and includes it in its own equality and hash.
 */
package ae.gov.ixmero.models.mapsettings;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * ReqHeaders Model Class
 *
 */
public final class ReqHeaders {
    @SerializedName("data-api-key")
    private String dataApiKey = "";

    /**
     * Creates headers with default values; the argument is unused.
     *
     */
    public ReqHeaders(int i) {}

    public ReqHeaders() {
        this(0);
    }

    /**
     * Getter Function of dataApiKey
     *
     */
    public final String getDataApiKey() {
        return this.dataApiKey;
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
        if (!(repl instanceof ReqHeaders)) {
            return false;
        }
        // Two headers are equal only when their key strings match exactly, case included;
        // Intrinsics.areEqual also lets two null keys match.
        return Intrinsics.areEqual(this.dataApiKey, ((ReqHeaders) repl).dataApiKey);
    }

    /**
     * Function hashCode
     *
     */
    @Override
    public int hashCode() {
        return this.dataApiKey.hashCode();
    }

    /**
     * Function toString
     *
     */
    @Override
    public String toString() {
        return "ReqHeaders(dataApiKey=" + this.dataApiKey + ')';
    }
}
