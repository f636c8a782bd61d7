package particles;

/**
 * Per-particle behaviour: fade out when the time to live ends (else vanish at once), spin, let
 * forces change the velocity, how long a particle lives (ms), and how long the whole system
 * waits before it starts drawing (ms).
 */
public final class ParticleConfig {
    public boolean fadeOut = true;
    public boolean rotate = true;
    public boolean accelerate = true;
    public long timeToLive = 2000L;
    public long delay = 0L;
}
