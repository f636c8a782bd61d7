/*
 * Kotlin three-argument lambda bound to the qibla finder activity, called with a sensor event, the
 * current Location and a destination PlaceModel. It derives the device heading from the rotation
 * vector and the display rotation, and the bearing from the location to the place. It then shows
 * one turn cue or none in the activity's views. A missing place clears every cue, a missing
 * location leaves the views as they were, and an event from another sensor type does nothing. All
 * view lookups go through the activity's findCachedViewById.
 */
package qibla;

import androidx.core.content.ContextCompat;
import ae.gov.ixmero.ui.qiblaFinder.QiblaFinderActivity;
import ae.ncm.android.worldweather.R;

import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import location.PlaceModel;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shows which way to turn towards the destination, based on rotation-vector sensor readings
 * and the current location.
 */
public final class QiblaUpdateAction extends Lambda implements Function3 {
    /**
     * Supplies the views, window manager, strings, drawables and directionThreshold used on each
     * call.
     */
    public final QiblaFinderActivity activity;

    /**
     * The event, the current location and the destination arrive as Objects. Location and
     * destination may be null. The result is Unit.INSTANCE unless the rotation is unmapped.
     */
    @Override
    public final Object invoke(Object eventArg, Object locationArg, Object placeArg) {
        double leftAngle;
        double rightAngle;
        SensorEvent sensorEvent = (SensorEvent) eventArg;
        Location location = (Location) locationArg;
        PlaceModel placeModel = (PlaceModel) placeArg;
        // A null event throws NullPointerException before anything is read. Location and place may
        // be null.
        Intrinsics.checkNotNullParameter(sensorEvent, "event");
        QiblaFinderActivity qiblaFinderActivity = this.activity;
        if (placeModel == null) {
            ((ImageView) qiblaFinderActivity.findCachedViewById(R.id.ivMoveLeft)).setVisibility(View.GONE);
            ((ImageView) qiblaFinderActivity.findCachedViewById(R.id.ivMoveRight)).setVisibility(View.GONE);
            ((TextView) qiblaFinderActivity.findCachedViewById(R.id.tvDirectionToMove)).setText("");
            ((ImageView) qiblaFinderActivity.findCachedViewById(R.id.ivDirectionToMove)).setImageResource(0);
        } else {
            float[] rotationMatrix = new float[9];
            // Only sensor type 11 events are handled. Any other type skips to the final return
            // without changing the views.
            if (sensorEvent.sensor.getType() == 11) {
                // Fills a 3x3 row-major matrix from the event values, which is why the array holds
                // 9 entries.
                SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent.values);
                int rotation = qiblaFinderActivity.getWindowManager().getDefaultDisplay().getRotation();
                // Matrix column and sign to read the azimuth from, per screen rotation
                Pair axisAndSign = rotation != 0 ? rotation != 1 ? rotation != 2 ? rotation != 3 ? null : new Pair(1, 1) : new Pair(0, -1) : new Pair(1, -1) : new Pair(0, 1);
                // Rotations 0 to 3 map to (0, 1), (1, -1), (0, -1) and (1, 1). Any other value
                // leaves null and ends in the IllegalStateException below.
                if (axisAndSign != null) {
                    int axisIndex = ((Number) axisAndSign.getFirst()).intValue();
                    int sign = ((Number) axisAndSign.getSecond()).intValue();
                    float signFactor = sign;
                    // Reads the matrix entry at axisIndex and the one a row below it (index plus
                    // 3), both scaled by the sign, then negates their atan2. For rotation 0 this
                    // is -atan2(m[3], m[0]).
                    float azimuth = -((float) Math.atan2(rotationMatrix[axisIndex + 3] * signFactor, rotationMatrix[axisIndex] * signFactor));
                    double degrees = Math.toDegrees(azimuth);
                    // atan2 gives radians in [-pi, pi], so degrees start in [-180, 180]. Adding
                    // 360 to negatives moves the heading into [0, 360), so -90 becomes 270.
                    if (degrees < 0.0d) {
                        degrees += 360.0d;
                    }
                    // Without a location no views change, so the cues from the previous call stay
                    // on screen. The method still returns Unit.
                    if (location != null) {
                        Location destination = new Location("Service Provider");
                        Number latitude = placeModel.lat;
                        // The place's lat and lng must be non-null. A null value throws
                        // NullPointerException from the Kotlin check before reaching the Location.
                        Intrinsics.checkNotNullExpressionValue(latitude, "destinationLocationModel!!.lat");
                        destination.setLatitude(latitude.doubleValue());
                        Number longitude = placeModel.lng;
                        Intrinsics.checkNotNullExpressionValue(longitude, "destinationLocationModel!!.lng");
                        destination.setLongitude(longitude.doubleValue());
                        // bearingTo gives degrees from -180 to 180. Adding 360 to negatives puts
                        // the bearing on the same 0 to 360 scale as the heading, so -30 becomes
                        // 330.
                        float bearingTo = location.bearingTo(destination);
                        if (bearingTo < 0.0f) {
                            bearingTo += 360.0f;
                        }
                        double bearing = bearingTo;
                        // leftAngle is heading minus bearing, plus 360 when the bearing is not
                        // below the heading. With heading 10 and bearing 350 it is 10 + 360 - 350
                        // = 20.
                        if (bearing < degrees) {
                            leftAngle = degrees - bearing;
                        } else {
                            leftAngle = (degrees + 360.0d) - bearing;
                        }
                        // rightAngle is bearing minus heading when the bearing is above it,
                        // otherwise 360 plus heading minus bearing. With heading 10 and bearing
                        // 350 it is 340. With heading 30 and bearing 90 it is 60, while leftAngle
                        // is 300.
                        if (bearing > degrees) {
                            rightAngle = bearing - degrees;
                        } else {
                            rightAngle = (360.0d + degrees) - bearing;
                        }
                        // Left is shown only if leftAngle is strictly smaller and above the
                        // activity's directionThreshold, so heading 10 and bearing 350 give the
                        // left cue when 20 exceeds the threshold. Ties fall through, including
                        // heading equal to bearing, where both angles are 360.
                        if (leftAngle < rightAngle && leftAngle > qiblaFinderActivity.directionThreshold) {
                            ((ImageView) qiblaFinderActivity.findCachedViewById(R.id.ivMoveLeft)).setVisibility(View.VISIBLE);
                            ((ImageView) qiblaFinderActivity.findCachedViewById(R.id.ivMoveRight)).setVisibility(View.GONE);
                            ((TextView) qiblaFinderActivity.findCachedViewById(R.id.tvDirectionToMove)).setText(qiblaFinderActivity.getString(R.string.turn_left));
                            ((ImageView) qiblaFinderActivity.findCachedViewById(R.id.ivDirectionToMove)).setImageDrawable(ContextCompat.getDrawable(qiblaFinderActivity, R.drawable.ic_turn_left));
                        } else {
                            // Right is shown under the matching rule, as with heading 30 and
                            // bearing 90, which give 60 against 300. If neither side qualifies,
                            // both arrows hide and the text and image are cleared.
                            if (rightAngle < leftAngle && rightAngle > qiblaFinderActivity.directionThreshold) {
                                ((ImageView) qiblaFinderActivity.findCachedViewById(R.id.ivMoveLeft)).setVisibility(View.GONE);
                                ((ImageView) qiblaFinderActivity.findCachedViewById(R.id.ivMoveRight)).setVisibility(View.VISIBLE);
                                ((TextView) qiblaFinderActivity.findCachedViewById(R.id.tvDirectionToMove)).setText(qiblaFinderActivity.getString(R.string.turn_right));
                                ((ImageView) qiblaFinderActivity.findCachedViewById(R.id.ivDirectionToMove)).setImageDrawable(ContextCompat.getDrawable(qiblaFinderActivity, R.drawable.ic_turn_right));
                            } else {
                                ((ImageView) qiblaFinderActivity.findCachedViewById(R.id.ivMoveLeft)).setVisibility(View.GONE);
                                ((ImageView) qiblaFinderActivity.findCachedViewById(R.id.ivMoveRight)).setVisibility(View.GONE);
                                ((TextView) qiblaFinderActivity.findCachedViewById(R.id.tvDirectionToMove)).setText("");
                                ((ImageView) qiblaFinderActivity.findCachedViewById(R.id.ivDirectionToMove)).setImageResource(0);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                // Reached only when the display rotation is outside 0 to 3.
                throw new IllegalStateException(("Invalid screen rotation value: " + rotation).toString());
            }
        }
        return Unit.INSTANCE;
    }

    public QiblaUpdateAction(QiblaFinderActivity qiblaFinderActivity) {
        // Passes arity 3 to Lambda, matching the three-argument invoke.
        super(3);
        this.activity = qiblaFinderActivity;
    }
}
