/*
 * Wraps a prayer timings reply, with Gson filling the object under "result". apiCallTime has no
 * @SerializedName, so Gson matches it by its field name. This class gives it no accessor, so it
 * only affects equality, hashing and toString.
 */
package ae.gov.ixmero.models.prayer;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data model for prayer timings response.
 */
public final class PrayersResponse {

    @SerializedName("result")
    private PrayerResult prayerResult;
    private String apiCallTime;


    public String toString() {
        return "PrayersResponse(prayerResult=" + this.prayerResult + ", apiCallTime=" + this.apiCallTime + ')';
    }

    public int hashCode() {
        // Hash is prayerResult hash * 31 + apiCallTime hash. A missing field hashes as 0.
        return (this.apiCallTime == null ? 0 : this.apiCallTime.hashCode()) + ((this.prayerResult == null ? 0 : this.prayerResult.hashCode()) * 31);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrayersResponse)) {
            return false;
        }
        PrayersResponse prayersResponse = (PrayersResponse) other;
        // Both fields are compared null-aware, so two responses with no result are equal when
        // their apiCallTime values match.
        if (!Intrinsics.areEqual(this.prayerResult, prayersResponse.prayerResult)) {
            return false;
        }
        return Intrinsics.areEqual(this.apiCallTime, prayersResponse.apiCallTime);
    }

    /**
     * May return null when the reply had no "result" key, since nothing here initializes this
     * field.
     */
    public final PrayerResult getPrayerResult() {
        return this.prayerResult;
    }

}
