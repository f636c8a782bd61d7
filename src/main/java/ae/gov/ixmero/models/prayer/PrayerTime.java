/*
 * Holds one day's prayer times as strings that Gson reads from the lower-case keys asr, date,
 * dhuhr, fajr, isha and maghrib. Values are kept as the reply gives them, with no parsing. Setters
 * let callers replace the five prayer strings, but date can only come from deserialization.
 */
package ae.gov.ixmero.models.prayer;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PrayerTime {

    @SerializedName("asr")
    private String asr;
    /**
     * No getter or setter exists for date, so it is only read by equals, hashCode and toString.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("dhuhr")
    private String dhuhr;
    @SerializedName("fajr")
    private String fajr;
    @SerializedName("isha")
    private String isha;
    @SerializedName("maghrib")
    private String maghrib;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PrayerTime)) return false;

        PrayerTime that = (PrayerTime) other;

        // Each field is compared with null-aware equality in declaration order, stopping at the
        // first mismatch.
        if (!Intrinsics.areEqual(asr, that.asr)) return false;
        if (!Intrinsics.areEqual(date, that.date)) return false;
        if (!Intrinsics.areEqual(dhuhr, that.dhuhr)) return false;
        if (!Intrinsics.areEqual(fajr, that.fajr)) return false;
        if (!Intrinsics.areEqual(isha, that.isha)) return false;
        return Intrinsics.areEqual(maghrib, that.maghrib);
    }

    @Override
    public int hashCode() {
        // Every field is dereferenced, so this throws NullPointerException if any of the six
        // strings is still null. That is the state of any field that neither Gson nor a setter has
        // filled, because none has a default.
        int result = asr.hashCode();
        // Each step is 31 * previous + next field hash; asr "a" (97) and date "a" give 31 * 97 +
        // 97 = 3104 here.
        result = 31 * result + date.hashCode();
        result = 31 * result + dhuhr.hashCode();
        result = 31 * result + fajr.hashCode();
        result = 31 * result + isha.hashCode();
        result = 31 * result + maghrib.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PrayerTime(" +
                "asr=" + asr + ", " +
                "date=" + date + ", " +
                "dhuhr=" + dhuhr + ", " +
                "fajr=" + fajr + ", " +
                "isha=" + isha + ", " +
                "maghrib=" + maghrib + ")";
    }
    /**
     * Returns the [asr] value and property.
     *
     * @return the [asr] property value.
     */
    public final String getAsr() {
        return this.asr;
    }

    /**
     * Returns the [dhuhr] value and property.
     *
     * @return the [dhuhr] property value.
     */
    public final String getDhuhr() {
        return this.dhuhr;
    }

    /**
     * Returns the [fajr] value and property.
     *
     * @return the [fajr] property value.
     */
    public final String getFajr() {
        return this.fajr;
    }

    /**
     * Returns the prayer [isha] time.
     *
     * @return the [isha] property value.
     */
    public final String getIsha() {
        return this.isha;
    }

    /**
     * Returns the prayer [maghrib] time.
     *
     * @return the [maghrib] property info.
     */
    public final String getMaghrib() {
        return this.maghrib;
    }

    /**
     * Each setter rejects null through checkNotNullParameter, which throws before assigning, so a
     * value set this way cannot make hashCode fail on that field.
     */
    public final void setAsr(String setter) {
        Intrinsics.checkNotNullParameter(setter, "<set-?>");
        this.asr = setter;
    }

    public final void setDhuhr(String setter) {
        Intrinsics.checkNotNullParameter(setter, "<set-?>");
        this.dhuhr = setter;
    }

    public final void setFajr(String setter) {
        Intrinsics.checkNotNullParameter(setter, "<set-?>");
        this.fajr = setter;
    }

    public final void setIsha(String setter) {
        Intrinsics.checkNotNullParameter(setter, "<set-?>");
        this.isha = setter;
    }

    public final void setMaghrib(String setter) {
        Intrinsics.checkNotNullParameter(setter, "<set-?>");
        this.maghrib = setter;
    }
}
