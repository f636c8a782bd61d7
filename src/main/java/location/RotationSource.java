package location;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import java.util.ArrayList;

/**
 * Receives the rotation sensor events of the AR qibla finder. Like LocationListener2 and
 * PlacesCallback it keeps one shared list of the registered listeners; MagnetometerHelper hands
 * the events of CompassSensors to dispatch().
 */
public interface RotationSource {
    ArrayList<RotationSource> listeners = new ArrayList<>();

    /**
     * Passes a rotation-vector event to every registered listener, in order; readings of the
     * other sensors do not describe the device's rotation and are not passed on.
     */
    static void dispatch(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) {
            return;
        }
        for (RotationSource listener : new ArrayList<>(listeners)) {
            listener.onSensorUpdate(sensorEvent);
        }
    }

    void onSensorUpdate(SensorEvent sensorEvent);
}
