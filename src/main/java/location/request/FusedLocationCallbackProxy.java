package location.request;

import android.os.IBinder;

/** A FusedLocationCallback living in another process, reached through its binder. */
public final class FusedLocationCallbackProxy implements FusedLocationCallback {
    private final IBinder remote;

    public FusedLocationCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
