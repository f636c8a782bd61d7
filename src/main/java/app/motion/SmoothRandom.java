/*
 * Holds the state for a smoothed random value: a Random source, a current value starting at -1, a
 * fixed step of 1, and a smoothing factor of 0.2.
 */
package app.motion;

import java.util.Random;

public final class SmoothRandom {

    public float last;

    public Float currentBoxed;

    public final Random random;

    public float current;

    public final float step;

    public final float smoothing;

    public SmoothRandom(Random random) {
        this.random = random;
        current = -1.0F;
        step = 1.0F;
        smoothing = 0.2F;
    }
}
