package emitters;

/**
 * How an emitter streams particles: amountPerSecond particles a second, for emittingTime ms (a
 * negative time streams without end, 0 streams until maxParticles are out), and at most
 * maxParticles in all (-1 sets no limit).
 */
public final class CloudConfig {
    public int maxParticles = -1;
    public long emittingTime = 0L;
    public float amountPerSecond = 0.0f;
}
