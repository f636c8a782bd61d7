/*
 * Gson target whose type defaults to "FeatureCollection" and whose features default to an empty
 * list, so a partial JSON object still gives a FeatureCollection with no features.
 */
package ae.gov.ixmero.models.warnings.geowarnings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The areas of a warning, as a GeoJSON FeatureCollection.
 */
public final class GeoFeatureCollection {
    @SerializedName("type")
    private String type = "FeatureCollection";
    @SerializedName("features")
    private List<Feature> features = new ArrayList<>();

    public final String getType() {
        return this.type;
    }

    public final List<Feature> getFeatures() {
        return this.features;
    }
}
