/*
 * Rebuilds a single icon overlay on the map once its style has loaded, from the given feature
 * collection. It records the style on the fragment, then removes any earlier layer and source with
 * the fixed ids. Next it adds a GeoJSON source of the features, registers seven marker bitmaps
 * under short names, and adds a symbol layer. That layer picks each feature's icon from a property
 * and scales it with zoom. Removing first lets repeated style loads reuse the same ids.
 */
package app.weather.map;

import ae.ncm.android.worldweather.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import kotlin.jvm.internal.Intrinsics;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

public final class SingleIconStyleLoader implements Style.OnStyleLoaded {

    public final MapsFragment host;

    public final FeatureCollection features;

    public SingleIconStyleLoader(MapsFragment mapsFragment , FeatureCollection featureCollection) {
        this.host = mapsFragment;
        this.features = featureCollection;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        SymbolLayer symbolLayer;
        final MapsFragment mapsFragment = this.host;
        Intrinsics.checkNotNullParameter(mapsFragment , "this$0");
        Intrinsics.checkNotNullParameter(style , "style");
        // Stored before the rebuild, so the fragment keeps this style even if a later step throws.
        mapsFragment.currentStyle = style;
        try {
            // The layer is removed before its source because the layer refers to that source.
            Layer layer = style.getLayer("single-line-layer-id");
            if (layer != null)
                style.removeLayer(layer);
            Source source = style.getSource("single-icon-source");
            if (source != null)
                style.removeSource(source);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            e.toString();
        }

        // Add the icon source
        GeoJsonSource geoJsonSource = new GeoJsonSource("single-icon-source" , this.features);
        style.addSource(geoJsonSource);

        Bitmap decodeResource = BitmapFactory.decodeResource(mapsFragment.getResources() , R.drawable.ic_dp);
        // These names are the values the symbol layer resolves from each feature's marker
        // property, so a feature should carry one of DP, TC or CAT1 to CAT5 to get one of these
        // icons.
        style.addImage("DP" , decodeResource);

        Bitmap decodeResource_TC = BitmapFactory.decodeResource(mapsFragment.getResources() , R.drawable.ic_tc);
        style.addImage("TC" , decodeResource_TC);

        Bitmap decodeResource_1 = BitmapFactory.decodeResource(mapsFragment.getResources() , R.drawable.ic_cat_1);
        style.addImage("CAT1" , decodeResource_1);

        Bitmap decodeResource_2 = BitmapFactory.decodeResource(mapsFragment.getResources() , R.drawable.ic_cat_2);
        style.addImage("CAT2" , decodeResource_2);

        Bitmap decodeResource_3 = BitmapFactory.decodeResource(mapsFragment.getResources() , R.drawable.ic_cat_3);
        style.addImage("CAT3" , decodeResource_3);

        Bitmap decodeResource_4 = BitmapFactory.decodeResource(mapsFragment.getResources() , R.drawable.ic_cat_4);
        style.addImage("CAT4" , decodeResource_4);

        Bitmap decodeResource_5 = BitmapFactory.decodeResource(mapsFragment.getResources() , R.drawable.ic_cat_5);
        style.addImage("CAT5" , decodeResource_5);


        // Create and add the icon symbol layer
        SymbolLayer symbolLayer2 = new SymbolLayer("single-line-layer-id" , "single-icon-source");
        PropertyValue[] propertyValueArr = new PropertyValue[4];
        propertyValueArr[0] = PropertyFactory.iconAllowOverlap(Boolean.FALSE);
        // Reads the feature property named by PROPERTY_SINGLE_MARKER, converts it to a string and
        // uses it as the image name.
        propertyValueArr[1] = PropertyFactory.iconImage(Expression.toString(Expression.get(mapsFragment.PROPERTY_SINGLE_MARKER)));
        // With overlap and ignore-placement both false, an icon that collides with other symbols
        // can be hidden rather than drawn over them.
        propertyValueArr[2] = PropertyFactory.iconIgnorePlacement(Boolean.FALSE);
        // Base 1 gives linear interpolation between stops: at zoom 7 the size is halfway between
        // 0.8 and 1.0, that is 0.9. Below zoom 3 it stays 0.6 and above zoom 14 it stays 1.6.
        propertyValueArr[3] = PropertyFactory.iconSize(Expression.interpolate(Expression.exponential(Integer.valueOf(1)), Expression.zoom(), new Expression.Stop[]{Expression.stop(Integer.valueOf(3), Expression.literal(Float.valueOf(0.6f))), Expression.stop(Integer.valueOf(6), Expression.literal(Float.valueOf(0.8f))), Expression.stop(Integer.valueOf(8), Expression.literal(Float.valueOf(1.0f))), Expression.stop(Integer.valueOf(10), Expression.literal(Float.valueOf(1.2f))), Expression.stop(Integer.valueOf(12), Expression.literal(Float.valueOf(1.4f))), Expression.stop(Integer.valueOf(14), Expression.literal(Float.valueOf(1.6f)))}));
        symbolLayer = symbolLayer2.withProperties(propertyValueArr);
        Intrinsics.checkNotNullExpressionValue(symbolLayer , "SymbolLayer(\"single-line\u2026)\n            )\n        )");
        // Added last, after the source and images it refers to exist.
        style.addLayer(symbolLayer);
    }
}
