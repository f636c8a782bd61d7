/*
 * Holds a start and an end time, each both as ISO text and as a timestamp, bound from JSON by Gson
 * through @SerializedName. equals, hashCode and toString cover all four fields in declaration
 * order.
 */
package ae.gov.ixmero.models.aeristropical;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Lifespan {

    /**
     * The end fields are Object rather than String, so Gson keeps whatever JSON value arrives,
     * such as a String, a Double or null; a String and a number never compare equal, even if they
     * print alike.
     */
    @SerializedName("endDateTimeISO")
    private Object endDateTimeISO;

    @SerializedName("endTimestamp")
    private Object endTimestamp;

    @SerializedName("startDateTimeISO")
    private String startDateTimeISO;

    @SerializedName("startTimestamp")
    private String startTimestamp;

    public Lifespan(int i) {
        // Empty-string placeholders, so default Lifespans compare, hash and print by value.
        this.endDateTimeISO = "";
        this.endTimestamp = "";
        this.startDateTimeISO = "";
        this.startTimestamp = "";
    }

    public Lifespan() {
        this(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Lifespan)) {
            return false;
        }
        Lifespan lifespan = (Lifespan) obj;
        if (!Intrinsics.areEqual(this.endDateTimeISO, lifespan.endDateTimeISO) || !Intrinsics.areEqual(this.endTimestamp, lifespan.endTimestamp) || !Intrinsics.areEqual((Object) this.startDateTimeISO, (Object) lifespan.startDateTimeISO) || !Intrinsics.areEqual((Object) this.startTimestamp, (Object) lifespan.startTimestamp)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With all four defaults set to "", each term is 0, so a default Lifespan hashes to
        // ((0*31+0)*31+0)*31+0 = 0.
        return ((((((this.endDateTimeISO == null ? 0 : this.endDateTimeISO.hashCode()) * 31) + (this.endTimestamp == null ? 0 : this.endTimestamp.hashCode())) * 31) + (this.startDateTimeISO == null ? 0 : this.startDateTimeISO.hashCode())) * 31) + (this.startTimestamp == null ? 0 : this.startTimestamp.hashCode());
    }

    @Override
    public final String toString() {
        return "Lifespan(endDateTimeISO=" + this.endDateTimeISO + ", endTimestamp=" + this.endTimestamp + ", startDateTimeISO=" + this.startDateTimeISO + ", startTimestamp=" + this.startTimestamp + ')';
    }
}
