package location;

import android.app.Activity;
import android.hardware.SensorManager;

/**
 * Starts the compass sensors of the AR qibla finder: the accelerometer, magnetic-field and
 * rotation-vector readings of {@link CompassSensors} (each one the device has).
 */
public final class MagnetometerHelper {
    public final CompassSensors sensors;

    public MagnetometerHelper(Activity activity) {
        this.sensors = new CompassSensors(activity);
        this.sensors.listener = RotationSource::dispatch;
    }

    public void start() {
        SensorManager manager = sensors.sensorManager;
        if (sensors.accelerometer != null) {
            manager.registerListener(sensors, sensors.accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
        if (sensors.magnetometer != null) {
            manager.registerListener(sensors, sensors.magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }
        if (sensors.rotationVector != null) {
            manager.registerListener(sensors, sensors.rotationVector, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        sensors.sensorManager.unregisterListener(sensors);
    }
}
