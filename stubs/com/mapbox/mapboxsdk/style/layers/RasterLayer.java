// Stand-in for the Mapbox Maps SDK RasterLayer (com.mapbox.mapboxsdk.style.layers.RasterLayer): a
// raster tile layer kept as data; no tile is fetched or drawn.
package com.mapbox.mapboxsdk.style.layers;

public class RasterLayer extends Layer {
    public RasterLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public RasterLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
