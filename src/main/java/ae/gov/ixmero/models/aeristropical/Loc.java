/*
 * Holds a latitude and longitude pair bound from JSON by Gson, with equals, hashCode and toString
 * comparing, hashing and printing the two values.
 */
package ae.gov.ixmero.models.aeristropical;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Loc {

    @SerializedName("lat")
    private Double lat;

    /**
     * Bound to the JSON key "long", which cannot be used as a Java field name because long is a
     * keyword; getLong and toString keep that external name.
     */
    @SerializedName("long")
    private Double lng;

    // Both coordinates start out sharing one boxed zero.
    public Loc(int i) {
        Double d = Double.valueOf(0.0d);
        this.lat = d;
        this.lng = this.lat;
    }

    public Loc() {
        this(0);
    }

    public final Double getLat() {
        return this.lat;
    }

    public final Double getLong() {
        return this.lng;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Loc)) {
            return false;
        }
        Loc loc = (Loc) obj;
        if (!Intrinsics.areEqual((Object) this.lat, (Object) loc.lat) || !Intrinsics.areEqual((Object) this.lng, (Object) loc.lng)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // The hash of lat is scaled by 31 and the hash of lng is added, so the default pair of
        // zeros hashes to 0*31+0 = 0, and two Locs with equal values always give the same hash.
        int hashCode = (this.lat == null ? 0 : this.lat.hashCode()) * 31;
        if (this.lng != null) {
            i = this.lng.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return "Loc(lat=" + this.lat + ", long=" + this.lng + ')';
    }
}
