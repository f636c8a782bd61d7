/*
 * Style-load callback for the humidity layer. It logs an analytics event and then schedules a
 * station reload on the main thread.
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

public final class HumidityLoadAction extends Lambda implements Function1 {
    public final /* synthetic */ MapsFragment $fragment;

    public HumidityLoadAction(MapsFragment mapsFragment) {
        super(1);
        this.$fragment = mapsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Style) obj, "it");
        AnalyticsLogger.logEvent("AWS_HUMIDITY");
        // Id 1 is not 0, so DelayedRefreshTask runs its default branch, loadStationLayer(), after
        // at least 100 ms on the main looper rather than inside this callback.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRefreshTask(this.$fragment, 1), 100L);
        return Unit.INSTANCE;
    }
}
