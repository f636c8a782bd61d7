/*
 * Gson target for one station: its id, its English and Arabic names, its position as text and a
 * list of Observation readings.
 */
package ae.gov.ixmero.models.maps.observiatons;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A weather station with its latest readings, oldest first.
 */
public final class ObservationResult {
    @SerializedName("id")
    private String id;
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("name_ar")
    private String nameAr;
    /**
     * Latitude and longitude default to the text "0", so a station without lat or lng keys parses
     * to position 0,0 rather than null, and a caller parsing them gets 0.0.
     */
    @SerializedName("lat")
    private String latitude = "0";
    @SerializedName("lng")
    private String longitude = "0";
    /**
     * Starts empty, so a missing observations key gives an empty list; an explicit JSON null still
     * replaces it with null.
     */
    @SerializedName("observations")
    private List<Observation> observations = new ArrayList<>();

    public final String getId() {
        return this.id;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final String getNameAr() {
        return this.nameAr;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final List<Observation> getObservations() {
        return this.observations;
    }

    @Override
    public String toString() {
        // Leaves out nameAr.
        return "ObservationResult(id=" + this.id + ", nameEn=" + this.nameEn + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", observations=" + this.observations + ')';
    }
}
