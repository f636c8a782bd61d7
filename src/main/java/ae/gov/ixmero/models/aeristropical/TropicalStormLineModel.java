/*
 * Describes one point of a storm line: an id, a latitude and longitude, optional detail and
 * profile, date and timestamp strings, and a forecast flag. Every constructor path ends in the
 * full constructor, which rejects a null id. The mask form swaps selected arguments for defaults
 * and always clears the forecast flag. equals, hashCode and toString cover all eight fields.
 */
package ae.gov.ixmero.models.aeristropical;

import app.common.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TropicalStormLineModel {
    private String id;

    private double lat;

    private double lng;

    private Details detail;

    private Profile profile;

    private String date;

    private String timeStamps;

    private boolean isForecast;

    public TropicalStormLineModel() {
        // 255 is an int, so this call binds to the mask constructor rather than the boolean one.
        // Its low seven bits are all set, which gives id "", lat and lng 0.0, detail and profile
        // null, and date and timeStamps "". Bit 128 is not tested there.
        this(null, 0.0d, 0.0d, null, null, null, null, 255);
    }

    public final String getDate() {
        return this.date;
    }

    public final Details getDetail() {
        return this.detail;
    }

    public final String getId() {
        return this.id;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TropicalStormLineModel)) {
            return false;
        }
        TropicalStormLineModel tropicalStormLineModel = (TropicalStormLineModel) other;
        // Coordinates go through Double.compare rather than ==, so NaN equals NaN and 0.0 differs
        // from -0.0.
        return Intrinsics.areEqual(this.id, tropicalStormLineModel.id) && Double.compare(this.lat, tropicalStormLineModel.lat) == 0 && Double.compare(this.lng, tropicalStormLineModel.lng) == 0 && Intrinsics.areEqual(this.detail, tropicalStormLineModel.detail) && Intrinsics.areEqual(this.profile, tropicalStormLineModel.profile) && Intrinsics.areEqual(this.date, tropicalStormLineModel.date) && Intrinsics.areEqual(this.timeStamps, tropicalStormLineModel.timeStamps) && this.isForecast == tropicalStormLineModel.isForecast;
    }

    public final boolean getIsForecast() {
        return this.isForecast;
    }

    @Override
    public final int hashCode() {
        // id is hashed without a null check because the full constructor never stores a null id.
        // lat and lng are passed to CommonUtils.hashCombine with the running hash and the
        // multiplier 31. The remaining nullable fields add 0 when null.
        int idHash = this.id.hashCode() * 31;
        int latHash = CommonUtils.hashCombine(this.lat, idHash, 31);
        int lngHash = CommonUtils.hashCombine(this.lng, latHash, 31);
        Details details = this.detail;
        int hash1 = (lngHash + (details == null ? 0 : details.hashCode())) * 31;
        Profile profile = this.profile;
        int hash2 = (hash1 + (profile == null ? 0 : profile.hashCode())) * 31;
        String dateValue = this.date;
        int hash3 = (hash2 + (dateValue == null ? 0 : dateValue.hashCode())) * 31;
        String timeStampsValue = this.timeStamps;
        int hash4 = (hash3 + (timeStampsValue != null ? timeStampsValue.hashCode() : 0)) * 31;
        // The forecast flag is the last term: it adds 1 when true and 0 when false, with no
        // trailing multiply.
        int i = this.isForecast ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        return hash4 + i;
    }

    @Override
    public final String toString() {
        return "TropicalStormLineModel(id=" + this.id + ", lat=" + this.lat + ", lng=" + this.lng + ", detail=" + this.detail + ", profile=" + this.profile + ", date=" + this.date + ", timeStamps=" + this.timeStamps + ", isForecast=" + this.isForecast + ')';
    }

    public TropicalStormLineModel(String id, double lat, double lng, Details detail, Profile profile, String date, String timeStamps, boolean isForecast) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.detail = detail;
        this.profile = profile;
        this.date = date;
        this.timeStamps = timeStamps;
        this.isForecast = isForecast;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public TropicalStormLineModel(String id, double lat, double lng, Details detail, Profile profile, String date, String timeStamps, int mask) {
        // The forecast argument is always false here, since the mask form has no parameter for it.
        // For example, mask 33 (bits 1 and 32) yields id "" and date "", while lat, lng, detail,
        // profile and timeStamps pass through unchanged.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? 0.0d : lat, (mask & 4) == 0 ? lng : 0.0d, (mask & 8) != 0 ? null : detail, (mask & 16) == 0 ? profile : null, (mask & 32) != 0 ? "" : date, (mask & 64) != 0 ? "" : timeStamps, false);
    }
}
