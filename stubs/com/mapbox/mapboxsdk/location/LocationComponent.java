// Stand-in for the Mapbox Maps SDK LocationComponent (com.mapbox.mapboxsdk.location.LocationComponent):
// shows the device location on the map. Nothing is drawn; it keeps its state (activated, enabled,
// camera and render mode) and, while enabled in a tracking camera mode, moves the map's camera to
// the last fix that android.location.LocationManager knows.
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class LocationComponent {
    private static final String TAG = "Mbgl-LocationComponent";
    /** Camera modes of the SDK that follow the location (TRACKING, _COMPASS, _GPS, _GPS_NORTH). */
    private static final int[] TRACKING_MODES = {24, 32, 34, 36};
    private static final int CAMERA_MODE_NONE = 8;
    private static final int RENDER_MODE_NORMAL = 18;

    private final MapboxMap mapboxMap;
    private LocationComponentActivationOptions activationOptions;
    private boolean activated;
    private boolean enabled;
    private int cameraMode = CAMERA_MODE_NONE;
    private int renderMode = RENDER_MODE_NORMAL;

    public LocationComponent(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        if (!options.style().isFullyLoaded()) {
            throw new IllegalStateException("Style is invalid, provide the most recently loaded one.");
        }
        this.activationOptions = options;
        this.activated = true;
    }

    public boolean isLocationComponentActivated() {
        return activated;
    }

    private void checkActivationState() {
        if (!activated) {
            throw new IllegalStateException(
                    "The LocationComponent has to be activated with one of the LocationComponent#activateLocationComponent"
                            + " overloads before any other methods are invoked.");
        }
    }

    public void setLocationComponentEnabled(boolean isEnabled) {
        checkActivationState();
        this.enabled = isEnabled;
        followLocation(-1);
    }

    public boolean isLocationComponentEnabled() {
        checkActivationState();
        return enabled;
    }

    public void setCameraMode(int cameraMode) {
        checkActivationState();
        this.cameraMode = cameraMode;
        followLocation(-1);
    }

    public int getCameraMode() {
        checkActivationState();
        return cameraMode;
    }

    public void setRenderMode(int renderMode) {
        checkActivationState();
        this.renderMode = renderMode;
    }

    public int getRenderMode() {
        checkActivationState();
        return renderMode;
    }

    /** Zooms while the camera follows the location; in any other mode it is ignored, as in the SDK. */
    public void zoomWhileTracking(double zoomLevel, long animationDuration) {
        checkActivationState();
        if (!enabled || !isTracking()) {
            Log.e(TAG, String.format("%s%s", "LocationComponent#zoomWhileTracking method can only be used",
                    " when a camera mode that tracks the location is set."));
            return;
        }
        followLocation(zoomLevel);
    }

    /** The newest fix any provider of the device has, or null. */
    public Location getLastKnownLocation() {
        checkActivationState();
        Context context = activationOptions.context();
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "No location from " + provider + ": " + e);
            }
        }
        return best;
    }

    private boolean isTracking() {
        for (int mode : TRACKING_MODES) {
            if (mode == cameraMode) return true;
        }
        return false;
    }

    /** Moves the camera to the last fix while enabled and tracking; a zoom of -1 keeps the zoom. */
    private void followLocation(double zoom) {
        if (!enabled || !isTracking()) {
            return;
        }
        Location location = getLastKnownLocation();
        CameraPosition.Builder position = new CameraPosition.Builder();
        if (location != null) {
            position.target(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        if (zoom >= 0) {
            position.zoom(zoom);
        }
        mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(position.build()));
    }
}
