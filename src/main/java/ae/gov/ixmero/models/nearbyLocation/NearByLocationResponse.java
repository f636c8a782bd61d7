/*
 * Holds the nearby-location reply as Gson reads it: one place under "result" and an integer
 * "status". Equality, hashing and text are all built from both fields.
 */
package ae.gov.ixmero.models.nearbyLocation;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data model for the nearby location api response.
 *
 */
public final class NearByLocationResponse {

    @SerializedName("result")
    private NearByPlace result;
    @SerializedName("status")
    private int status;

    /**
     * Starts with an empty place rather than null and status 0, so getResult and hashCode do not
     * meet null when the reply leaves "result" out.
     */
    public NearByLocationResponse() {
        NearByPlace nearByPlace = new NearByPlace();
        this.result = nearByPlace;
        this.status = 0;
    }

    public String toString() {
        return "NearByLocationResponse(result=" + this.result + ", status=" + this.status + ')';
    }

    public int hashCode() {
        int resultHash = this.result.hashCode();
        int result1 = this.status;
        // Computed as result hash * 31 + status hash; a result hashing to 2 with status 1 gives 2
        // * 31 + 1 = 63.
        return resultHash * 31 + Integer.hashCode(result1);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NearByLocationResponse)) {
            return false;
        }
        NearByLocationResponse nearByLocationResponse = (NearByLocationResponse) other;
        // areEqual is a null-aware equals, so two null results count as equal.
        if (!Intrinsics.areEqual(this.result, nearByLocationResponse.result)) {
            return false;
        }
        return this.status == nearByLocationResponse.status;
    }

    public NearByPlace getResult() {
        return result;
    }
}
