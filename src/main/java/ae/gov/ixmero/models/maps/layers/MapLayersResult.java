/*
 * Holds three lists of MapLayerItem that Gson parses from separate JSON keys. Each list is null,
 * not empty, when its key is absent, so callers must check before iterating.
 */
package ae.gov.ixmero.models.maps.layers;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The layer groups of the map: radars, satellites and numerical weather prediction.
 */
public final class MapLayersResult {
    @SerializedName("radar_layers")
    private ArrayList<MapLayerItem> radarLayers;
    @SerializedName("satellite_layers")
    private ArrayList<MapLayerItem> satelliteLayers;
    @SerializedName("nwp_layers")
    private ArrayList<MapLayerItem> nwpLayers;

    public final ArrayList<MapLayerItem> getRadarLayers() {
        return this.radarLayers;
    }

    public final ArrayList<MapLayerItem> getSatelliteLayers() {
        return this.satelliteLayers;
    }

    public final ArrayList<MapLayerItem> getNwpLayers() {
        return this.nwpLayers;
    }

    @Override
    public String toString() {
        // Prints each list through ArrayList.toString, which calls MapLayerItem.toString on every
        // element; a missing group prints as null.
        return "MapLayersResult(radarLayers=" + this.radarLayers + ", satelliteLayers=" + this.satelliteLayers + ", nwpLayers=" + this.nwpLayers + ')';
    }
}
