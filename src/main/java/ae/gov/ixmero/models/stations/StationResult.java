/*
 * Maps one station entry of a JSON payload onto fields through Gson's SerializedName keys and
 * exposes them through read-only getters. The class has no constructor or setters, so its fields
 * are written by reflective deserialization and otherwise keep Java defaults: 0 for the numbers
 * and null for the strings and geonameID. equals, hashCode and toString all cover the same ten
 * fields, so two instances parsed from identical entries compare equal.
 */
package ae.gov.ixmero.models.stations;

import app.common.CommonUtils;


import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StationResult {
    @SerializedName("camera")
    private int camera;
    @SerializedName("elevation")
    private int elevation;
    @SerializedName("id")
    private int id;
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @SerializedName("name_ar")
    private String nameAr;
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("zomm")
    private int zomm;
    @SerializedName("nwp_icao")
    private String airportICAO;
    /**
     * A boxed Long rather than long, so an entry without nwp_geoname_id can be told apart: the
     * field stays null instead of becoming 0.
     */
    @SerializedName("nwp_geoname_id")
    private Long geonameID;

    public final int getCamera() {
        return this.camera;
    }

    public final int getElevation() {
        return this.elevation;
    }

    public final int getId() {
        return this.id;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final String getNameAr() {
        return this.nameAr;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final int getZomm() {
        return this.zomm;
    }


    public final Long getGeonameID() {
        return this.geonameID;
    }

    public final String getAirportICAO() {
        return this.airportICAO;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StationResult)) return false;
        StationResult that = (StationResult) o;
        if (camera != that.camera) return false;
        if (elevation != that.elevation) return false;
        if (id != that.id) return false;
        // Double.compare is used instead of == so that two NaN coordinates count as equal and 0.0
        // and -0.0 count as different.
        if (Double.compare(lat, that.lat) != 0) return false;
        if (Double.compare(lng, that.lng) != 0) return false;
        if (!Intrinsics.areEqual(nameAr, that.nameAr)) return false;
        if (!Intrinsics.areEqual(nameEn, that.nameEn)) return false;
        if (zomm != that.zomm) return false;
        if (!Intrinsics.areEqual(airportICAO, that.airportICAO)) return false;
        return Intrinsics.areEqual(geonameID, that.geonameID);
    }

    @Override
    public final int hashCode() {
        // Each step adds one field's hash to the running total and multiplies by 31, in the same
        // field order that equals uses, and int overflow wraps silently. With camera 1, elevation
        // 0 and id 0, the total goes 31, then (0 + 31) * 31 = 961, then (0 + 961) * 31 = 29791
        // before lat is mixed in.
        int result = Integer.hashCode(camera) * 31;
        result = (Integer.hashCode(elevation) + result) * 31;
        result = (Integer.hashCode(id) + result) * 31;
        result = CommonUtils.hashCombine(lat, result, 31);
        result = CommonUtils.hashCombine(lng, result, 31);
        // A null name, ICAO code or geonameID adds 0 instead of throwing, so entries that lack
        // these keys can still be hashed.
        result = (result + (nameAr == null ? 0 : nameAr.hashCode())) * 31;
        result = (result + (nameEn == null ? 0 : nameEn.hashCode())) * 31;
        result = (Integer.hashCode(zomm) + result) * 31;
        result = (result + (airportICAO == null ? 0 : airportICAO.hashCode())) * 31;
        return result + (geonameID == null ? 0 : geonameID.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // StringBuilder.append writes null fields as the text null, so absent keys still show up
        // in the output.
        sb.append("StationResult(").append("camera=").append(this.camera).append(", ").append("elevation=").append(this.elevation).append(", ").append("id=").append(this.id).append(", ").append("lat=").append(this.lat).append(", ").append("lng=").append(this.lng).append(", ").append("nameAr=").append(this.nameAr).append(", ").append("nameEn=").append(this.nameEn).append(", ").append("zomm=").append(this.zomm).append(", ").append("airportICAO=").append(this.airportICAO).append(", ").append("geonameID=").append(this.geonameID).append(')');
        return sb.toString();
    }
}
