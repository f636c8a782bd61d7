package app.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * The device position for the screens (splash, weather dial, prayers, map): built on
 * android.location.LocationManager. On construction it checks the location permission and the
 * providers, takes the last known fix (network first, then GPS) and keeps listening to the enabled
 * providers so the fix stays current until the owner calls {@code locationManager.removeUpdates(helper)}.
 */
public final class LocationHelper implements LocationListener {
    private static final long MIN_TIME_MS = 60_000L;
    private static final float MIN_DISTANCE_M = 10f;

    public final Context context;
    public LocationManager locationManager;
    /** Fine or coarse location permission is granted. */
    public boolean hasPermission;
    /** Location services are on (the network or the GPS provider is enabled). */
    public boolean locationEnabled;
    /** A position is known (getLatitude/getLongitude hold it). */
    public boolean hasLocation;
    public Location location;
    private double latitude;
    private double longitude;

    public LocationHelper(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        fetchLocation();
    }

    @SuppressLint("MissingPermission")
    private void fetchLocation() {
        hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (locationManager == null) {
            return;
        }
        boolean networkEnabled = isEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsEnabled = isEnabled(LocationManager.GPS_PROVIDER);
        locationEnabled = networkEnabled || gpsEnabled;
        if (!hasPermission || !locationEnabled) {
            return;
        }
        try {
            if (networkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
                setLocation(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }
            if (gpsEnabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
                if (location == null) {
                    setLocation(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                }
            }
        } catch (SecurityException e) {
            hasPermission = false;
        }
    }

    private boolean isEnabled(String provider) {
        try {
            return locationManager.isProviderEnabled(provider);
        } catch (Exception e) {
            return false;
        }
    }

    private void setLocation(Location newLocation) {
        if (newLocation == null) {
            return;
        }
        location = newLocation;
        latitude = newLocation.getLatitude();
        longitude = newLocation.getLongitude();
        hasLocation = true;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        setLocation(newLocation);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        locationEnabled = true;
    }

    @Override
    public void onProviderDisabled(String provider) {
        locationEnabled = isEnabled(LocationManager.NETWORK_PROVIDER) || isEnabled(LocationManager.GPS_PROVIDER);
    }
}
