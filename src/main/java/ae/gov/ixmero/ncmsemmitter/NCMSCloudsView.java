package ae.gov.ixmero.ncmsemmitter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import particles.CloudParticle;

/**
 * A view that draws particle systems of clouds. Systems added to particleSystems are drawn frame
 * after frame, each once its delay has passed, and removed when they are done; the view keeps
 * redrawing while any system is left.
 */
public class NCMSCloudsView extends View {
    /** Frames further apart than this (for example after the view was hidden) count as this. */
    private static final float MAX_FRAME_SECONDS = 0.1f;

    public final ArrayList<CloudParticle> particleSystems = new ArrayList<>();
    private long previousFrameNanos = -1L;

    public NCMSCloudsView(Context context) {
        super(context);
    }

    public NCMSCloudsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NCMSCloudsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.nanoTime();
        float deltaSeconds = previousFrameNanos == -1L ? 0.0f : (now - previousFrameNanos) / 1.0e9f;
        deltaSeconds = Math.min(deltaSeconds, MAX_FRAME_SECONDS);
        previousFrameNanos = now;
        for (int i = particleSystems.size() - 1; i >= 0; i--) {
            CloudParticle system = particleSystems.get(i);
            if (system.renderSystem == null) {
                continue;
            }
            long running = System.currentTimeMillis() - system.createdAt;
            if (running >= system.getDelay()) {
                system.renderSystem.render(canvas, deltaSeconds);
            }
            if (system.doneEmitting()) {
                particleSystems.remove(i);
            }
        }
        if (particleSystems.isEmpty()) {
            previousFrameNanos = -1L;
        } else {
            invalidate();
        }
    }
}
