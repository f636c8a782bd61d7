/*
 * Mutable record of a sun event time in 24-hour text, an optional timezone, and two flags that
 * callers raise with markSunRise or markSunSet. Both flags start false and can only be set to
 * true, never cleared. Value equality, hashing and toString cover all four fields.
 */
package ae.gov.ixmero.models;


import app.data.StateNames;

import kotlin.jvm.internal.Intrinsics;

public final class IsSunRiseSet {
    private boolean isSunRise;

    private boolean isSunSet;

    private String sunTimeIn24H;

    private String timezone;

    /**
     * Bits of mask pick defaults. Bit 4 replaces the given time with an empty string, and bit 8
     * sets timezone to an empty string; without bit 8, timezone stays null. For example, mask 15
     * from the no-arg constructor yields time "" and timezone "".
     */
    public IsSunRiseSet(String sunTimeIn24H, int mask) {
        if ((mask & 4) != 0) {
            sunTimeIn24H = "";
        }
        // Throws only when bit 4 is clear and null was passed as the time.
        Intrinsics.checkNotNullParameter(sunTimeIn24H, "sunTimeIn24H");
        String timezone = null;
        if ((mask & 8) != 0) {
            timezone = "";
        }
        // Both flags always start false; only the mark methods change them.
        this.isSunRise = false;
        this.isSunSet = false;
        this.sunTimeIn24H = sunTimeIn24H;
        this.timezone = timezone;
    }

    public int hashCode() {
        int sunRiseHash = this.isSunRise ? 1 : 0;
        int sunSetHash = this.isSunSet ? 1 : 0;
        // Standard 31-multiplier fold. With both flags false and time "", this part is 0 before
        // the timezone term is added.
        int partial = (((sunRiseHash * 31) + sunSetHash) * 31 + this.sunTimeIn24H.hashCode()) * 31;
        String timezone = this.timezone;
        // A null timezone contributes 0, the same as an empty one.
        return partial + (timezone == null ? 0 : timezone.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("IsSunRiseSet(isSunRise=");
        sb.append(this.isSunRise);
        sb.append(", isSunSet=");
        sb.append(this.isSunSet);
        sb.append(", sunTimeIn24H=");
        sb.append(this.sunTimeIn24H);
        sb.append(", timezone=");
        return StateNames.appendWithChar(sb, this.timezone, ')');
    }

    public IsSunRiseSet() {
        this((String) null, 15);
    }

    public final String getSunTimeIn24H() {
        return this.sunTimeIn24H;
    }

    public final boolean isSunRise() {
        return this.isSunRise;
    }

    public final boolean isSunSet() {
        return this.isSunSet;
    }

    public final void markSunRise() {
        this.isSunRise = true;
    }

    public final void markSunSet() {
        this.isSunSet = true;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IsSunRiseSet)) {
            return false;
        }
        IsSunRiseSet isSunRiseSet = (IsSunRiseSet) obj;
        if (this.isSunRise != isSunRiseSet.isSunRise) {
            return false;
        }
        if (this.isSunSet != isSunRiseSet.isSunSet) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sunTimeIn24H, isSunRiseSet.sunTimeIn24H)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timezone, isSunRiseSet.timezone)) {
            return false;
        }
        return true;
    }

    public final void setSunTimeIn24H(String sunTimeIn24H) {
        this.sunTimeIn24H = sunTimeIn24H;
    }

    public final void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
