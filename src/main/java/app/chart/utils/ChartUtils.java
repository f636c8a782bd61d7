package app.chart.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Size helpers of the chart library: dp to pixel conversion and text measuring.
 */
public final class ChartUtils {
    /**
     * Metrics of the system resources, read once when the class loads. They carry the screen
     * density that dpToPx multiplies by.
     */
    public static final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

    private static final Rect textBounds = new Rect();

    private ChartUtils() {
    }

    /**
     * Converts density-independent pixels to pixels; for example 10dp on a density-3 screen gives
     * 30px. Without metrics the value is returned unchanged.
     */
    public static float dpToPx(float dp) {
        if (metrics == null) {
            return dp;
        }
        return dp * metrics.density;
    }

    /**
     * Width of the text in pixels, as the paint would draw it.
     */
    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    /**
     * Height of the text's bounding box in pixels.
     */
    public static int calcTextHeight(Paint paint, String text) {
        synchronized (textBounds) {
            textBounds.set(0, 0, 0, 0);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            return textBounds.height();
        }
    }
}
