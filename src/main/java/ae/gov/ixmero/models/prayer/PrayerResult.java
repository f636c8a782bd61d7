/*
 * Holds the "result" part of a prayer timings reply: the list of daily prayer times and the object
 * under "query". Equality covers both.
 */
package ae.gov.ixmero.models.prayer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model for prayer result.
 */
public final class PrayerResult {

    @SerializedName("prayer_times")
    private List<PrayerTime> prayerTimes;

    @SerializedName("query")
    private PrayerQuery prayerQuery;

    /**
     * Method for getting the prayerTimes list.
     *
     * @return list of PrayerTime data modals.
     */
    public final List<PrayerTime> getPrayerTimes() {
        // Returns the field itself rather than a copy, so changes made through it alter this
        // result.
        return this.prayerTimes;
    }


    public int hashCode() {
        // Computed as prayerQuery hash + prayerTimes hash * 31. Neither field is null-checked
        // here, unlike in equals, so both must be set.
        return this.prayerQuery.hashCode() + (this.prayerTimes.hashCode() * 31);
    }


    public String toString() {
        return "PrayerResult(prayerTimes=" + this.prayerTimes + ", prayerQuery=" + this.prayerQuery + ')';
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrayerResult)) {
            return false;
        }
        PrayerResult prayerResult = (PrayerResult) other;
        if (!Intrinsics.areEqual(this.prayerTimes, prayerResult.prayerTimes)) {
            return false;
        }
        return Intrinsics.areEqual(this.prayerQuery, prayerResult.prayerQuery);
    }
}
