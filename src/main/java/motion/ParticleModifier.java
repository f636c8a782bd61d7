package motion;

/**
 * Changes a particle while it lives, from its age.
 */
public interface ParticleModifier {
    /**
     * @param particle the particle, already moved to its place for this age
     * @param ageMs    ms since the particle started
     */
    void apply(l.b_2 particle, long ageMs);
}
