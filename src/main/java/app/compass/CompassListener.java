package app.compass;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The compass of the qibla dials: it listens to the accelerometer and the magnetic field
 * (android.hardware.SensorManager), smooths both (low-pass, factor 0.97), and reports the device
 * heading (azimuth, degrees from north, 0..360) to {@link #callback}. Owners stop it with
 * {@code sensorManager.unregisterListener(compassListener)}.
 */
public final class CompassListener implements SensorEventListener {
    /** Last accuracy reported by the magnetic sensor (a SensorManager.SENSOR_STATUS_* value). */
    public static int code = SensorManager.SENSOR_STATUS_ACCURACY_HIGH;

    public interface Listener {
        void onAngleChanged(float angle);
    }

    public final SensorManager sensorManager;
    public final Sensor accelerometer;
    public final Sensor magnetometer;
    public Listener callback;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private final float[] rotation = new float[9];
    private final float[] inclination = new float[9];
    private final float[] orientation = new float[3];
    private float azimuth;

    public CompassListener(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    /** Registers for both sensors at game rate; a missing sensor is skipped. */
    public void start(Activity activity) {
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
        if (magnetometer != null) {
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        final float alpha = 0.97f;
        synchronized (this) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                for (int i = 0; i < 3; i++) {
                    gravity[i] = alpha * gravity[i] + (1 - alpha) * event.values[i];
                }
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                for (int i = 0; i < 3; i++) {
                    geomagnetic[i] = alpha * geomagnetic[i] + (1 - alpha) * event.values[i];
                }
            }
            if (!SensorManager.getRotationMatrix(rotation, inclination, gravity, geomagnetic)) {
                return;
            }
            SensorManager.getOrientation(rotation, orientation);
            azimuth = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        }
        Listener listener = callback;
        if (listener != null) {
            listener.onAngleChanged(azimuth);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            code = accuracy;
        }
    }
}
