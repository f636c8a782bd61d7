/*
 * Groups one forecast point from JSON, bound by Gson through @SerializedName: two time strings, a
 * Details record, a Loc and a Location. The no-argument constructor gives every field a non-null
 * default, so keys missing from the JSON leave empty strings or freshly built child objects in
 * place. equals and hashCode delegate to the children's own methods, so a Forecast's equality
 * inherits theirs.
 */
package ae.gov.ixmero.models.aeristropical;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Forecast {

    @SerializedName("dateTimeISO")
    private String dateTimeISO;

    @SerializedName("details")
    private Details details;

    @SerializedName("loc")
    private Loc loc;

    @SerializedName("location")
    private Location location;

    @SerializedName("timestamp")
    private String timestamp;

    public Forecast() {
        // Each Forecast builds its own Details, Loc and Location rather than sharing them.
        Details details2 = new Details(0);
        Loc loc2 = new Loc(0);
        Location location2 = new Location(0);
        this.dateTimeISO = "";
        this.details = details2;
        this.loc = loc2;
        this.location = location2;
        this.timestamp = "";
    }

    public final String getDateTimeISO() {
        return this.dateTimeISO;
    }

    /**
     * Returns the held Details itself, which may be null when the JSON carried an explicit null
     * for this key.
     */
    public final Details getDetails() {
        return this.details;
    }

    public final Loc getLoc() {
        return this.loc;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Forecast)) {
            return false;
        }
        Forecast forecast = (Forecast) obj;
        if (!Intrinsics.areEqual((Object) this.dateTimeISO, (Object) forecast.dateTimeISO) || !Intrinsics.areEqual((Object) this.details, (Object) forecast.details) || !Intrinsics.areEqual((Object) this.loc, (Object) forecast.loc) || !Intrinsics.areEqual((Object) this.location, (Object) forecast.location) || !Intrinsics.areEqual((Object) this.timestamp, (Object) forecast.timestamp)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.dateTimeISO;
        int i = 0;
        // Folds dateTimeISO, details, loc and location with the multiplier 31, null counting as 0,
        // then adds timestamp unscaled; equal children give equal Forecast hashes.
        int hashCode = (((((((str == null ? 0 : str.hashCode()) * 31) + (this.details == null ? 0 : this.details.hashCode())) * 31) + (this.loc == null ? 0 : this.loc.hashCode())) * 31) + (this.location == null ? 0 : this.location.hashCode())) * 31;
        String str2 = this.timestamp;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return "Forecast(dateTimeISO=" + this.dateTimeISO + ", details=" + this.details + ", loc=" + this.loc + ", location=" + this.location + ", timestamp=" + this.timestamp + ')';
    }
}
