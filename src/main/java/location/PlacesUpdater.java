/*
 * Hands a new place list to one overlay, replacing its places and recomputing the projected
 * places; the list is stored as given, not copied.
 */
package location;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PlacesUpdater implements PlacesCallback {
    public final LocationOverlayView owner;
    public PlacesUpdater(LocationOverlayView locationOverlayView) {
        this.owner = locationOverlayView;
    }
    @Override
    public final void onPlacesChanged(ArrayList places) {
        LocationOverlayView locationOverlayView = this.owner;
        Intrinsics.checkNotNullParameter(locationOverlayView, "this$0");
        locationOverlayView.places = places;
        locationOverlayView.computeProjectedPlaces();
    }
}
