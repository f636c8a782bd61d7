/*
 * Treats each sensor event's values as a rotation vector and turns them into a projection for the
 * overlay view. It then passes the event, the user's location and a single place model to the
 * update callback, and finally re-lays out the markers.
 */
package location;

import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.opengl.Matrix;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import qibla.QiblaUpdateAction;

public final class CompassUpdateListener implements RotationSource {
    public final LocationOverlayView owner;
    public final Function3 compassUpdate;
    public CompassUpdateListener(LocationOverlayView locationOverlayView, QiblaUpdateAction updateAction) {
        this.owner = locationOverlayView;
        this.compassUpdate = updateAction;
    }
    @Override
    public final void onSensorUpdate(SensorEvent sensorEvent) {
        LocationOverlayView locationOverlayView = this.owner;
        Intrinsics.checkNotNullParameter(locationOverlayView, "this$0");
        Function3 update = this.compassUpdate;
        Intrinsics.checkNotNullParameter(update, "$compassUpdate");
        Intrinsics.checkNotNullParameter(sensorEvent, "event");
        float[] values = sensorEvent.values;
        Intrinsics.checkNotNullExpressionValue(values, "event.values");
        float width = (float) locationOverlayView.getWidth();
        float height = (float) locationOverlayView.getHeight();
        float[] rotationMatrix = new float[16];
        // With a 16-element array the matrix is filled as 4x4, which matches the Matrix calls
        // below.
        SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
        // The ratio is the shorter side over the longer: 1080 by 1920 gives 0.5625, so the frustum
        // spans -0.5625 to 0.5625 across and -1 to 1 vertically, with near 0.5 and far 10000.
        float ratio = width < height ? width / height : height / width;
        float negRatio = -ratio;
        float[] frustum = new float[16];
        Matrix.frustumM(frustum, 0, negRatio, ratio, -1.0f, 1.0f, 0.5f, 10000.0f);
        float[] combined = new float[16];
        Matrix.multiplyMM(combined, 0, frustum, 0, rotationMatrix, 0);
        locationOverlayView.projection = new ViewProjection(combined, width, height);
        ArrayList<PlaceModel> locationModels = locationOverlayView.locationModels;
        // A place model is passed only when the overlay holds exactly one; otherwise null is
        // passed.
        PlaceModel placeModel = locationModels.size() == 1 ? locationModels.get(0) : null;
        Location location = locationOverlayView.userLocation;
        update.invoke(sensorEvent, location, placeModel);
        locationOverlayView.layoutMarkers();
    }
}
