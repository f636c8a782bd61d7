/*
 * Smooths accelerometer and magnetometer readings under a lock and, when possible, derives a
 * rotation matrix and orientation from them. It then hands every incoming sensor event, unchanged,
 * to an optional listener. The three sensors are looked up once from the activity's sensor
 * manager, and the filtered arrays and matrices are state reused across events.
 */
package location;

import android.hardware.SensorEventListener;

public final class CompassSensors implements SensorEventListener {
    public interface OrientationListener {
        void onSensorUpdate(android.hardware.SensorEvent sensorEvent);
    }

    public final android.hardware.Sensor accelerometer;
    public final float[] gravity = new float[3];
    public final float[] geomagnetic = new float[3];
    public final float[] rotationMatrix = new float[9];
    public final float[] inclinationMatrix = new float[9];
    public OrientationListener listener;
    public final android.hardware.Sensor magnetometer;
    public final android.hardware.Sensor rotationVector;
    public final android.hardware.SensorManager sensorManager;

    public CompassSensors(android.app.Activity act) {
        android.hardware.SensorManager manager = (android.hardware.SensorManager) act.getSystemService("sensor");
        this.sensorManager = manager;
        // getDefaultSensor returns null when the device has no sensor of that type, so any of
        // these three fields may be null.
        this.accelerometer = manager.getDefaultSensor(1);
        this.magnetometer = this.sensorManager.getDefaultSensor(2);
        this.rotationVector = this.sensorManager.getDefaultSensor(11);
    }

    @Override
    public final void onSensorChanged(android.hardware.SensorEvent event) {
        synchronized (this) {
            // Low-pass filter on the raw accelerometer and magnetometer readings
            float alpha = 0.97f;
            if (event.sensor.getType() == 1) {
                // Each step keeps 97% of the old value and adds 3% of the sample: starting from 0
                // with a reading of 9.8, the first update gives 0.294, so the values take many
                // events to settle.
                this.gravity[0] = (0.97f * this.gravity[0]) + ((1.0f - 0.97f) * event.values[0]);
                this.gravity[1] = (alpha * this.gravity[1]) + ((1.0f - 0.97f) * event.values[1]);
                this.gravity[2] = (alpha * this.gravity[2]) + ((1.0f - 0.97f) * event.values[2]);
            }
            if (event.sensor.getType() == 2) {
                this.geomagnetic[0] = (0.97f * this.geomagnetic[0]) + ((1.0f - 0.97f) * event.values[0]);
                this.geomagnetic[1] = (alpha * this.geomagnetic[1]) + ((1.0f - 0.97f) * event.values[1]);
                this.geomagnetic[2] = (alpha * this.geomagnetic[2]) + ((1.0f - 0.97f) * event.values[2]);
            }
            // getRotationMatrix returns false on failure, and in that case no orientation is
            // computed for this event.
            if (android.hardware.SensorManager.getRotationMatrix(this.rotationMatrix, this.inclinationMatrix, this.gravity, this.geomagnetic)) {
                float[] orientations = new float[3];
                android.hardware.SensorManager.getOrientation(this.rotationMatrix, orientations);
                double degree = java.lang.Math.toDegrees(orientations[0]);
            }
        }
        // The listener is read once, outside the lock, so the null check and the call use the same
        // reference.
        OrientationListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onSensorUpdate(event);
        }
    }

    @Override
    public final void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
    }
}
