/*
 * Style-load callback that turns on the map's device-location display and camera tracking for a
 * MapsFragment. It builds the display options, fetches the map's LocationComponent once and caches
 * it on the fragment, and activates it if needed. It then applies zoom, camera and render
 * settings. When no component is cached yet, fragment.mapboxMap must already be set.
 */
package app.weather.map;

import ae.ncm.android.worldweather.R;

import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import kotlin.jvm.internal.Intrinsics;

public final class LocationStyleListener implements Style.OnStyleLoaded {
    public final MapsFragment fragment;

    public LocationStyleListener(MapsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        Intrinsics.checkNotNullParameter(style, "it");
        // The bearing is tinted with the app's blue colour resource, and the accuracy circle is
        // drawn at full alpha, 1.0.
        LocationComponentOptions build = LocationComponentOptions.builder(fragment.getMainActivity()).bearingTintColor(fragment.getMainActivity().getResources().getColor(R.color.blue)).accuracyAlpha(1.0f).build();
        Intrinsics.checkNotNullExpressionValue(build, "builder(mainActivity)\n  \u2026                 .build()");
        // The activation options bind the component to this particular style.
        LocationComponentActivationOptions build2 = LocationComponentActivationOptions.builder(fragment.getMainActivity(), style).locationComponentOptions(build).build();
        // The component is looked up from mapboxMap only while none is cached. If mapboxMap is
        // null, the field stays null and the checkNotNull below throws.
        if (fragment.locationComponent == null) {
            MapboxMap mapboxMap = fragment.mapboxMap;
            fragment.locationComponent = mapboxMap != null ? mapboxMap.getLocationComponent() : null;
        }
        LocationComponent locationComponent = fragment.locationComponent;
        Intrinsics.checkNotNull(locationComponent);
        // build2 is used only on first activation. On later style loads the component is already
        // active, so these options are not applied again.
        if (!locationComponent.isLocationComponentActivated()) {
            LocationComponent locationComponent2 = fragment.locationComponent;
            if (locationComponent2 != null) {
                locationComponent2.activateLocationComponent(build2);
            }
        }
        // On every style load this zooms to level 10 over 300 ms, then sets camera mode 24 and
        // render mode 8.
        LocationComponent locationComponent3 = fragment.locationComponent;
        if (locationComponent3 != null) {
            locationComponent3.zoomWhileTracking(10.0d, 300L);
        }
        LocationComponent locationComponent4 = fragment.locationComponent;
        if (locationComponent4 != null) {
            locationComponent4.setCameraMode(24);
        }
        LocationComponent locationComponent5 = fragment.locationComponent;
        if (locationComponent5 != null) {
            locationComponent5.setRenderMode(8);
        }
    }
}
