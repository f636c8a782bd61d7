/*
 * Style-load callback that only caches the loaded Style on the fragment as currentStyle, replacing
 * any style stored before.
 */
package app.weather.map;

import com.mapbox.mapboxsdk.maps.Style;

import kotlin.jvm.internal.Intrinsics;

public final class StyleLoadedListener2 implements Style.OnStyleLoaded {
    public final /* synthetic */ MapsFragment f$0;

    public /* synthetic */ StyleLoadedListener2(MapsFragment mapsFragment) {
        this.f$0 = mapsFragment;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        MapsFragment this$0 = this.f$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(style, "it");
        // Both the fragment and the style are checked above, so null is never stored here.
        this$0.currentStyle = style;
    }
}
