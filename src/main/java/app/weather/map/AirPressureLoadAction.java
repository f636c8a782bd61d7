/*
 * Style-load callback for the air pressure layer. When a Style arrives it logs an analytics event
 * and schedules a station reload on the main thread.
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

public final class AirPressureLoadAction extends Lambda implements Function1 {
    public final /* synthetic */ MapsFragment $fragment;

    public AirPressureLoadAction(MapsFragment mapsFragment) {
        super(1);
        this.$fragment = mapsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws if the argument is not a Style, and a null Style fails the check.
        Intrinsics.checkNotNullParameter((Style) obj, "it");
        AnalyticsLogger.logEvent("AWS_AIR_PRESSURE");
        // Id 3 is not 0, so DelayedRefreshTask takes its default branch and calls
        // loadStationLayer(), at least 100 ms later on the main looper rather than inside this
        // callback.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRefreshTask(this.$fragment, 3), 100L);
        return Unit.INSTANCE;
    }
}
