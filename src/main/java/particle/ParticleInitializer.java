package particle;

import java.util.Random;

/**
 * Sets up the data of a particle.
 */
public interface ParticleInitializer {
    /**
     * Init the particle.
     * @param particle the particle.
     * @param random Random instance used to generate random numbers.
     */
    void initialize(l.b_2 particle, Random random);
}
