/*
 * Callback for a new place list, with a process-wide raw ArrayList of listeners held in
 * ListenerHolder.
 */
package location;

import java.util.ArrayList;

public interface PlacesCallback {
    public static final ListenerHolder registry = ListenerHolder.INSTANCE;

    public static final class ListenerHolder {
        public static final ListenerHolder INSTANCE = new ListenerHolder();
        
public static final ArrayList listeners = new ArrayList();
    }

    void onPlacesChanged(ArrayList places);
}
