/*
 * Collects the parameters of a prayer timings request as strings: date, month, year, latitude,
 * longitude and time zone. Every field starts as an empty string and is changed only through the
 * setters. The time zone can only be set to the fixed "UTC" value. The setters reject null, so the
 * fields stay non-null and hashCode cannot throw.
 */
package ae.gov.ixmero.models.prayer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data modal for prayer request.
 */
public final class PrayerTimingRequest {

    /**
     * Initialized at declaration rather than in a constructor, so both constructors leave every
     * field non-null.
     */
    private String date = "";
    private String month = "";
    private String year = "";
    private String lat = "";
    private String lng = "";
    private String timeZone = "";

    public PrayerTimingRequest(int i) {}

    public PrayerTimingRequest() {
        this(0);
    }

    @Override
    public String toString() {
        return "PrayerTimingRequest(" +
                "date=" + date + ", " +
                "month=" + month + ", " +
                "year=" + year + ", " +
                "lat=" + lat + ", " +
                "lng=" + lng + ", " +
                "timeZone=" + timeZone + ")";
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based chaining as PrayerTime and cannot throw on a fresh request. With
        // date "1" (49) and month "2" (50), the value after the next line is 31 * 49 + 50 = 1569.
        int result = date.hashCode();
        result = 31 * result + month.hashCode();
        result = 31 * result + year.hashCode();
        result = 31 * result + lat.hashCode();
        result = 31 * result + lng.hashCode();
        result = 31 * result + timeZone.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PrayerTimingRequest)) return false;

        PrayerTimingRequest that = (PrayerTimingRequest) other;

        if (!Intrinsics.areEqual(date, that.date)) return false;
        if (!Intrinsics.areEqual(month, that.month)) return false;
        if (!Intrinsics.areEqual(year, that.year)) return false;
        if (!Intrinsics.areEqual(lat, that.lat)) return false;
        if (!Intrinsics.areEqual(lng, that.lng)) return false;
        return Intrinsics.areEqual(timeZone, that.timeZone);
    }

    /**
     * Returns the [lat] value and property.
     *
     * @return the [lat] property value.
     */
    public final String getLat() {
        return this.lat;
    }

    /**
     * Returns the [lng] value and property.
     *
     * @return the [lng] property value.
     */
    public final String getLng() {
        return this.lng;
    }

    /**
     * Returns the [timeZone] value and property.
     *
     * @return the [timeZone] property value.
     */
    public final String getTimeZone() {
        return this.timeZone;
    }

    /**
     * setDate, setMonth and setYear store the strings as given, with no range or format check.
     */
    public final void setDate(String setter) {
        Intrinsics.checkNotNullParameter(setter, "<set-?>");
        this.date = setter;
    }

    /**
     * Latitude and longitude are kept as text, and getLat and getLng return them unchanged.
     */
    public final void setLat(String setter) {
        Intrinsics.checkNotNullParameter(setter, "<set-?>");
        this.lat = setter;
    }

    public final void setLng(String setter) {
        Intrinsics.checkNotNullParameter(setter, "<set-?>");
        this.lng = setter;
    }

    public final void setMonth(String setter) {
        Intrinsics.checkNotNullParameter(setter, "<set-?>");
        this.month = setter;

    }

    /**
     * The time zone has no general setter; this fixes it to the literal "UTC", and getTimeZone
     * returns an empty string until this is called.
     */
    public final void setTimeZoneToUtc() {
        this.timeZone = "UTC";
    }

    public final void setYear(String setter) {
        Intrinsics.checkNotNullParameter(setter, "<set-?>");
        this.year = setter;

    }
}
