/*
 * Static helpers that put a Size or a SizeF into a Bundle under a key, each calling the matching
 * Bundle method.
 */
package app.compat;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public final class BundleSizes {


    public static final void bundlePutSize(Bundle bundle, String key, Size value) {
        bundle.putSize(key, value);
    }

    public static final void bundlePutSizeF(Bundle bundle, String key, SizeF value) {
        bundle.putSizeF(key, value);
    }

}
