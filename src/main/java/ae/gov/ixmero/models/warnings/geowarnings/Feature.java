package ae.gov.ixmero.models.warnings.geowarnings;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * One GeoJSON feature of a warning area. Kept as JSON so that, written back with Gson, it can be
 * read as a map feature.
 */
public final class Feature {
    @SerializedName("type")
    private String type = "Feature";
    @SerializedName("geometry")
    private JsonObject geometry;
    @SerializedName("properties")
    private JsonObject properties;

    public final String getType() {
        return this.type;
    }

    public final JsonObject getGeometry() {
        return this.geometry;
    }

    public final JsonObject getProperties() {
        return this.properties;
    }
}
