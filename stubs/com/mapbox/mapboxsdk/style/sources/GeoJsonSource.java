// Stand-in for the Mapbox Maps SDK GeoJsonSource (com.mapbox.mapboxsdk.style.sources.GeoJsonSource):
// keeps its features (com.mapbox.geojson, the real library) as data; queries read them back.
package com.mapbox.mapboxsdk.style.sources;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps its GeoJSON as one FeatureCollection that each setter replaces, and querySourceFeatures
 * filters those stored features directly. This stub returns every stored feature that passes,
 * unlike the Mapbox SDK, which returns only features in currently loaded tiles, possibly split or
 * repeated across tile edges.
 */
public class GeoJsonSource extends Source {
    private FeatureCollection featureCollection = FeatureCollection.fromFeatures(new ArrayList<Feature>());

    public GeoJsonSource(String id) {
        super(id);
    }

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        setGeoJson(features);
    }

    public GeoJsonSource(String id, Feature feature) {
        super(id);
        setGeoJson(feature);
    }

    public GeoJsonSource(String id, Geometry geometry) {
        super(id);
        setGeoJson(geometry);
    }

    public void setGeoJson(FeatureCollection features) {
        this.featureCollection = features != null ? features : FeatureCollection.fromFeatures(new ArrayList<Feature>());
    }

    public void setGeoJson(Feature feature) {
        this.featureCollection = FeatureCollection.fromFeatures(Collections.singletonList(feature));
    }

    public void setGeoJson(Geometry geometry) {
        setGeoJson(Feature.fromGeometry(geometry));
    }

    /** The source's features that pass the filter (all of them for a null filter). */
    public List<Feature> querySourceFeatures(Expression filter) {
        List<Feature> result = new ArrayList<>();
        List<Feature> features = featureCollection.features();
        if (features == null) {
            return result;
        }
        for (Feature feature : features) {
            JsonObject properties = feature.properties();
            if (filter == null || Boolean.TRUE.equals(filter.evaluate(properties, 0))) {
                result.add(feature);
            }
        }
        return result;
    }
}
