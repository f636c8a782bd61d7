/*
 * Fused location callback that sends every Location in a result to each listener in the
 * LocationListener2 registry.
 */
package location;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class LocationResultCallback extends LocationCallback {
    @Override
    public final void onLocationResult(LocationResult locationResult) {
        // A null result or a null p list delivers nothing.
        if (locationResult != null) {
            Iterable list = locationResult.p;
            if (list != null) {
                Iterator it = list.iterator();
                // Locations are handled in list order, and each one reaches all listeners before
                // the next one is taken.
                while (it.hasNext()) {
                    Location location = (Location) it.next();
                    LocationListener2.ListenerHolder registry = LocationListener2.registry;
                    // Throws if an element is null, so listeners never see a null location.
                    Intrinsics.checkNotNullExpressionValue(location, "it");
                    registry.getClass();
                    Iterator it2 = LocationListener2.ListenerHolder.listeners.iterator();
                    while (it2.hasNext()) {
                        ((LocationListener2) it2.next()).onLocationChanged(location);
                    }
                }
            }
        }
    }
}
