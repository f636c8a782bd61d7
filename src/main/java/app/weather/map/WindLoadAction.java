/*
 * Style-load callback for the wind layer. It logs an analytics event and then schedules a station
 * reload on the main thread.
 */
package app.weather.map;

import android.os.Handler;
import android.os.Looper;

import app.ui.AnalyticsLogger;

import com.mapbox.mapboxsdk.maps.Style;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WindLoadAction extends Lambda implements Function1 {
    public final /* synthetic */ MapsFragment $fragment;

    public WindLoadAction(MapsFragment mapsFragment) {
        super(1);
        this.$fragment = mapsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Style) obj, "it");
        AnalyticsLogger.logEvent("AWS_WIND");
        // Id 0 makes LayerToggleTask call loadStationLayer(mapSelectedCurrentIndex, true) after at
        // least 100 ms on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new LayerToggleTask(this.$fragment, 0), 100L);
        return Unit.INSTANCE;
    }
}
