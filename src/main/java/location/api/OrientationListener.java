package location.api;

import android.os.IInterface;

/**
 * Binder interface "com.google.android.gms.location.IDeviceOrientationListener": receives device
 * orientation updates.
 */
public interface OrientationListener extends IInterface {
}
