/*
 * Places a single location marker on the map once the style is loaded and centres the camera on
 * it. It stores the style on the fragment and replaces any earlier marker layer and source with
 * fresh ones built from the stored coordinate. It then registers the pin image, sets the shared
 * HomeCountryHelper.markerShown flag and moves the camera to zoom 12.
 */
package app.weather.map;

import ae.ncm.android.worldweather.R;

import android.graphics.BitmapFactory;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import app.home.HomeCountryHelper;
import kotlin.jvm.internal.Intrinsics;

public final class MarkerStyleLoader implements Style.OnStyleLoaded {
    public final MapsFragment mapFragment;
    public final LatLng markerCoordinate;

    public MarkerStyleLoader(MapsFragment mapFragment, LatLng latLng) {
        this.mapFragment = mapFragment;
        this.markerCoordinate = latLng;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        MapsFragment mapFragment = this.mapFragment;
        Intrinsics.checkNotNullParameter(mapFragment, "this$0");
        LatLng markerCoordinate = this.markerCoordinate;
        Intrinsics.checkNotNullParameter(markerCoordinate, "$markerCoordinate");
        Intrinsics.checkNotNullParameter(style, "it");
        mapFragment.currentStyle = style;
        // The old layer is removed before its source, because a source still used by a layer can't
        // be removed. Both must be gone before a source and layer with the same ids are added
        // again.
        Layer layer = style.getLayer("marker-layer-id");
        if (layer != null) {
            style.removeLayer(layer);
        }
        Source source = style.getSource("marker-source-id");
        if (source != null) {
            style.removeSource(source);
        }
        // GeoJSON points take longitude first, unlike LatLng.
        style.addSource(new GeoJsonSource("marker-source-id", Feature.fromGeometry(Point.fromLngLat(markerCoordinate.getLongitude(), markerCoordinate.getLatitude()))));
        SymbolLayer symbolLayer = new SymbolLayer("marker-layer-id", "marker-source-id");
        SymbolLayer symbolLayer2 = symbolLayer.withProperties(PropertyFactory.iconImage("marker-icon-id"), PropertyFactory.iconSize(Float.valueOf(1f)));
        Intrinsics.checkNotNullExpressionValue(symbolLayer2, "SymbolLayer(\"marker-laye\u2026nSize(1.0f)\n            )");
        style.addLayer(symbolLayer2);
        // The symbol layer names marker-icon-id; this call supplies that image from the red pin
        // drawable.
        style.addImage("marker-icon-id", BitmapFactory.decodeResource(mapFragment.getResources(), R.drawable.ic_current_loc_pin_red));
        HomeCountryHelper.markerShown = true;
        mapFragment.moveCamera(markerCoordinate.getLatitude(), markerCoordinate.getLongitude(), 12.0);
    }
}
