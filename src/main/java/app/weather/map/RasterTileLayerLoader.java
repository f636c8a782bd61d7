/*
 * Adds a raster layer with 256-pixel tiles from tileUrl for a map layer item when the style is
 * fully loaded. If a layer is already registered under customLayerId, it is reused. The shared id
 * names both the source and the layer. Either way, the fragment's layerOpacity is applied and the
 * layer is stored as the fragment's rasterLayer. LayerSwitchRunnable, given the fragment, style,
 * id and item, is posted to the main looper 100 ms later. Unlike RasterLayerZoomLoader, it never
 * moves the camera and does nothing at all for a style that is not fully loaded.
 */
package app.weather.map;

import ae.gov.ixmero.models.maps.layers.MapLayerItem;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.TileSet;

import kotlin.jvm.internal.Intrinsics;

public final class RasterTileLayerLoader implements Style.OnStyleLoaded {
    public final MapsFragment mapFragment;
    public final String customLayerId;
    public final String tileUrl;
    public final MapLayerItem layerItem;

    public RasterTileLayerLoader(MapsFragment mapFragment, String str, String str2, MapLayerItem mapLayerItem) {
        this.mapFragment = mapFragment;
        this.customLayerId = str;
        this.tileUrl = str2;
        this.layerItem = mapLayerItem;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        MapsFragment mapFragment = this.mapFragment;
        Intrinsics.checkNotNullParameter(mapFragment, "this$0");
        String string = this.customLayerId;
        Intrinsics.checkNotNullParameter(string, "$customLayerID");
        String tileUrl = this.tileUrl;
        Intrinsics.checkNotNullParameter(tileUrl, "$tileURL");
        MapLayerItem mapLayerItem = this.layerItem;
        Intrinsics.checkNotNullParameter(mapLayerItem, "$this_apply");
        Intrinsics.checkNotNullParameter(style, "mainStyle");
        if (!style.isFullyLoaded()) {
            return;
        }
        // The lookup comes first, so a second call with the same id updates opacity instead of
        // adding a duplicate source and layer.
        Layer layer = MapsFragment.getRasterLayer(style, string);
        if (layer == null) {
            style.addSource(new RasterSource(string, new TileSet("tileset", tileUrl), 256));
            RasterLayer rasterLayer = new RasterLayer(string, string);
            rasterLayer.setProperties(PropertyFactory.rasterOpacity(Float.valueOf(mapFragment.layerOpacity)), PropertyFactory.fillOpacity(Float.valueOf(mapFragment.layerOpacity)));
            style.addLayer(rasterLayer);
            mapFragment.rasterLayer = rasterLayer;
        } else {
            String layerId = layer.getId();
            layer.setProperties(PropertyFactory.rasterOpacity(Float.valueOf(mapFragment.layerOpacity)));
            mapFragment.rasterLayer = layer;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // The runnable runs on the main thread at least 100 ms later, after this callback has
        // returned.
        handler.postDelayed(new LayerSwitchRunnable(mapFragment, style, string, mapLayerItem, style), 100);
    }
}
