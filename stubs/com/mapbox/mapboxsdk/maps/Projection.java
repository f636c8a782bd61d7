// Stand-in for the Mapbox Maps SDK Projection (com.mapbox.mapboxsdk.maps.Projection): converts
// between map coordinates and view pixels with the Web Mercator projection of the current camera
// (512-dp tiles, as the SDK uses; bearing and tilt are taken as 0).
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.view.View;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Projection {
    private static final double MAX_LATITUDE = 85.051128779806;

    private final MapboxMap mapboxMap;
    private final View view;

    Projection(MapboxMap mapboxMap, View view) {
        this.mapboxMap = mapboxMap;
        this.view = view;
    }

    private double worldSize() {
        CameraPosition camera = mapboxMap.getCameraPosition();
        float density = view.getResources().getDisplayMetrics().density;
        return 512.0 * Math.pow(2.0, Math.max(0.0, camera.zoom)) * (density > 0 ? density : 1f);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0;
    }

    public PointF toScreenLocation(LatLng location) {
        LatLng center = mapboxMap.getCameraPosition().target;
        double size = worldSize();
        double x = (mercatorX(location.getLongitude()) - mercatorX(center.getLongitude())) * size + view.getWidth() / 2.0;
        double y = (mercatorY(location.getLatitude()) - mercatorY(center.getLatitude())) * size + view.getHeight() / 2.0;
        return new PointF((float) x, (float) y);
    }

    public LatLng fromScreenLocation(PointF point) {
        LatLng center = mapboxMap.getCameraPosition().target;
        double size = worldSize();
        double x = mercatorX(center.getLongitude()) + (point.x - view.getWidth() / 2.0) / size;
        double y = mercatorY(center.getLatitude()) + (point.y - view.getHeight() / 2.0) / size;
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y))));
        return new LatLng(latitude, longitude);
    }
}
