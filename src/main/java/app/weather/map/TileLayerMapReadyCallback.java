package app.weather.map;

import ae.gov.ixmero.models.maps.layers.MapLayerItem;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Once the map is ready, keeps it on the fragment and adds the 256-pixel tile layer when the style
 * has loaded.
 */
public final class TileLayerMapReadyCallback implements OnMapReadyCallback {
    public final MapsFragment fragment;
    public final String customLayerId;
    public final String url;
    public final MapLayerItem layerItem;

    public TileLayerMapReadyCallback(MapsFragment fragment, String customLayerId, String url, MapLayerItem layerItem) {
        this.fragment = fragment;
        this.customLayerId = customLayerId;
        this.url = url;
        this.layerItem = layerItem;
    }

    @Override
    public final void onMapReady(MapboxMap mapboxMap) {
        Intrinsics.checkNotNullParameter(mapboxMap, "it");
        this.fragment.mapboxMap = mapboxMap;
        mapboxMap.getStyle(new RasterTileLayerLoader(this.fragment, this.customLayerId, this.url, this.layerItem));
    }
}
