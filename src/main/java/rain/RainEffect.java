package rain;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import motion.ParticleModifier;
import particle.ParticleInitializer;

/**
 * A rain particle system drawn over the activity's content view. It holds a pool of drops
 * (availableDrops); the starter sets the emitting area, adds a RainView to the container and
 * schedules updateTask every 33 ms. Each update starts the drops due by then, moves the live ones
 * (usedDrops) and returns dead ones to the pool.
 *
 * Some fields keep the names their users gave them: durationSec is the number of drops started
 * per ms, lastFrameTime the emitting time in ms (-1 emits without end), frameCount the number of
 * drops started so far, and totalDuration the effect's current time in ms.
 */
public final class RainEffect {
    /** Every 33 ms, about 30 updates a second. */
    public static final long UPDATE_INTERVAL_MS = 33L;
    /** How long a drop lives, long enough for the alpha change set from 1000 to 3000 ms. */
    public static final long DROP_LIFETIME_MS = 3000L;
    /** Drops start along the top edge of the emitting view. */
    public static final int EMIT_GRAVITY = Gravity.TOP;

    public ViewGroup container;
    public final ArrayList<l.b_2> availableDrops = new ArrayList<>();
    public final ArrayList<l.b_2> usedDrops = new ArrayList<>();
    public final ArrayList<ParticleInitializer> initializers = new ArrayList<>();
    public final ArrayList<ParticleModifier> animations = new ArrayList<>();
    public final Random random = new Random();
    /** Pixels per dp. */
    public final float scale;
    public final long lifetime;
    /** The container's location in the window. */
    public final int[] origin = new int[2];
    public int startX;
    public int endX;
    public int startY;
    public int endY;
    public RainView rainView;
    public float durationSec;
    public long lastFrameTime;
    public int frameCount;
    public long totalDuration;
    /** The time the effect restarts from when it is cleared. */
    public long initialLevel = 0L;
    public Timer timer;
    public final TimerTask updateTask;

    /**
     * @param activity     its content view holds the rain
     * @param maxParticles the size of the drop pool, so at most this many drops fall at once
     */
    public RainEffect(Activity activity, int maxParticles) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        this.scale = metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT;
        this.lifetime = DROP_LIFETIME_MS;
        this.container = activity.findViewById(android.R.id.content);
        if (container != null) {
            container.getLocationInWindow(origin);
        }
        Bitmap drop = createDropBitmap(metrics.density);
        for (int index = 0; index < maxParticles; index++) {
            availableDrops.add(new l.b_2(drop));
        }
        this.totalDuration = initialLevel;
        this.updateTask = new UpdateTask(this);
    }

    /**
     * A thin streak, 1.5dp wide and 14dp long, fading in from its top.
     */
    private static Bitmap createDropBitmap(float density) {
        int width = Math.max(1, Math.round(1.5f * density));
        int height = Math.max(2, Math.round(14.0f * density));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, 0x00FFFFFF, 0xE6FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, 0.0f, width, height, paint);
        return bitmap;
    }

    /**
     * True when EMIT_GRAVITY includes all bits of the given gravity.
     */
    public static boolean hasGravity(int gravity) {
        return (EMIT_GRAVITY & gravity) == gravity;
    }

    /**
     * Brings the effect to time ms: starts drops while the emitting time lasts, the pool has drops
     * and fewer than durationSec * ms have started; then moves the live drops and returns those
     * past their lifetime to the pool.
     */
    public void scheduleDrop(long ms) {
        while ((lastFrameTime == -1L || (lastFrameTime > 0L && ms < lastFrameTime))
                && !availableDrops.isEmpty()
                && frameCount < durationSec * ms) {
            activateDrop(ms);
        }
        synchronized (usedDrops) {
            for (int index = 0; index < usedDrops.size(); index++) {
                l.b_2 drop = usedDrops.get(index);
                if (!drop.update(ms)) {
                    usedDrops.remove(index);
                    index--;
                    availableDrops.add(drop);
                }
            }
        }
        RainView view = rainView;
        if (view != null) {
            view.postInvalidate();
        }
    }

    private void activateDrop(long ms) {
        l.b_2 drop = availableDrops.remove(0);
        drop.init();
        for (int index = 0; index < initializers.size(); index++) {
            initializers.get(index).initialize(drop, random);
        }
        float x = fromRange(startX, endX);
        float y = fromRange(startY, endY);
        drop.configure(lifetime, x, y);
        drop.activate(ms, animations);
        synchronized (usedDrops) {
            usedDrops.add(drop);
        }
        frameCount++;
    }

    private float fromRange(int min, int max) {
        if (min == max) {
            return min;
        }
        return min < max ? min + random.nextInt(max - min) : max + random.nextInt(min - max);
    }

    /**
     * Runs on the timer thread: updates the effect to its current time, then advances the time.
     * The effect is held weakly so a forgotten timer does not keep it alive.
     */
    private static final class UpdateTask extends TimerTask {
        private final WeakReference<RainEffect> effect;

        UpdateTask(RainEffect effect) {
            this.effect = new WeakReference<>(effect);
        }

        @Override
        public void run() {
            RainEffect rain = effect.get();
            if (rain != null) {
                rain.scheduleDrop(rain.totalDuration);
                rain.totalDuration += UPDATE_INTERVAL_MS;
            }
        }
    }
}
