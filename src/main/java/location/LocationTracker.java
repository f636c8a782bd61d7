/*
 * Starts fused location updates for an activity, first checking both location permissions and
 * asking for them when either is missing. Once both are granted, it starts a client task whose
 * success is handled on the main thread by a CallbackDispatcher built around LocationDispatcher.
 * It then requests repeating updates, delivered on the main looper to its LocationResultCallback.
 * removeUpdates stops those updates with the same callback object, so one tracker must serve both
 * calls.
 */
package location;

import android.app.Activity;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.t_2;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;

import app.dispatch.CallbackDispatcher;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.Task;

public final class LocationTracker {
    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    public final Activity activity;

    public final FusedLocationProviderClient client;

    public final LocationResultCallback callback;

    public LocationTracker(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        p7.a_2<p7.a_2.c_2.c_3> api = h8.c_2.a;
        this.client = new FusedLocationProviderClient(activity);
        this.callback = new LocationResultCallback();
    }

    public final void requestLocationUpdates() {
        String[] permissions = LOCATION_PERMISSIONS;
        boolean granted;
        int i = 0;
        while (true) {
            // The loop stops at the first permission check that does not return 0; granted is true
            // only when both checks pass.
            if (i >= 2) {
                granted = true;
                break;
            }
            if (ContextCompat.checkSelfPermission(this.activity, permissions[i]) != 0) {
                granted = false;
                break;
            }
            i++;
        }
        if (!granted) {
            // Nothing else is requested on this call; request code 0 identifies this request when
            // the permission result comes back to the activity.
            ActivityCompat.requestPermissions(this.activity, permissions, 0);
            return;
        }
        FusedLocationProviderClient client = this.client;
        client.getClass();
        q7.n_2.a_2 builder = new q7.n_2.a_2();
        builder.a = new t_2(5, client);
        builder.d = 2414;
        Task task = client.b(0, builder.a());
        LocationDispatcher locationDispatcher = LocationDispatcher.INSTANCE;
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(0, locationDispatcher);
        task.getClass();
        task.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, callbackDispatcher);
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.x = true;
        LocationRequest.p(100);
        long interval = 100;
        // Because interval is 100, r first becomes (long)(100 / 6.0) = 16 when s is false; both
        // are then overwritten by s = true and r = 50.
        locationRequest.q = interval;
        if (!locationRequest.s) {
            locationRequest.r = (long) (((double) interval) / 6.0d);
        }
        LocationRequest.p(50);
        locationRequest.s = true;
        locationRequest.r = 50;
        LocationRequest locationRequest2 = locationRequest;
        locationRequest2.d(100);
        LocationResultCallback locationResultCallback = this.callback;
        Looper mainLooper = Looper.getMainLooper();

        // Callbacks run on the main thread because the main looper is passed.
        client.requestLocationUpdates(locationRequest2, locationResultCallback, mainLooper);
    }

    /** Stops the updates that requestLocationUpdates started. */
    public final void removeUpdates() {
        this.client.removeLocationUpdates(this.callback);
    }
}
