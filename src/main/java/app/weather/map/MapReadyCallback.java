/*
 * Map-ready callback that hands the loaded MapboxMap to a MapsFragment. It then asks the map for
 * its style and passes the captured layer ID, URL, flag and MapLayerItem on to a
 * RasterLayerZoomLoader.
 */
package app.weather.map;

import ae.gov.ixmero.models.maps.layers.MapLayerItem;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import kotlin.jvm.internal.Intrinsics;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final /* synthetic */ MapsFragment f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ boolean f$3;
    public final /* synthetic */ MapLayerItem f$4;

    public /* synthetic */ MapReadyCallback(MapsFragment mapsFragment, String str, String str2, boolean z9, MapLayerItem mapLayerItem) {
        this.f$0 = mapsFragment;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = z9;
        this.f$4 = mapLayerItem;
    }

    @Override
    public final void onMapReady(MapboxMap mapboxMap) {
        boolean z9 = this.f$3;
        MapsFragment this$0 = this.f$0;
        // The fragment, the captured values and the map are all null-checked here. A null ID, URL
        // or layer item therefore fails now rather than later inside the style callback.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String customLayerID = this.f$1;
        Intrinsics.checkNotNullParameter(customLayerID, "$customLayerID");
        String url = this.f$2;
        Intrinsics.checkNotNullParameter(url, "$url");
        MapLayerItem this_apply = this.f$4;
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(mapboxMap, "it");
        // The map is stored on the fragment before getStyle is called, so fragment.mapboxMap is
        // already set whenever the style callback runs.
        this$0.mapboxMap = mapboxMap;
        mapboxMap.getStyle(new RasterLayerZoomLoader(this$0, customLayerID, url, z9, this_apply));
    }
}
