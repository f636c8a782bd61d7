package particles;

import java.util.Random;

import models.Vector;

/**
 * How fast and where particles start moving. Speed is in dp per frame at 60 frames a second
 * and is drawn between minSpeed and maxSpeed; the angle is in degrees, 0 pointing right and 90
 * down. speedVariance caps the vertical acceleration a particle may gather when its config lets
 * it accelerate; -1 sets no cap.
 */
public final class VelocityModule {
    public float minAngle = 0.0f;
    public float maxAngle = 0.0f;
    public float minSpeed = 0.0f;
    public float maxSpeed = 0.0f;
    public float speedVariance = -1.0f;

    public Vector nextVelocity(Random random) {
        float speed = maxSpeed > minSpeed ? minSpeed + random.nextFloat() * (maxSpeed - minSpeed) : minSpeed;
        float angle = maxAngle > minAngle ? minAngle + random.nextFloat() * (maxAngle - minAngle) : minAngle;
        double radians = Math.toRadians(angle);
        return new Vector((float) (speed * Math.cos(radians)), (float) (speed * Math.sin(radians)));
    }
}
