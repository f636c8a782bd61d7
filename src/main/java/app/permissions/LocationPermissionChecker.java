package app.permissions;

import ae.gov.ixmero.ui.main.MainActivity;

public final class LocationPermissionChecker {
    public static boolean hasLocationPermission(MainActivity mainActivity) {
        // Either the coarse or the fine grant is enough; 0 means granted.
        return androidx.core.content.ContextCompat.checkSelfPermission(mainActivity, "android.permission.ACCESS_COARSE_LOCATION") == 0 || androidx.core.content.ContextCompat.checkSelfPermission(mainActivity, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }
}
