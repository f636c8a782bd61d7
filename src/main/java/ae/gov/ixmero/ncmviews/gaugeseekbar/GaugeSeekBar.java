package ae.gov.ixmero.ncmviews.gaugeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A half-circle gauge, as for the sun or the moon between rise and set: a dashed track from the
 * left end over the top to the right end, a coloured arc from the left end up to the progress,
 * and a round thumb at the progress point. Progress runs from 0 (left end) to 1 (right end).
 */
public class GaugeSeekBar extends View {
    private static final float START_ANGLE = 180.0f;
    private static final float SWEEP_ANGLE = 180.0f;

    private float progress = 0.0f;
    private int[] progressColor = {Color.rgb(255, 213, 79), Color.rgb(255, 152, 0)};
    private boolean showThumb = true;
    private final int trackColor = Color.argb(102, 255, 255, 255);
    private final float density;
    private final float trackWidth;
    private final float progressWidth;
    private final float thumbRadius;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float shaderCenterX = Float.NaN;
    private float shaderCenterY = Float.NaN;

    public GaugeSeekBar(Context context) {
        this(context, null);
    }

    public GaugeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GaugeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        trackWidth = 1.5f * density;
        progressWidth = 3.0f * density;
        thumbRadius = 7.0f * density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(trackWidth);
        trackPaint.setColor(trackColor);
        trackPaint.setPathEffect(new DashPathEffect(new float[]{4.0f * density, 4.0f * density}, 0.0f));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(1.5f * density);
        thumbBorderPaint.setColor(Color.WHITE);
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Values outside 0..1 are clamped.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0.0f, Math.min(1.0f, progress));
        invalidate();
    }

    public int[] getProgressColor() {
        return progressColor;
    }

    /**
     * One colour paints the arc plainly; more run as a gradient from the left end to the right
     * end. A null or empty array keeps the current colours.
     */
    public void setProgressColor(int[] colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        this.progressColor = colors;
        shaderCenterX = Float.NaN;
        invalidate();
    }

    public boolean getShowThumb() {
        return showThumb;
    }

    public void setShowThumb(boolean showThumb) {
        this.showThumb = showThumb;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float margin = Math.max(thumbRadius + thumbBorderPaint.getStrokeWidth(), progressWidth);
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight() - 2.0f * margin;
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom() - 2.0f * margin;
        float radius = Math.min(availableWidth / 2.0f, availableHeight);
        if (radius <= 0.0f) {
            return;
        }
        // The half circle stands on the bottom edge, centred across the width.
        float centerX = getPaddingLeft() + margin + availableWidth / 2.0f;
        float centerY = getPaddingTop() + margin + availableHeight;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);

        updateShader(centerX, centerY);
        if (progress > 0.0f) {
            canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE * progress, false, progressPaint);
        }
        if (showThumb) {
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * progress);
            float thumbX = (float) (centerX + radius * Math.cos(angle));
            float thumbY = (float) (centerY + radius * Math.sin(angle));
            thumbPaint.setColor(colorAt(progress));
            canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint);
            canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbBorderPaint);
        }
    }

    /**
     * The sweep gradient starts at the right-hand side and turns clockwise, so the colours are
     * laid over its second half, where the arc runs.
     */
    private void updateShader(float centerX, float centerY) {
        if (centerX == shaderCenterX && centerY == shaderCenterY) {
            return;
        }
        shaderCenterX = centerX;
        shaderCenterY = centerY;
        int[] colors = progressColor;
        if (colors.length == 1) {
            progressPaint.setShader(null);
            progressPaint.setColor(colors[0]);
            return;
        }
        int[] gradientColors = new int[colors.length + 1];
        float[] positions = new float[colors.length + 1];
        gradientColors[0] = colors[0];
        positions[0] = 0.0f;
        for (int i = 0; i < colors.length; i++) {
            gradientColors[i + 1] = colors[i];
            positions[i + 1] = 0.5f + 0.5f * i / (colors.length - 1);
        }
        progressPaint.setShader(new SweepGradient(centerX, centerY, gradientColors, positions));
    }

    /**
     * The gradient colour at a fraction of the arc, blending the two nearest colours.
     */
    private int colorAt(float fraction) {
        int[] colors = progressColor;
        if (colors.length == 1) {
            return colors[0];
        }
        float scaled = fraction * (colors.length - 1);
        int index = Math.min((int) scaled, colors.length - 2);
        float t = scaled - index;
        int from = colors[index];
        int to = colors[index + 1];
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }
}
