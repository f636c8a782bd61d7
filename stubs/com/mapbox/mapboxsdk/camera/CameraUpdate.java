// Stand-in for the Mapbox Maps SDK CameraUpdate (com.mapbox.mapboxsdk.camera.CameraUpdate): a
// change of camera that a map applies.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
