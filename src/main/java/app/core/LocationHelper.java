/*
 * Requests one location fix from the system LocationManager and hands it to a caller's callback as
 * a pair of float coordinates. requestLocation first tests the network provider and only otherwise
 * GPS, and each branch checks location permission its own way before registering a one-shot
 * listener. Only onLocationChanged does anything; the other listener methods are empty.
 */
package app.core;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import app.permissions.LocationPermissionChecker;

public final class LocationHelper {
    /**
     * The network provider is preferred and GPS is used only when network is disabled; with
     * neither enabled, or without a location permission, the callback is never
     * called.
     */
    public static void requestLocation(Context context, LocationCallback callback) {
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        if (locationManager.isProviderEnabled("network")) {
            Criteria criteria = new Criteria();
            // The network branch asks for accuracy level 2 and the GPS branch for level 1.
            criteria.setAccuracy(2);
            // A result of 0 means the permission is granted; either fine or coarse permission is
            // enough here.
            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                // With a null looper the listener is called on the calling thread's looper, so
                // that thread must have one.
                locationManager.requestSingleUpdate(criteria, new LocationListener() {
                    @Override
                    public final void onLocationChanged(Location location) {
                        Coordinates coordinates = new Coordinates(location.getLatitude(), location.getLongitude());
                        callback.onLocation(coordinates);
                    }

                    @Override
                    public final void onStatusChanged(String str, int i, Bundle bundle) {
                    }

                    @Override
                    public final void onProviderEnabled(String str) {
                    }

                    @Override
                    public final void onProviderDisabled(String str) {
                    }
                }, null);
            }
        } else if (locationManager.isProviderEnabled("gps") && LocationPermissionChecker.hasLocationPermission(context)) {
            Criteria criteria2 = new Criteria();
            criteria2.setAccuracy(1);
            locationManager.requestSingleUpdate(criteria2, new LocationListener() {
                @Override
                public final void onLocationChanged(Location location) {
                    // Each fix is passed on at once; the listener does no filtering or caching.
                    Coordinates coordinates = new Coordinates(location.getLatitude(), location.getLongitude());
                    callback.onLocation(coordinates);
                }

                @Override
                public final void onStatusChanged(String str, int i, Bundle bundle) {
                }

                @Override
                public final void onProviderEnabled(String str) {
                }

                @Override
                public final void onProviderDisabled(String str) {
                }
            }, null);
        }
    }

    public interface LocationCallback {
        void onLocation(Coordinates coordinates);
    }

    public static final class Coordinates {
        /**
         * The -1 defaults are always overwritten, since the only constructor sets both fields.
         */
        public float latitude = -1.0f;
        public float longitude = -1.0f;

        public Coordinates(double d, double d2) {
            // Narrowing to float keeps about seven significant digits, so a latitude such as
            // 25.2048493 comes back near 25.20485.
            this.longitude = (float) d2;
            this.latitude = (float) d;
        }
    }
}
