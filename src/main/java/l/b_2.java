package l;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.List;

import motion.ParticleModifier;

/**
 * One particle (a rain drop) of a rain effect. Its position follows from where and when it
 * started: start + speed * t + acceleration * t * t, with t in ms since its start; then each
 * modifier adjusts it. f and g are the speed (px per ms) and h and i the acceleration (px per ms
 * squared) on x and y, set by the initializers.
 */
public final class b_2 {
    public final Bitmap bitmap;
    public float f;
    public float g;
    public float h;
    public float i;
    public float currentX;
    public float currentY;
    public float scale = 1.0f;
    public int alpha = 255;
    public float rotation;
    public float startX;
    public float startY;
    public long startTime;
    public long timeToLive;
    private float halfWidth;
    private float halfHeight;
    private List<ParticleModifier> modifiers;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint();

    public b_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Resets what the previous life of this particle changed.
     */
    public void init() {
        scale = 1.0f;
        alpha = 255;
        f = g = h = i = 0.0f;
    }

    /**
     * Centres the particle on the emitter point (x, y).
     */
    public void configure(long timeToLive, float x, float y) {
        halfWidth = bitmap.getWidth() / 2.0f;
        halfHeight = bitmap.getHeight() / 2.0f;
        startX = x - halfWidth;
        startY = y - halfHeight;
        currentX = startX;
        currentY = startY;
        this.timeToLive = timeToLive;
    }

    public void activate(long startTime, List<ParticleModifier> modifiers) {
        this.startTime = startTime;
        this.modifiers = modifiers;
    }

    /**
     * Moves the particle to its place at the effect's time ms. Returns false once it has outlived
     * its time to live.
     */
    public boolean update(long ms) {
        long age = ms - startTime;
        if (age > timeToLive) {
            return false;
        }
        currentX = startX + f * age + h * age * age;
        currentY = startY + g * age + i * age * age;
        if (modifiers != null) {
            for (int index = 0; index < modifiers.size(); index++) {
                modifiers.get(index).apply(this, age);
            }
        }
        return true;
    }

    public void draw(Canvas canvas) {
        matrix.reset();
        matrix.postRotate(rotation, halfWidth, halfHeight);
        matrix.postScale(scale, scale, halfWidth, halfHeight);
        matrix.postTranslate(currentX, currentY);
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
