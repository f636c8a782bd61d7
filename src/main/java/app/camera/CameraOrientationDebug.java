/*
 * Checks once, at class load, whether debug-level logging is enabled for the CameraOrientationUtil
 * tag.
 */
package app.camera;

import android.util.Log;

public final class CameraOrientationDebug {

    public static final boolean isLoggable = Log.isLoggable("CameraOrientationUtil", 3);

}
