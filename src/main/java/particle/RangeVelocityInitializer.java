package particle;


import java.util.Random;

/**
 * Sets two particle components to random values within the given x and y ranges.
 */
public final class RangeVelocityInitializer implements ParticleInitializer {
    public final float minX;
    public final float maxX;
    public final float minY;
    public final float maxY;

    /**
     * Create with x and y parameter ranges.
     * @param minX range min x.
     * @param maxX range max x.
     * @param minY range min y.
     * @param maxY range max y.
     */
    public RangeVelocityInitializer(float minX, float maxX, float minY, float maxY) {
        // The bounds are stored as given, with no ordering check.
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    @Override
    public final void initialize(l.b_2 particle, Random random) {
        // Each field draws its own nextFloat, so the two values are independent. f uses the x
        // bounds and g uses the y bounds.
        particle.f = (this.maxX - this.minX) * random.nextFloat() + this.minX;
        particle.g = (this.maxY - this.minY) * random.nextFloat() + this.minY;
    }
}
