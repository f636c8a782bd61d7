package motion;

import android.view.animation.Interpolator;

/**
 * Animates a particle's alpha from initialValue to finalValue between startMs and endMs of its
 * age: before the start it holds the initial value, after the end the final one.
 */
public final class ValueAnimation implements ParticleModifier {
    public final int initialValue;
    public final int finalValue;
    public final long startMs;
    public final long endMs;
    public final Interpolator interpolator;

    public ValueAnimation(int initialValue, int finalValue, long startMs, long endMs, Interpolator interpolator) {
        this.initialValue = initialValue;
        this.finalValue = finalValue;
        this.startMs = startMs;
        this.endMs = endMs;
        this.interpolator = interpolator;
    }

    @Override
    public void apply(l.b_2 particle, long ageMs) {
        if (ageMs < startMs) {
            particle.alpha = initialValue;
        } else if (ageMs > endMs) {
            particle.alpha = finalValue;
        } else {
            long duration = endMs - startMs;
            float fraction = duration <= 0L ? 1.0f : (ageMs - startMs) / (float) duration;
            float eased = interpolator.getInterpolation(fraction);
            particle.alpha = (int) (initialValue + (finalValue - initialValue) * eased);
        }
    }
}
