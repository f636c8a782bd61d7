/*
 * Callback for location fixes, with a process-wide raw ArrayList of listeners held in
 * ListenerHolder, which the dispatchers iterate.
 */
package location;

import android.location.Location;

import java.util.ArrayList;

public interface LocationListener2 {
    public static final ListenerHolder registry = ListenerHolder.INSTANCE;

    public static final class ListenerHolder {
        public static final ListenerHolder INSTANCE = new ListenerHolder();
        public static final ArrayList listeners = new ArrayList();
    }

    void onLocationChanged(Location location);
}
