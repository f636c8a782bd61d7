/*
 * A one-argument Kotlin function, shared as a single instance, that passes a non-null Location to
 * every listener in the LocationListener2 registry and returns Unit.
 */
package location;

import android.location.Location;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocationDispatcher extends Lambda implements Function1 {
    public static final LocationDispatcher INSTANCE = new LocationDispatcher();

    public LocationDispatcher() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Location location = (Location) obj;
        // A null argument is ignored; listeners are called in list order on the calling thread.
        if (location != null) {
            LocationListener2.registry.getClass();
            Iterator it = LocationListener2.ListenerHolder.listeners.iterator();
            while (it.hasNext()) {
                ((LocationListener2) it.next()).onLocationChanged(location);
            }
        }
        return Unit.INSTANCE;
    }
}
