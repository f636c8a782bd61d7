package app.weather.map;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import kotlin.jvm.internal.Intrinsics;

/**
 * Redraws the station markers for one observation index once the style is loaded. The previous
 * station layers and their source are taken off first, because the markers are added again under
 * the same ids.
 */
public final class StationStyleLoadedListener implements Style.OnStyleLoaded {
    public final MapsFragment fragment;
    public final int index;
    public final boolean reversed;
    public final boolean isWind;
    public final boolean resetCamera;

    public StationStyleLoadedListener(MapsFragment fragment, int index, boolean reversed, boolean isWind, boolean resetCamera) {
        this.fragment = fragment;
        this.index = index;
        this.reversed = reversed;
        this.isWind = isWind;
        this.resetCamera = resetCamera;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        MapsFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(style, "it");
        this$0.currentStyle = style;
        for (String layerId : new String[] {this$0.CALLOUT_LAYER_ID, this$0.MARKER_LAYER_ID}) {
            Layer layer = style.getLayer(layerId);
            if (layer != null) {
                style.removeLayer(layer);
            }
        }
        Source source = style.getSource(this$0.SOURCE_ID);
        if (source != null) {
            style.removeSource(source);
        }
        // isWind goes to the marker listener as its flag for the tinted wind arrow.
        this$0.updateStationMarkers(this.index, this.reversed, this.isWind, this.resetCamera, true);
    }
}
