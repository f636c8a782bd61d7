package models;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * A cloud image for particles, with the range of its flattening factor. A particle drawn with
 * factor k is as wide as its size and (k - 1) / k as tall as the image's own proportions give, so
 * k = 4 draws a 100 x 50 image at 400 x 150.
 */
public final class CloudShape {
    public final Drawable drawable;
    public final int minFactor;
    public final int maxFactor;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF target = new RectF();
    private Bitmap bitmap;

    /**
     * The factor is drawn from minFactor (inclusive) to maxFactor (exclusive); equal bounds always
     * give that value.
     */
    public CloudShape(Drawable drawable, int minFactor, int maxFactor) {
        this.drawable = drawable;
        this.minFactor = minFactor;
        this.maxFactor = maxFactor;
    }

    /**
     * The height for a particle of this width, with a factor drawn from the range.
     */
    public float heightFor(float width, Random random) {
        int factor = maxFactor > minFactor ? minFactor + random.nextInt(maxFactor - minFactor) : minFactor;
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        float aspect = imageWidth > 0 && imageHeight > 0 ? (float) imageHeight / imageWidth : 1.0f;
        float flatten = factor > 1 ? (factor - 1) / (float) factor : 1.0f;
        return width * aspect * flatten;
    }

    /**
     * Draws the image with its top-left corner at the canvas origin. The image is rendered once
     * into a bitmap (at most 1024px wide) that is then scaled to each particle's size, so many
     * particles of different sizes do not make the drawable render again and again.
     */
    public void draw(Canvas canvas, float width, float height, int alpha) {
        Bitmap image = bitmap();
        if (image == null) {
            drawable.setBounds(0, 0, (int) width, (int) height);
            drawable.setAlpha(alpha);
            drawable.draw(canvas);
            return;
        }
        paint.setAlpha(alpha);
        target.set(0.0f, 0.0f, width, height);
        canvas.drawBitmap(image, null, target, paint);
    }

    private Bitmap bitmap() {
        if (bitmap == null) {
            int imageWidth = drawable.getIntrinsicWidth();
            int imageHeight = drawable.getIntrinsicHeight();
            if (imageWidth <= 0 || imageHeight <= 0) {
                return null;
            }
            float shrink = Math.min(1.0f, 1024.0f / imageWidth);
            int bitmapWidth = Math.max(1, Math.round(imageWidth * shrink));
            int bitmapHeight = Math.max(1, Math.round(imageHeight * shrink));
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
            drawable.setAlpha(255);
            drawable.draw(bitmapCanvas);
        }
        return bitmap;
    }
}
