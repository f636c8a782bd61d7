/*
 * Stores an IBinder in a Bundle under a key by calling Bundle.putBinder.
 */
package app.compat;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleBinders {

    public static final void bundlePutBinder(Bundle bundle, String key, IBinder value) {
        bundle.putBinder(key, value);
    }

}
