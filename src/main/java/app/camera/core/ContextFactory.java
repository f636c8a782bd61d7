/*
 * Nests a creator that builds a DualPurposeProvider from an Android Context and may throw the
 * declared exception.
 */
package app.camera.core;

import android.content.Context;

public interface ContextFactory {

    public interface Creator {
        DualPurposeProvider create(Context context) throws androidx.camera.core.j0_2;
    }
}
