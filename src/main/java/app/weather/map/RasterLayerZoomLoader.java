/*
 * Adds or reuses a raster tile layer for a map layer item once the style is loaded. Then, when
 * shouldZoom is false, it positions the camera. The source and layer share customLayerId, and new
 * sources use 256-pixel tiles from url. Either way, the layer gets the fragment's layerOpacity and
 * becomes the fragment's rasterLayer. LayerSwitchRunnable is posted to the main thread 100 ms
 * later.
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

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class RasterLayerZoomLoader implements Style.OnStyleLoaded {
    public final MapsFragment mapFragment;
    public final String customLayerId;
    public final String url;
    public final boolean shouldZoom;
    public final MapLayerItem layerItem;

    public RasterLayerZoomLoader(MapsFragment mapFragment, String str, String str2, boolean z, MapLayerItem mapLayerItem) {
        this.mapFragment = mapFragment;
        this.customLayerId = str;
        this.url = str2;
        this.shouldZoom = z;
        this.layerItem = mapLayerItem;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        MapsFragment mapFragment = this.mapFragment;
        Intrinsics.checkNotNullParameter(mapFragment, "this$0");
        String string = this.customLayerId;
        Intrinsics.checkNotNullParameter(string, "$customLayerID");
        String string2 = this.url;
        Intrinsics.checkNotNullParameter(string2, "$url");
        MapLayerItem mapLayerItem = this.layerItem;
        Intrinsics.checkNotNullParameter(mapLayerItem, "$this_apply");
        Intrinsics.checkNotNullParameter(style, "mainStyle");
        // If the style is not fully loaded, no layer work or runnable happens, but the camera step
        // below still runs.
        if (style.isFullyLoaded()) {
            // A layer already found under this id is reused with only its opacity updated, so no
            // duplicate source or layer id is added.
            Layer layer = MapsFragment.getRasterLayer(style, string);
            if (layer == null) {
                style.addSource(new RasterSource(string, new TileSet("tileset", string2), 256));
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
            handler.postDelayed(new LayerSwitchRunnable(mapFragment, style, string, mapLayerItem, style), 100);
        }
        // The camera moves only when shouldZoom is false. With no coordinates, the fragment's
        // default moveCamera is used. Otherwise the list holds longitude then latitude, so
        // ["55.3", "25.2"] with zoom "6" becomes moveCamera(25.2, 55.3, 6.0). Fewer than two
        // entries, a non-numeric value or a null zoom throws.
        if (!this.shouldZoom) {
            Collection coordinates = mapLayerItem.getCoordinates();
            boolean isEmpty = coordinates == null || coordinates.isEmpty();
            if (isEmpty) {
                mapFragment.moveCamera();
            } else {
                double parseDouble = Double.parseDouble((String)mapLayerItem.getCoordinates().get(0));
                double parseDouble2 = Double.parseDouble((String)mapLayerItem.getCoordinates().get(1));
                String zoom = mapLayerItem.getZoom();
                Intrinsics.checkNotNull(zoom);
                mapFragment.moveCamera(parseDouble2, parseDouble, Double.parseDouble(zoom));
            }
        }
    }
}
