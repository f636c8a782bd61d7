/*
 * Forwards each location fix to one overlay, storing it as the overlay's ECEF origin and user
 * location and then recomputing the projected places.
 */
package location;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

public final class LocationChangeForwarder implements LocationListener2 {
    public final LocationOverlayView owner;
    public LocationChangeForwarder(LocationOverlayView locationOverlayView) {
        this.owner = locationOverlayView;
    }
    @Override
    public final void onLocationChanged(Location location) {
        LocationOverlayView locationOverlayView = this.owner;
        Intrinsics.checkNotNullParameter(locationOverlayView, "this$0");
        Intrinsics.checkNotNullParameter(location, "location");
        // Both fields are set before computeProjectedPlaces, so the recomputation runs against
        // this fix.
        locationOverlayView.origin = EcefPoint.EcefConverter.fromLocation(location);
        locationOverlayView.userLocation = location;
        locationOverlayView.computeProjectedPlaces();
    }
}
