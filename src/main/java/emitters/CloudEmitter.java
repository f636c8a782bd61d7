package emitters;

import android.content.res.Resources;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import models.CloudShape;
import models.CloudSize;
import models.Vector;

import particles.LocationModule;
import particles.ParticleConfig;
import particles.VelocityModule;

/**
 * Creates, moves and draws the particles of one system. Each render call first emits the
 * particles due for the elapsed time (while enabled), then moves and draws every live particle,
 * then drops the dead ones.
 */
public final class CloudEmitter {
    /** While false no new particles are created; the live ones carry on. */
    public boolean enabled = true;

    private final LocationModule location;
    private final VelocityModule velocity;
    private final Vector gravity;
    private final CloudSize[] sizes;
    private final CloudShape[] shapes;
    private final int[] colors;
    private final ParticleConfig config;
    private final CloudConfig emitterConfig;
    private final ArrayList<Cloud> particles = new ArrayList<>();
    private final Random random = new Random();
    /** Particles owed to the stream but not yet created, fractions included. */
    private float pendingParticles = 0.0f;
    private int particlesCreated = 0;
    private float elapsedMs = 0.0f;

    public CloudEmitter(LocationModule location, VelocityModule velocity, Vector gravity, CloudSize[] sizes,
                        CloudShape[] shapes, int[] colors, ParticleConfig config, CloudConfig emitterConfig) {
        this.location = location;
        this.velocity = velocity;
        this.gravity = gravity;
        this.sizes = sizes;
        this.shapes = shapes;
        this.colors = colors;
        this.config = config;
        this.emitterConfig = emitterConfig;
    }

    /**
     * deltaSeconds is the time since the previous frame.
     */
    public void render(Canvas canvas, float deltaSeconds) {
        if (enabled) {
            emit(deltaSeconds);
        }
        for (int i = particles.size() - 1; i >= 0; i--) {
            Cloud particle = particles.get(i);
            particle.applyForce(gravity);
            particle.render(canvas, deltaSeconds);
        }
        Iterator<Cloud> iterator = particles.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isDead()) {
                iterator.remove();
            }
        }
    }

    private void emit(float deltaSeconds) {
        if (isStreamFinished()) {
            return;
        }
        elapsedMs += deltaSeconds * 1000.0f;
        pendingParticles += deltaSeconds * emitterConfig.amountPerSecond;
        while (pendingParticles >= 1.0f && !reachedMaxParticles()) {
            pendingParticles -= 1.0f;
            addParticle();
        }
    }

    private boolean reachedMaxParticles() {
        int max = emitterConfig.maxParticles;
        return max > 0 && particlesCreated >= max;
    }

    private boolean isStreamFinished() {
        long time = emitterConfig.emittingTime;
        if (time > 0L && elapsedMs >= time) {
            return true;
        }
        return reachedMaxParticles();
    }

    /**
     * Without shapes or sizes nothing can be drawn, so no particle is created.
     */
    private void addParticle() {
        if (shapes.length == 0 || sizes.length == 0) {
            return;
        }
        CloudSize size = sizes[random.nextInt(sizes.length)];
        CloudShape shape = shapes[random.nextInt(shapes.length)];
        int color = colors.length == 0 ? 0xFFFFFFFF : colors[random.nextInt(colors.length)];
        float width = size.getSizeInPx();
        Cloud particle = new Cloud(
                new Vector(location.nextX(random), location.nextY(random)),
                velocity.nextVelocity(random),
                width,
                shape.heightFor(width, random),
                size.mass,
                shape,
                color,
                config,
                velocity.speedVariance,
                config.rotate ? (random.nextFloat() * 2.0f - 1.0f) * 2.0f : 0.0f);
        particles.add(particle);
        particlesCreated++;
    }

    public int getActiveParticleAmount() {
        return particles.size();
    }

    /**
     * True when the stream has ended, or the emitter is disabled, and no particle is left.
     */
    public boolean isDoneEmitting() {
        return particles.isEmpty() && (isStreamFinished() || !enabled);
    }

    /** Pixels per dp of the screen. */
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    /**
     * One cloud: it moves by its velocity each frame (dp per frame at 60 frames a second),
     * and is removed once its time to live is over (after fading, when fadeOut is set).
     */
    private static final class Cloud {
        private final Vector location;
        private final Vector velocity;
        private final Vector acceleration = new Vector(0.0f, 0.0f);
        private final float width;
        private final float height;
        private final float mass;
        private final CloudShape shape;
        public final int color;
        private final boolean fadeOut;
        private final boolean rotate;
        private final boolean accelerate;
        private final float maxAcceleration;
        private final float rotationSpeed;
        private long lifespan;
        private float rotation = 0.0f;
        private int alpha = 255;

        Cloud(Vector location, Vector velocity, float width, float height, float mass, CloudShape shape, int color,
              ParticleConfig config, float maxAcceleration, float rotationSpeed) {
            this.location = location;
            this.velocity = velocity;
            this.width = width;
            this.height = height;
            this.mass = mass;
            this.shape = shape;
            this.color = color;
            this.fadeOut = config.fadeOut;
            this.rotate = config.rotate;
            this.accelerate = config.accelerate;
            this.lifespan = config.timeToLive;
            this.maxAcceleration = maxAcceleration;
            this.rotationSpeed = rotationSpeed;
        }

        void applyForce(Vector force) {
            acceleration.x += force.x / mass;
            acceleration.y += force.y / mass;
        }

        boolean isDead() {
            return alpha <= 0;
        }

        void render(Canvas canvas, float deltaSeconds) {
            update(deltaSeconds);
            display(canvas);
        }

        private void update(float deltaSeconds) {
            if (accelerate && (maxAcceleration < 0.0f || acceleration.y < maxAcceleration)) {
                velocity.add(acceleration);
            }
            float frames = deltaSeconds * 60.0f;
            location.x += velocity.x * frames * DENSITY;
            location.y += velocity.y * frames * DENSITY;
            if (lifespan <= 0L) {
                alpha = fadeOut ? Math.max(0, alpha - (int) Math.max(1.0f, 5.0f * frames)) : 0;
            } else {
                lifespan -= (long) (deltaSeconds * 1000.0f);
            }
            if (rotate) {
                rotation = (rotation + rotationSpeed * frames) % 360.0f;
            }
            acceleration.set(0.0f, 0.0f);
        }

        private void display(Canvas canvas) {
            // Below the view the particle's life ends; beside or above it, it is only not drawn.
            if (location.y > canvas.getHeight()) {
                lifespan = 0L;
                return;
            }
            if (location.x > canvas.getWidth() || location.x + width < 0.0f || location.y + height < 0.0f) {
                return;
            }
            int save = canvas.save();
            canvas.translate(location.x, location.y);
            if (rotate) {
                canvas.rotate(rotation, width / 2.0f, height / 2.0f);
            }
            shape.draw(canvas, width, height, alpha);
            canvas.restoreToCount(save);
        }
    }
}
