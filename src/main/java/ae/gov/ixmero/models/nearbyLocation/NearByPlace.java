/*
 * Holds one place from the nearby-location reply: country code, distance, identifier, coordinates,
 * name and record id, read by Gson from upper-case JSON keys. Both constructors set every field to
 * an empty string or zero, so the strings are non-null unless the JSON sets them to null. hashCode
 * calls hashCode on the three strings directly and depends on that.
 */
package ae.gov.ixmero.models.nearbyLocation;

import app.common.CommonUtils;


import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data model for a nearby place.
 *
 */
public final class NearByPlace {

    @SerializedName("COUNTRY_CODE")
    private String countryCode;
    @SerializedName("DISTANCE")
    private int distance;
    @SerializedName("IDENTIFIER")
    private String identifier;
    @SerializedName("LATITUDE")
    private double latitude;
    @SerializedName("LONGITUDE")
    private double longitude;
    @SerializedName("NAME")
    private String name;
    @SerializedName("RECORD_ID")
    private int recordId;

    /**
     * Resets every field to an empty string or zero, which is the state the no-arg constructor
     * also produces.
     */
    public NearByPlace(int i) {
        this.countryCode = "";
        this.distance = 0;
        this.identifier = "";
        this.latitude = 0.0d;
        this.longitude = 0.0d;
        this.name = "";
        this.recordId = 0;
    }

    public NearByPlace() {
        this(0);
    }

    public int hashCode() {
        int countryCodeHash = this.countryCode.hashCode();
        // Folds the fields in declaration order with multiplier 31. countryCode, distance and
        // identifier are combined directly; latitude and longitude go through
        // CommonUtils.hashCombine; name is added next and recordId is added last without a
        // multiplier. With countryCode "a" (hash 97), distance 2 and identifier "a", the inner
        // part is (97 * 31 + 2) * 31 + 97 = 93376, and this is multiplied by 31 before it is
        // passed on.
        return Integer.hashCode(this.recordId) + (CommonUtils.hashCombine(this.longitude, CommonUtils.hashCombine(this.latitude, (((countryCodeHash * 31) + Integer.hashCode(this.distance)) * 31 + this.identifier.hashCode()) * 31, 31), 31) + this.name.hashCode()) * 31;
    }

    public String toString() {
        return "NearByPlace(countryCode=" + this.countryCode + ", distance=" + this.distance + ", identifier=" + this.identifier + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", name=" + this.name + ", recordId=" + this.recordId + ')';
    }

    /**
     * Compares all seven fields in declaration order and returns false at the first mismatch.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NearByPlace)) {
            return false;
        }
        NearByPlace nearByPlace = (NearByPlace) other;
        if (!Intrinsics.areEqual(this.countryCode, nearByPlace.countryCode)) {
            return false;
        }
        if (this.distance != nearByPlace.distance) {
            return false;
        }
        if (!Intrinsics.areEqual(this.identifier, nearByPlace.identifier)) {
            return false;
        }
        // Double.compare is used rather than ==, so NaN matches NaN and 0.0 differs from -0.0.
        if (Double.compare(this.latitude, nearByPlace.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, nearByPlace.longitude) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, nearByPlace.name)) {
            return false;
        }
        return this.recordId == nearByPlace.recordId;
    }

    /**
     * Returns the [countryCode] value and property.
     *
     * @return the [countryCode] property value.
     */
    public final String getCountryCode() {
        return this.countryCode;
    }

    /**
     * Returns the identifier of the object.
     *
     * @return the [identifier] property value.
     */
    public final String getIdentifier() {
        return this.identifier;
    }
}
