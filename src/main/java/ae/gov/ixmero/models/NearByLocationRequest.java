/*
 * Request body that Gson turns into JSON with the keys id, method and params, the last being a
 * list of NearByParam entries. Equality checks id first, then method, then the list, whose
 * elements are compared through NearByParam.equals.
 */
package ae.gov.ixmero.models;


import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NearByLocationRequest {
    @SerializedName("id")

    private int id;
    @SerializedName("method")

    private String method;
    @SerializedName("params")

    private ArrayList<NearByParam> nearByParams;

    public int hashCode() {
        // Computes ((id*31) + method)*31 + the list hash. Method and the list must be non-null
        // here, and the list hash covers each element in order.
        return this.nearByParams.hashCode() + (Integer.hashCode(this.id) * 31 + this.method.hashCode()) * 31;
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NearByLocationRequest)) {
            return false;
        }
        NearByLocationRequest nearByLocationRequest = (NearByLocationRequest) obj;
        if (this.id != nearByLocationRequest.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.method, nearByLocationRequest.method)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nearByParams, nearByLocationRequest.nearByParams)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "NearByLocationRequest(id=" + this.id + ", method=" + this.method + ", nearByParams=" + this.nearByParams + ')';
    }
}
