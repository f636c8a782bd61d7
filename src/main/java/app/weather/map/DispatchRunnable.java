/*
 * Packs a target object and two arguments so a single Runnable class can carry several deferred
 * actions. Among them: fading out the map's previously loaded raster layer, registering a camera
 * event listener with its executor, releasing a preview surface, and passing a Retrofit failure to
 * its callback. Each case casts the three stored objects to fixed types. A kind paired with
 * objects of the wrong types therefore fails with ClassCastException only when run() executes, not
 * at construction.
 */
package app.weather.map;

import android.util.Log;
import android.view.Surface;

import androidx.camera.view.TextureViewImpl;

import app.camera.core.EventListener;
import camera.CaptureControl;
import kotlin.jvm.internal.Intrinsics;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import androidx.camera.core.z0_2;
import room.QueryExecutor;
import room.QueryInterceptorProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

// Runs one of several small tasks; kind selects which one and how the three values are read.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value other than 0 to 4 reaches the default branch, which
     * reports a Retrofit failure.
     */
    public final int kind;
    /**
     * The object acted on: the fragment, capture control, texture view, query executor or Call,
     * depending on kind.
     */
    public final Object target;
    public final Object value;
    public final Object extra;

    @Override // java.lang.Runnable
    public final void run() {
        int i2 = this.kind;
        Object obj = this.extra;
        Object obj2 = this.value;
        Object obj3 = this.target;
        switch (i2) {
            case 0:
                // Case 0: the old layer is made nearly invisible (opacity 0.01) rather than
                // removed from the style, and loadedLayerId then moves to the new id, so the next
                // switch fades this new one.
                MapsFragment mapsFragment = (MapsFragment) obj3;
                Style style = (Style) obj2;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(mapsFragment, "this$0");
                Intrinsics.checkNotNullParameter(style, "$mainStyle");
                Intrinsics.checkNotNullParameter(str, "$customLayerID");
                // The lookup must use loadedLayerId before it is overwritten below; swapping the
                // two steps would fade the layer just being shown.
                Layer rasterLayer = MapsFragment.getRasterLayer(style, mapsFragment.loadedLayerId);
                if (rasterLayer != null) {
                    rasterLayer.setProperties(PropertyFactory.rasterOpacity(Float.valueOf(0.01f)));
                }
                mapsFragment.loadedLayerId = str;
                MapsFragment.showMapLabels(style, true, true);
                return;
            case 1:
                CaptureControl observers = (CaptureControl) obj3;
                Executor executor = (Executor) obj2;
                EventListener listener = (EventListener) obj;
                // The listener is stored both in the callback collection and, keyed by itself, in
                // the executor map of the shared CallbackSet, so each listener has its executor
                // recorded alongside it.
                CaptureControl.CallbackSet registry = observers.callbackSet;
                registry.callbacks.add(listener);
                registry.callbackExecutors.put(listener, executor);
                return;
            case 2:
                TextureViewImpl textureView = (TextureViewImpl) obj3;
                Surface surface = (Surface) obj2;
                z0_2 surfaceRequest = (z0_2) obj;
                textureView.getClass();
                Log.d("TextureViewImpl", "Safe to release surface.");
                androidx.camera.view.f_2.a_2 surfaceHandle = textureView.k;
                // When the handle field is set, a() is called on it and the field is nulled, so
                // running this again does not call it twice.
                if (surfaceHandle != null) {
                    ((androidx.camera.core.q) surfaceHandle).a();
                    textureView.k = null;
                }
                surface.release();
                // The stored request is cleared only if it is still the one this task was created
                // for; a different request stored since then is kept.
                if (textureView.f == surfaceRequest) {
                    textureView.f = null;
                    return;
                }
                return;
            case 3:
                QueryExecutor queryExecutor = (QueryExecutor) obj3;
                SupportSQLiteQuery query = (SupportSQLiteQuery) obj2;
                QueryInterceptorProgram queryInterceptorProgram = (QueryInterceptorProgram) obj;
                Intrinsics.checkNotNullParameter(queryExecutor, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(queryInterceptorProgram, "$queryInterceptorProgram");
                query.getSql();
                throw null;
            case 4:
                QueryExecutor queryExecutor2 = (QueryExecutor) obj3;
                String str2 = (String) obj;
                List list = (List) obj2;
                Intrinsics.checkNotNullParameter(queryExecutor2, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$sql");
                Intrinsics.checkNotNullParameter(list, "$inputArguments");
                throw null;
            default:
                // Default: forwards the Call and Throwable to Callback.onFailure on whichever
                // thread executes this runnable.
                Call callFailureTask = (Call) obj3;
                Callback callback = (Callback) obj2;
                Throwable th = (Throwable) obj;
                callback.onFailure(callFailureTask, th);
                return;
        }
    }

    /**
     * Arguments map in order to target, value and extra, with the kind last.
     */
    public DispatchRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.value = obj2;
        this.extra = obj3;
    }
}
