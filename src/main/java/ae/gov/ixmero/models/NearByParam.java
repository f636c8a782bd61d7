/*
 * One query entry of a nearby-location request, serialized by Gson under distance, limit, place
 * and placeSet. The two ints hold 0 unless set, and the two strings may be null throughout, since
 * equals and hashCode both handle null.
 */
package ae.gov.ixmero.models;


import com.google.gson.annotations.SerializedName;

import app.data.StateNames;

import kotlin.jvm.internal.Intrinsics;

public final class NearByParam {
    @SerializedName("distance")

    private int distance;
    @SerializedName("limit")

    private int limit;
    @SerializedName("place")

    private String place;
    @SerializedName("placeSet")
    private String placeSet;

    public int hashCode() {
        // Computes ((distance*31 + limit)*31 + place)*31 + placeSet, using 0 for a null string.
        // For example, distance 1, limit 2 and both strings null give 33*31*31 = 31713.
        return (this.placeSet == null ? 0 : this.placeSet.hashCode()) + ((Integer.hashCode(this.limit) + (Integer.hashCode(this.distance) * 31)) * 31 + (this.place == null ? 0 : this.place.hashCode())) * 31;
    }

    public String toString() {
        return StateNames.appendWithChar(new StringBuilder("NearByParam(distance=").append(this.distance).append(", limit=").append(this.limit).append(", place=").append(this.place).append(", placeSet="), this.placeSet, ')');
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NearByParam)) {
            return false;
        }
        NearByParam nearByParam = (NearByParam) obj;
        if (this.distance != nearByParam.distance) {
            return false;
        }
        if (this.limit != nearByParam.limit) {
            return false;
        }
        // Intrinsics.areEqual counts two nulls as equal, so entries without a place still match
        // each other.
        if (!Intrinsics.areEqual(this.place, nearByParam.place)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.placeSet, nearByParam.placeSet)) {
            return false;
        }
        return true;
    }
}
