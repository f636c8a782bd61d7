/*
 * Holds one storm entry from a JSON response, with Gson mapping each field to the key named in its
 * @SerializedName. Every field starts at a non-null default, and that default stays in place when
 * its key is absent from the JSON. equals, hashCode and toString all cover the same seven fields,
 * so two items match only when every field matches.
 */
package ae.gov.ixmero.models.aeristropical;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class TropicalCycloneItem {

    /**
     * Declared as Object, so Gson stores whatever JSON value arrives here in an untyped form. It
     * has no getter here and takes part only in equality, hashing and printing.
     */
    @SerializedName("breakPointAlerts")
    private Object breakPointAlerts = new Object();

    @SerializedName("errorCone")
    private ErrorCone errorCone = new ErrorCone(0);

    @SerializedName("forecast")
    private List<Forecast> forecast = EmptyList.INSTANCE;

    /**
     * No getter exposes id, yet it still takes part in equals and hashCode.
     */
    @SerializedName("id")
    private String id = "";

    @SerializedName("position")
    private Position position = new Position(0);

    @SerializedName("profile")
    private Profile profile = new Profile(null);

    @SerializedName("track")
    private List<Track> track = EmptyList.INSTANCE;

    public final ErrorCone getErrorCone() {
        return this.errorCone;
    }

    public final List<Forecast> getForecast() {
        return this.forecast;
    }

    public final Position getPosition() {
        return this.position;
    }

    public final Profile getProfile() {
        return this.profile;
    }

    public final List<Track> getTrack() {
        return this.track;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TropicalCycloneItem)) {
            return false;
        }
        TropicalCycloneItem tropicalCycloneItem = (TropicalCycloneItem) other;
        // Intrinsics.areEqual is null-safe, so a null field is compared without throwing and
        // matches only another null.
        return Intrinsics.areEqual(this.breakPointAlerts, tropicalCycloneItem.breakPointAlerts) && Intrinsics.areEqual(this.errorCone, tropicalCycloneItem.errorCone) && Intrinsics.areEqual(this.forecast, tropicalCycloneItem.forecast) && Intrinsics.areEqual(this.id, tropicalCycloneItem.id) && Intrinsics.areEqual(this.position, tropicalCycloneItem.position) && Intrinsics.areEqual(this.profile, tropicalCycloneItem.profile) && Intrinsics.areEqual(this.track, tropicalCycloneItem.track);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order: each step adds the next field's hash, 0 for null,
        // then multiplies by 31, and the last field is added without a multiply. With
        // breakPointAlerts hashing to 1 and every other field to 0, the result is 31^6 =
        // 887503681.
        Object alerts = this.breakPointAlerts;
        int hash1 = (alerts == null ? 0 : alerts.hashCode()) * 31;
        ErrorCone errorCone = this.errorCone;
        int hash2 = (hash1 + (errorCone == null ? 0 : errorCone.hashCode())) * 31;
        List<Forecast> forecastList = this.forecast;
        int hash3 = (hash2 + (forecastList == null ? 0 : forecastList.hashCode())) * 31;
        String itemId = this.id;
        int hash4 = (hash3 + (itemId == null ? 0 : itemId.hashCode())) * 31;
        Position position = this.position;
        int hash5 = (hash4 + (position == null ? 0 : position.hashCode())) * 31;
        Profile profile = this.profile;
        int hash6 = (hash5 + (profile == null ? 0 : profile.hashCode())) * 31;
        List<Track> trackList = this.track;
        return hash6 + (trackList != null ? trackList.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "TropicalCycloneItem(breakPointAlerts=" + this.breakPointAlerts + ", errorCone=" + this.errorCone + ", forecast=" + this.forecast + ", id=" + this.id + ", position=" + this.position + ", profile=" + this.profile + ", track=" + this.track + ')';
    }
}
