package app.weather.map;

import android.graphics.Bitmap;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Style-loaded callbacks of the map screen; kind picks what the argument is. 0: a (Style) -> Unit
 * action run on the new style. 1: the MapsFragment whose geo-warning features are drawn as
 * filled areas, coloured per warning, under the marker layer id that taps query. 2: the callout
 * bitmaps (by station name) added to the style.
 */
public final class StyleLoadedListener implements Style.OnStyleLoaded {
    public final int kind;
    public final Object argument;

    public StyleLoadedListener(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        Intrinsics.checkNotNullParameter(style, "it");
        switch (this.kind) {
            case 0: {
                Function1 action = (Function1) this.argument;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(style);
                return;
            }
            case 1: {
                MapsFragment fragment = (MapsFragment) this.argument;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.currentStyle = style;
                FeatureCollection warnings = fragment.warningFeatureCollection;
                if (warnings == null) {
                    return;
                }
                GeoJsonSource source = new GeoJsonSource(fragment.SOURCE_ID, warnings);
                fragment.geoJsonSource = source;
                style.addSource(source);
                // The opacity follows the visibility bar, like the raster layers.
                FillLayer layer = new FillLayer(fragment.MARKER_LAYER_ID, fragment.SOURCE_ID).withProperties(
                        PropertyFactory.fillColor(Expression.toColor(Expression.get(fragment.PROPERTY_COLOR_VALUE))),
                        PropertyFactory.fillOpacity(Float.valueOf(fragment.layerOpacity)));
                style.addLayer(layer);
                fragment.rasterLayer = layer;
                MapsFragment.showMapLabels(style, true, true);
                return;
            }
            default: {
                HashMap<String, Bitmap> images = (HashMap<String, Bitmap>) this.argument;
                Intrinsics.checkNotNullParameter(images, "$result");
                style.addImages(images);
                return;
            }
        }
    }
}
