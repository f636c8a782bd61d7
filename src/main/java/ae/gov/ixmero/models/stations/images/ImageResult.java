/*
 * Describes one image entry as three strings, medium, small and time, read from the JSON keys of
 * the same names, with equals and hashCode that both accept null fields.
 */
package ae.gov.ixmero.models.stations.images;


import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ImageResult {
    @SerializedName("medium")
    private String medium;
    @SerializedName("small")
    private String small;
    @SerializedName("time")
    private String time;

    @Override
    public final int hashCode() {
        // Hashes in the order medium, small, time, the same order equals uses. A null field
        // contributes 0 to the hash.
        int result = (medium == null ? 0 : medium.hashCode()) * 31;

        // With medium "a" and the other two null: 97 * 31 = 3007, then (3007 + 0) * 31 = 93217,
        // and adding 0 for time leaves 93217.
        result = (result + (small == null ? 0 : small.hashCode())) * 31;

        return (time == null ? 0 : time.hashCode()) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ImageResult(").append("medium=").append(this.medium).append(", ").append("small=").append(this.small).append(", ").append("time=").append(this.time).append(')');
        return sb.toString();
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
     * argument, so two entries missing the same fields still compare equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageResult)) return false;
        ImageResult that = (ImageResult) o;
        if (!Intrinsics.areEqual(medium, that.medium)) return false;
        if (!Intrinsics.areEqual(small, that.small)) return false;
        return Intrinsics.areEqual(time, that.time);
    }
}
