package particles;

import java.util.Random;

/**
 * Where particles start: x and y are each drawn between their min and max. Equal bounds give a
 * fixed coordinate; the max may be below the min.
 */
public final class LocationModule {
    public float minX = 0.0f;
    public float maxX = 0.0f;
    public float minY = 0.0f;
    public float maxY = 0.0f;

    public float nextX(Random random) {
        return minX + random.nextFloat() * (maxX - minX);
    }

    public float nextY(Random random) {
        return minY + random.nextFloat() * (maxY - minY);
    }
}
