/*
 * Gson-mapped country details with four string fields read from the JSON keys android_version,
 * country, distance and ios_version. The class has no getters or setters, so deserialization fills
 * the fields and they are reached only through value equality, hashing and toString.
 * CountryDetailsModel nests one of these as its response body.
 */
package ae.gov.ixmero.models;


import com.google.gson.annotations.SerializedName;

import app.data.StateNames;

import kotlin.jvm.internal.Intrinsics;

public final class CountryData {

    @SerializedName("android_version")
    private String androidVersion;
    @SerializedName("country")

    private String country;
    @SerializedName("distance")

    private String distance;
    @SerializedName("ios_version")
    private String iosVersion;
    public int hashCode() {
        // Computes ((android*31 + country)*31 + distance)*31 + ios, with the last term written
        // first. Every field is dereferenced, so all four must be non-null when this runs.
        return this.iosVersion.hashCode() + ((this.androidVersion.hashCode() * 31 + this.country.hashCode()) * 31 + this.distance.hashCode()) * 31;
    }

    public String toString() {
        // The last field and ')' go to StateNames.appendWithChar to finish the text.
        return StateNames.appendWithChar(new StringBuilder("CountryData(androidVersion=").append(this.androidVersion).append(", country=").append(this.country).append(", distance=").append(this.distance).append(", iosVersion="), this.iosVersion, ')');
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountryData)) {
            return false;
        }
        CountryData countryData = (CountryData) obj;
        // Intrinsics.areEqual is null-safe, so equals accepts null fields where hashCode does not.
        if (!Intrinsics.areEqual(this.androidVersion, countryData.androidVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, countryData.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.distance, countryData.distance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iosVersion, countryData.iosVersion)) {
            return false;
        }
        return true;
    }
}
