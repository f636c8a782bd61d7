package location.api;

import android.os.Binder;
import android.os.IBinder;

/**
 * Local side of an OrientationListener: a Binder registered under the listener's descriptor.
 */
public abstract class OrientationListenerStub extends Binder implements OrientationListener {
    public static final String DESCRIPTOR = "com.google.android.gms.location.IDeviceOrientationListener";
    public static final int initMarker = 0;

    protected OrientationListenerStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
