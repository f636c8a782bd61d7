package app.weather.map;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Once the map is ready, keeps it on the fragment and adds the 512-pixel satellite tile layer when
 * the style has loaded.
 */
public final class CustomLayerMapReadyCallback implements OnMapReadyCallback {
    public final MapsFragment fragment;
    public final String customLayerId;
    public final String tileUrl;

    public CustomLayerMapReadyCallback(MapsFragment fragment, String customLayerId, String tileUrl) {
        this.fragment = fragment;
        this.customLayerId = customLayerId;
        this.tileUrl = tileUrl;
    }

    @Override
    public final void onMapReady(MapboxMap mapboxMap) {
        Intrinsics.checkNotNullParameter(mapboxMap, "it");
        this.fragment.mapboxMap = mapboxMap;
        mapboxMap.getStyle(new RasterTile512LayerLoader(this.fragment, this.customLayerId, this.tileUrl));
    }
}
