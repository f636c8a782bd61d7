/*
 * Holds peak wind readings that Gson maps from JSON: the peak time as an ISO string and as a
 * timestamp, plus the maximum speed in four units. Each field is boxed and starts at 0 or the
 * empty string, and those values stay when a key is missing from the JSON. Two readings are equal
 * only when all six fields match, nulls included.
 */
package ae.gov.ixmero.models.aeristropical;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class WindSpeed {

    @SerializedName("maxDateTimeISO")
    private String maxDateTimeISO = "";

    @SerializedName("maxKPH")
    private Integer maxKPH = 0;

    @SerializedName("maxKTS")
    private Integer maxKTS = 0;

    @SerializedName("maxMPH")
    private Integer maxMPH = 0;

    @SerializedName("maxMPS")
    private Integer maxMPS = 0;

    @SerializedName("maxTimestamp")
    private Integer maxTimestamp = 0;

    // The argument is ignored; all fields take their defaults.
    public WindSpeed(int defaultMask) {
    }

    public WindSpeed() {
        // Gson can use this no-argument constructor, which lets the field initializers run so the
        // defaults above apply.
        this(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WindSpeed)) {
            return false;
        }
        WindSpeed windSpeed = (WindSpeed) other;
        return Intrinsics.areEqual(this.maxDateTimeISO, windSpeed.maxDateTimeISO) && Intrinsics.areEqual(this.maxKPH, windSpeed.maxKPH) && Intrinsics.areEqual(this.maxKTS, windSpeed.maxKTS) && Intrinsics.areEqual(this.maxMPH, windSpeed.maxMPH) && Intrinsics.areEqual(this.maxMPS, windSpeed.maxMPS) && Intrinsics.areEqual(this.maxTimestamp, windSpeed.maxTimestamp);
    }

    @Override
    public final int hashCode() {
        // Folds the six fields in declaration order, multiplying by 31 after each one except the
        // last and counting null as 0. An Integer's hash equals its value, so maxTimestamp is
        // added unscaled, while maxKPH is scaled by 31^4.
        String dateTime = this.maxDateTimeISO;
        int hash1 = (dateTime == null ? 0 : dateTime.hashCode()) * 31;
        Integer kph = this.maxKPH;
        int hash2 = (hash1 + (kph == null ? 0 : kph.hashCode())) * 31;
        Integer kts = this.maxKTS;
        int hash3 = (hash2 + (kts == null ? 0 : kts.hashCode())) * 31;
        Integer mph = this.maxMPH;
        int hash4 = (hash3 + (mph == null ? 0 : mph.hashCode())) * 31;
        Integer mps = this.maxMPS;
        int hash5 = (hash4 + (mps == null ? 0 : mps.hashCode())) * 31;
        Integer timestamp = this.maxTimestamp;
        return hash5 + (timestamp != null ? timestamp.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "WindSpeed(maxDateTimeISO=" + this.maxDateTimeISO + ", maxKPH=" + this.maxKPH + ", maxKTS=" + this.maxKTS + ", maxMPH=" + this.maxMPH + ", maxMPS=" + this.maxMPS + ", maxTimestamp=" + this.maxTimestamp + ')';
    }
}
