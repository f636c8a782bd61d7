/*
 * Describes a data endpoint read from JSON through Gson: two endpoint strings, an integer flag for
 * the tropical layer and a nested ReqHeaders object. Every field starts at a default, so a key
 * missing from the JSON keeps that default when Gson builds the object through the no-argument
 * constructor. The equals, hashCode and toString methods all cover the same four fields in
 * declaration order.
 */
package ae.gov.ixmero.models.mapsettings;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * DataEndpoint Model Class
 *
 */
public final class DataEndpoint {
    @SerializedName("endpoint")
    private String endpoint = "";
    @SerializedName("endpoint_v2")
    private String endpointV2 = "";
    /**
     * The JSON key show_ts_layer maps to an int flag, which is 0 when the key is missing.
     */
    @SerializedName("show_ts_layer")
    private int isTropicalVisible = 0;
    @SerializedName("req_headers")
    private ReqHeaders reqHeaders = new ReqHeaders(0);

    /**
     * Creates an endpoint with default values; the argument is unused.
     *
     */
    public DataEndpoint(int i) {}

    /**
     * Gson uses a no-argument constructor when one is present, and calling it runs the field
     * initializers above.
     */
    public DataEndpoint() {
        this(0);
    }

    /**
     * Getter Function of endpoint
     *
     */
    public final String getEndpoint() {
        return this.endpoint;
    }

    /**
     * Getter Function of endpointV2
     *
     */
    public final String getEndpointV2() {
        return this.endpointV2;
    }

    /**
     * Getter Function of reqHeaders
     *
     */
    public final ReqHeaders getReqHeaders() {
        return this.reqHeaders;
    }

    /**
     * Getter Function of isTropicalVisible
     *
     */
    public final int getIsTropicalVisible() {
        return this.isTropicalVisible;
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
        if (!(repl instanceof DataEndpoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endpoint, ((DataEndpoint) repl).endpoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endpointV2, ((DataEndpoint) repl).endpointV2)) {
            return false;
        }
        if (this.isTropicalVisible != ((DataEndpoint) repl).isTropicalVisible) {
            return false;
        }
        return Intrinsics.areEqual(this.reqHeaders, ((DataEndpoint) repl).reqHeaders);
    }

    /**
     * Function hashCode
     *
     */
    @Override
    public int hashCode() {
        int i = this.endpoint.hashCode() * 31;
        // Chains with multiplier 31: hash = ((endpoint*31 + endpointV2)*31 + flag)*31 +
        // reqHeaders. With a flag of 1, that term adds 1 before the last multiply.
        int combined = (this.endpointV2.hashCode() + i) * 31;
        Integer repl = this.isTropicalVisible;
        return (combined + repl.hashCode()) * 31 + this.reqHeaders.hashCode();
    }

    /**
     * Function toString
     *
     */
    @Override
    public String toString() {
        return "DataEndpoint(endpoint=" + this.endpoint + ", endpointV2=" + this.endpointV2 + ", isTropicalVisible=" + this.isTropicalVisible + ", reqHeaders=" + this.reqHeaders + ")";
    }
}
