package motion;

/**
 * Carries particles along with the wind: x and y pixels for every 10 ms of a particle's age, so
 * 1.0 moves it 100 px a second.
 */
public final class WindDrift implements ParticleModifier {
    public final float x;
    public final float y;

    public WindDrift(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void apply(l.b_2 particle, long ageMs) {
        particle.currentX += x * ageMs / 10.0f;
        particle.currentY += y * ageMs / 10.0f;
    }
}
