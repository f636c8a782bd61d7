/*
 * Top-level reply that Gson maps from the JSON keys current_time, response and status, with the
 * nested response body held as a CountryData. Equality and hashing cover all three fields, and the
 * nested body is compared through CountryData's own equals.
 */
package ae.gov.ixmero.models;

import com.google.gson.annotations.SerializedName;

import app.data.StateNames;

import kotlin.jvm.internal.Intrinsics;

public final class CountryDetailsModel {

    @SerializedName("current_time")
    private String currentTime;
    @SerializedName("response")
    private CountryData countryData;

    @SerializedName("status")
    private String status;

    public String toString() {
        return StateNames.appendWithChar(new StringBuilder("CountryDetailsModel(currentTime=").append(this.currentTime).append(", countryData=").append(this.countryData).append(", status="), this.status, ')');
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountryDetailsModel)) {
            return false;
        }
        CountryDetailsModel countryDetailsModel = (CountryDetailsModel) obj;
        if (!Intrinsics.areEqual(this.currentTime, countryDetailsModel.currentTime)) {
            return false;
        }
        // Delegates to CountryData.equals, so two replies match only when all four fields of both
        // bodies match.
        if (!Intrinsics.areEqual(this.countryData, countryDetailsModel.countryData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, countryDetailsModel.status)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computes ((currentTime*31) + countryData)*31 + status. It dereferences every field, so
        // each must be non-null, and the nested term is CountryData's four-field hash.
        return (((this.currentTime.hashCode() * 31) + this.countryData.hashCode()) * 31) + this.status.hashCode();
    }
}
