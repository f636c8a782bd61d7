/*
 * Gson target holding the layer groups under result and a status text; both stay null when their
 * keys are missing.
 */
package ae.gov.ixmero.models.maps.layers;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of "<base>/map-layers"; the app keeps it as JSON in MAP_LAYERS_DATA_NEW.
 */
public final class MapLayersResponse {
    @SerializedName("result")
    private MapLayersResult result;
    @SerializedName("status")
    private String status;

    public final MapLayersResult getResult() {
        return this.result;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        // The nested MapLayersResult toString prints each layer in its own short form.
        return "MapLayersResponse(result=" + this.result + ", status=" + this.status + ')';
    }
}
