/*
 * Gson target with three text fields. equals, hashCode and toString make it a value object, so two
 * queries with the same latitude, longitude and timezone text compare equal.
 */
package ae.gov.ixmero.models.prayer;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * The "query" object of a prayer-times answer: the request values echoed back, the same three the
 * request sends as query parameters (latitude, longitude, timezone).
 */
public final class PrayerQuery {

    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("timezone")
    private String timezone;

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getTimezone() {
        return this.timezone;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PrayerQuery)) return false;
        PrayerQuery that = (PrayerQuery) other;
        // Compares the raw strings, so "25.2" and "25.20" count as different queries; null equals
        // only null.
        if (!Intrinsics.areEqual(latitude, that.latitude)) return false;
        if (!Intrinsics.areEqual(longitude, that.longitude)) return false;
        return Intrinsics.areEqual(timezone, that.timezone);
    }

    @Override
    public int hashCode() {
        // A 31-fold over the three fields in order, with null as 0. Example: latitude "A" (65) and
        // the others null give 65, then 31*65 = 2015, then 31*2015 = 62465.
        int result = latitude == null ? 0 : latitude.hashCode();
        result = 31 * result + (longitude == null ? 0 : longitude.hashCode());
        return 31 * result + (timezone == null ? 0 : timezone.hashCode());
    }

    @Override
    public String toString() {
        return "PrayerQuery(latitude=" + latitude + ", longitude=" + longitude + ", timezone=" + timezone + ')';
    }
}
