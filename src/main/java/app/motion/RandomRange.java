/*
 * Holds a Random together with a minimum and a maximum, each stored as both a primitive and a
 * boxed float; no code here uses them.
 */
package app.motion;

import java.util.Random;

public final class RandomRange {
    public float minValue;
    public Float minBoxed;

    public float maxValue;
    public Float maxBoxed;

    public final Random random;

    public RandomRange(Random random) {
        this.random = random;
    }
}
