/*
 * Picks a random angle and a random speed, then writes cosine times speed into the particle's h
 * field and sine times speed into i.
 */
package particle;


import java.util.Random;

/**
 * Polar init velocity for the particle.
 * Velocity converted from polar to cartesian coordinates.
 */
public final class PolarVelocityInitializer implements ParticleInitializer {
    public final float minSpeed;
    public final float maxSpeed;
    public final int minAngle;
    public final int maxAngle;

    /**
     * Use velocity 0.0002 and angle 90.
     */
    public PolarVelocityInitializer() {
        this.minSpeed = 0.0002f;
        this.maxSpeed = 0.0002f;
        this.minAngle = 90;
        this.maxAngle = 90;
    }

    @Override
    public final void initialize(l.b_2 particle, Random random) {
        int angle;
        int min = this.minAngle;
        int max = this.maxAngle;
        if (min != max) {
            // nextInt excludes its bound, so the angle falls in [min, max); with min 80 and max
            // 100 it ranges from 80 to 99. If min is greater than max, the bound is negative and
            // nextInt throws IllegalArgumentException.
            angle = min + random.nextInt(max - min);
        } else {
            angle = min;
        }
        // Converts degrees to radians, so 90 gives about 1.5708. With the defaults the speed is
        // about 0.0002, h gets a value near 0 and i gets about 0.0002.
        float radians = (float) ((angle * 3.141592653589793d) / 180.0d);
        double speed = (this.maxSpeed - this.minSpeed) * random.nextFloat() + this.minSpeed;
        particle.h = (float) (Math.cos(radians) * speed);
        particle.i = (float) (Math.sin(radians) * speed);
    }
}
