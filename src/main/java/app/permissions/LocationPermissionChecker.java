/*
 * True when either coarse or fine location permission is granted.
 */
package app.permissions;

import android.content.Context;

public final class LocationPermissionChecker {
    public static boolean hasLocationPermission(Context context) {
        // 0 is PackageManager.PERMISSION_GRANTED; the fine check runs only when coarse is denied.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0 || androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }
}
