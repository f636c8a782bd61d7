/*
 * Switches the map from the previously loaded raster layer to a new one. It hides the old layer
 * with opacity 0 unless it is the layer the fragment holds as rasterLayer. It then records the new
 * id as loadedLayerId and applies the item's label visibility to the second style.
 */
package app.weather.map;

import ae.gov.ixmero.models.maps.layers.MapLayerItem;

import kotlin.jvm.internal.Intrinsics;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

public final class LayerSwitchRunnable implements Runnable {
    public final String customLayerId;
    public final MapLayerItem layerItem;
    public final MapsFragment fragment;
    public final Style style;
    public final Style mainStyle;

    /**
     * Order is fragment, style searched for the old layer, new layer id, layer item, and the style
     * whose labels are updated.
     */
    public LayerSwitchRunnable(MapsFragment mapsFragment, Style style, String str, MapLayerItem mapLayerItem, Style style2) {
        this.fragment = mapsFragment;
        this.mainStyle = style;
        this.customLayerId = str;
        this.layerItem = mapLayerItem;
        this.style = style2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MapsFragment mapsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(mapsFragment, "this$0");
        Style style = this.mainStyle;
        Intrinsics.checkNotNullParameter(style, "$mainStyle");
        String str = this.customLayerId;
        Intrinsics.checkNotNullParameter(str, "$customLayerID");
        MapLayerItem mapLayerItem = this.layerItem;
        Intrinsics.checkNotNullParameter(mapLayerItem, "$this_apply");
        Style style2 = this.style;
        Intrinsics.checkNotNullParameter(style2, "$this_apply$1");
        Layer rasterLayer = MapsFragment.getRasterLayer(style, mapsFragment.loadedLayerId);
        if (rasterLayer != null) {
            Layer currentRasterLayer = mapsFragment.rasterLayer;
            // Compared by id; if rasterLayer is null its id reads as null, so the old layer is
            // always faded. If loadedLayerId and rasterLayer both name "a", layer "a" stays
            // visible.
            if (!Intrinsics.areEqual(currentRasterLayer != null ? currentRasterLayer.getId() : null, rasterLayer.getId())) {
                rasterLayer.getId();
                rasterLayer.setProperties(PropertyFactory.rasterOpacity(Float.valueOf(0.0f)));
            }
        }
        mapsFragment.loadedLayerId = str;
        String labelVisibility = mapLayerItem.getLabelVisibility();
        // Only the exact strings "1" or "true" pass true; any other non-null value, such as "TRUE"
        // or "0", passes false, and null leaves the labels untouched.
        if (labelVisibility != null) {
            MapsFragment.showMapLabels(style2, Intrinsics.areEqual(labelVisibility, "1") || Intrinsics.areEqual(labelVisibility, "true"), true);
        }
    }
}
