/*
 * Routes two callbacks back into the splash activity. A location fix becomes a nearby-city lookup
 * from its latitude and longitude. The result of a multiple-permission request decides whether to
 * ask for the current location or to continue through scheduleDelayedStart. Both paths use the
 * activity given to the constructor.
 */
package splash;

import ae.gov.ixmero.ui.spalsh.SplashActivity;

import androidx.activity.result.ActivityResultCallback;

import app.core.LocationHelper;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SplashPermissionHandler implements LocationHelper.LocationCallback, ActivityResultCallback {
    public final SplashActivity activity;

    @Override
    public final void onLocation(LocationHelper.Coordinates coordinates) {
        SplashActivity splashActivity = this.activity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        splashActivity.fetchNearbyCity(new LatLng(coordinates.latitude, coordinates.longitude));
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result is a map from permission name to a granted flag; a missing entry counts as
        // denied through the FALSE default.
        Map permissions = (Map) obj;
        SplashActivity splashActivity = this.activity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        Boolean bool = Boolean.FALSE;
        // Fine location is checked first and coarse second; either one leads to the same
        // requestCurrentLocation(true) call, and with neither granted, scheduleDelayedStart is
        // called with 1000.
        if (((Boolean) permissions.getOrDefault("android.permission.ACCESS_FINE_LOCATION", bool)).booleanValue()) {
            splashActivity.requestCurrentLocation(true);
        } else if (((Boolean) permissions.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", bool)).booleanValue()) {
            splashActivity.requestCurrentLocation(true);
        } else {
            splashActivity.scheduleDelayedStart(1000L);
        }
    }

    public SplashPermissionHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
