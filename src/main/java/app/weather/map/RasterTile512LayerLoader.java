/*
 * Adds a raster layer backed by 512-pixel tiles from tileUrl once the style is fully loaded, or
 * reuses the existing layer with the same id. Source and layer share customLayerId, take the
 * fragment's layerOpacity and become the fragment's rasterLayer. DispatchRunnable is then posted
 * to the main thread after 100 ms. A style that is not fully loaded is left untouched.
 */
package app.weather.map;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.TileSet;

import kotlin.jvm.internal.Intrinsics;

public final class RasterTile512LayerLoader implements Style.OnStyleLoaded {
    public final MapsFragment mapFragment;
    public final String customLayerId;
    public final String tileUrl;

    public RasterTile512LayerLoader(MapsFragment mapFragment, String str, String str2) {
        this.mapFragment = mapFragment;
        this.customLayerId = str;
        this.tileUrl = str2;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        MapsFragment mapFragment = this.mapFragment;
        Intrinsics.checkNotNullParameter(mapFragment, "this$0");
        String string = this.customLayerId;
        Intrinsics.checkNotNullParameter(string, "$customLayerID");
        String tileUrl = this.tileUrl;
        Intrinsics.checkNotNullParameter(tileUrl, "$tileURL");
        Intrinsics.checkNotNullParameter(style, "mainStyle");
        if (!style.isFullyLoaded()) {
            return;
        }
        Layer layer = MapsFragment.getRasterLayer(style, string);
        if (layer == null) {
            // 512 is the tile size in pixels the source requests, twice the 256 used by the other
            // raster loaders here.
            style.addSource(new RasterSource(string, new TileSet("tileset", tileUrl), 512));
            RasterLayer rasterLayer = new RasterLayer(string, string);
            rasterLayer.setProperties(PropertyFactory.rasterOpacity(Float.valueOf(mapFragment.layerOpacity)), PropertyFactory.fillOpacity(Float.valueOf(mapFragment.layerOpacity)));
            style.addLayer(rasterLayer);
            mapFragment.rasterLayer = rasterLayer;
        } else {
            // A reused layer gets the fragment's stored opacity, the same as a new layer.
            layer.setProperties(PropertyFactory.rasterOpacity(Float.valueOf(mapFragment.layerOpacity)));
            mapFragment.rasterLayer = layer;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting instead of running inline defers DispatchRunnable until after this callback
        // returns, by at least 100 ms.
        handler.postDelayed(new DispatchRunnable(mapFragment, style, string, 0), 100);
    }
}
