package location.api;

import android.os.IBinder;

/**
 * An OrientationListener living in another process, reached through its binder.
 */
public final class OrientationListenerProxy implements OrientationListener {
    private final IBinder remote;

    public OrientationListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
