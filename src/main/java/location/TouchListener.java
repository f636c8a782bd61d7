/*
 * Touch handler whose behavior is chosen by type: 0 runs marker selection on an overlay view, and
 * any other value drives a tap animation on an AlphaAnimatedView. For type 0, a press hit-tests
 * every marker, toggles the overlay's selected name, and shows or hides the location card with a
 * title and distance. Both branches return false, so the touch is not consumed.
 */
package location;

import ae.ncm.android.worldweather.R;

import android.content.Context;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.progress.AlphaAnimatedView;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class TouchListener implements View.OnTouchListener {
    /**
     * This is an overlay view for type 0 and an AlphaAnimatedView otherwise; the cast throws if
     * they do not match.
     */
    public final Object target;
    public final int type;

    public TouchListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                LocationOverlayView locationOverlayView = (LocationOverlayView) this.target;
                Intrinsics.checkNotNullParameter(locationOverlayView, "this$0");
                // Only action 0 is handled; other actions and a null event fall through to return
                // false.
                if (motionEvent != null && motionEvent.getAction() == 0) {
                    locationOverlayView.performClick();
                    Iterator<MapMarker> it = locationOverlayView.markers.iterator();
                    MapMarker mapMarker = null;
                    // Last marker whose hit box contains the touch point wins
                    while (it.hasNext()) {
                        MapMarker mapMarker2 = it.next();
                        boolean isSelected = Intrinsics.areEqual(mapMarker2.place.name, locationOverlayView.selectedId);
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        int index = mapMarker2.index;
                        if (isSelected) {
                            // The selected marker's box grows by a third using integer division:
                            // 30 becomes 40 and 10 becomes 13.
                            index = (index * 4) / 3;
                        }
                        float f = (float) index;
                        float x2 = mapMarker2.x;
                        // A hit means the touch is within f of the marker on both axes, that is,
                        // inside a square of side 2f centered on (x, y), edges included.
                        boolean hit = (x2 - f <= x && x2 + f >= x) && mapMarker2.y - f <= y && mapMarker2.y + f >= y;
                        if (hit) {
                            mapMarker = mapMarker2;
                        }
                    }
                    MapMarker mapMarker3 = mapMarker;
                    if (mapMarker3 != null) {
                        String selectedName = null;
                        // Tapping the marker that is already selected clears the selection;
                        // tapping any other marker selects it by name.
                        if (!Intrinsics.areEqual(mapMarker3.place.name, locationOverlayView.selectedId)) {
                            selectedName = mapMarker3.place.name;
                        }
                        locationOverlayView.selectedId = selectedName;
                        View card = locationOverlayView.locationCard;
                        if (selectedName != null) {
                            // The card uses the first marker with the selected name, which may not
                            // be the marker that was hit when names repeat.
                            Iterator<MapMarker> it2 = locationOverlayView.markers.iterator();
                            MapMarker found = null;
                            while (it2.hasNext()) {
                                MapMarker next2 = it2.next();
                                if (Intrinsics.areEqual(next2.place.name, selectedName)) {
                                    found = next2;
                                    break;
                                }
                            }
                            MapMarker mapMarker4 = found;
                            if (mapMarker4 != null) {
                                PlaceModel model = mapMarker4.model;
                                if (model == null) {
                                    // Without a model, only the distance changes, to a dash; the
                                    // title keeps its previous text.
                                    locationOverlayView.distanceView.setText("-");
                                } else {
                                    locationOverlayView.titleView.setText(model.name);
                                    Location location = new Location("Point");
                                    Number number = model.lat;
                                    Intrinsics.checkNotNullExpressionValue(number, "locationModel.lat");
                                    location.setLatitude(number.doubleValue());
                                    Number number2 = model.lng;
                                    Intrinsics.checkNotNullExpressionValue(number2, "locationModel.lng");
                                    location.setLongitude(number2.doubleValue());
                                    Location location2 = locationOverlayView.userLocation;
                                    // Throws if no user location has arrived yet; the lat and lng
                                    // checks above likewise throw for missing coordinates.
                                    Intrinsics.checkNotNull(location2);
                                    // distanceTo gives meters, truncated toward zero.
                                    int distanceTo = (int) location2.distanceTo(location);
                                    Context context = locationOverlayView.activity;
                                    String string = context.getString(R.string.meter_distance);
                                    Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.meter_distance)");
                                    String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(distanceTo)}, 1));
                                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                                    // From 1000 m on, whole kilometers replace meters: 2750
                                    // becomes 2, while 999 stays in meters.
                                    if (distanceTo >= 1000) {
                                        int i = distanceTo / 1000;
                                        String string2 = context.getString(R.string.km_distance);
                                        Intrinsics.checkNotNullExpressionValue(string2, "activity.getString(R.string.km_distance)");
                                        format = String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                                        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                                    }
                                    locationOverlayView.distanceView.setText(format);
                                }
                                // The card is shown and the slide-in plays again, even if the card
                                // was already visible.
                                card.setVisibility(View.VISIBLE);
                                card.startAnimation(AnimationUtils.loadAnimation(locationOverlayView.getContext(), R.anim.slidedown_in));
                            }
                        } else if (card.getVisibility() != 8) {
                            card.startAnimation(AnimationUtils.loadAnimation(locationOverlayView.getContext(), R.anim.slidedown_out));
                            card.setVisibility(View.GONE);
                        }
                    }
                }
                return false;
            default:
                AlphaAnimatedView alphaAnimatedView = (AlphaAnimatedView) this.target;
                alphaAnimatedView.getClass();
                // Only action 1 is handled here.
                if (motionEvent.getAction() == 1) {
                    long currentTimeMillis = System.currentTimeMillis() - alphaAnimatedView.lastTouchTime;
                    // A release more than 300 ms after the previous one, or one with a negative
                    // gap, resets animating before animate runs; within 300 ms, animating stays
                    // true while animate is called.
                    if (!(0 <= currentTimeMillis && currentTimeMillis <= 300)) {
                        alphaAnimatedView.animating = false;
                    }
                    alphaAnimatedView.animate();
                    alphaAnimatedView.animating = true;
                    // The time is taken after animate, so the next gap is measured from the end of
                    // this handling.
                    alphaAnimatedView.lastTouchTime = System.currentTimeMillis();
                }
                return false;
        }
    }
}
