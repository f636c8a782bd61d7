package particles;

import android.graphics.Color;

import ae.gov.ixmero.ncmsemmitter.NCMSCloudsView;

import emitters.CloudEmitter;

import models.CloudShape;
import models.CloudSize;
import models.Vector;

/**
 * One particle system of a clouds view: its settings, and the emitter (renderSystem) built from
 * them that creates, moves and draws the particles. The view draws it once it is in the view's
 * particleSystems and its delay has passed.
 */
public final class CloudParticle {
    public final NCMSCloudsView view;
    public final long createdAt = System.currentTimeMillis();
    public final LocationModule location = new LocationModule();
    public final VelocityModule velocity = new VelocityModule();
    /** A weak downward pull; it changes the velocity only when config.accelerate is set. */
    public Vector gravity = new Vector(0.0f, 0.01f);
    public int[] colors = {Color.WHITE};
    public CloudSize[] sizes = {new CloudSize(16)};
    public CloudShape[] shapes = new CloudShape[0];
    public final ParticleConfig config = new ParticleConfig();
    public CloudEmitter renderSystem;

    public CloudParticle(NCMSCloudsView view) {
        this.view = view;
    }

    public long getDelay() {
        return config.delay;
    }

    /**
     * True once the emitter has stopped and its last particle is gone.
     */
    public boolean doneEmitting() {
        return renderSystem != null && renderSystem.isDoneEmitting();
    }

    /**
     * Stops creating particles; those already out live on until they end.
     */
    public void stopGracefully() {
        if (renderSystem != null) {
            renderSystem.enabled = false;
        }
    }
}
