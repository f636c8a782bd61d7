// Stand-in for the Mapbox Maps SDK BubbleLayout (com.mapbox.mapboxsdk.annotations.BubbleLayout): a
// LinearLayout drawn as a speech bubble (rounded box with an arrow at the bottom), used for
// callout bitmaps.
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Bubble settings are not read from attrs here, which only reach LinearLayout, while the SDK class
 * also reads its arrow size, arrow position, corner radius, colors and stroke from them.
 */
public class BubbleLayout extends LinearLayout {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private float arrowWidth;
    private float arrowHeight;
    private float cornersRadius;
    private float strokeWidth;
    private float arrowPosition;

    public BubbleLayout(Context context) {
        this(context, null, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        arrowWidth = 8 * density;
        arrowHeight = 8 * density;
        cornersRadius = 0;
        strokeWidth = 0;
        arrowPosition = 12 * density;
        fillPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.GRAY);
        updatePadding();
    }

    /** Distance of the arrow from the left edge, in pixels. */
    public BubbleLayout setArrowPosition(float arrowPosition) {
        this.arrowPosition = arrowPosition;
        invalidate();
        return this;
    }

    public float getArrowPosition() {
        return arrowPosition;
    }

    public BubbleLayout setBubbleColor(int color) {
        fillPaint.setColor(color);
        invalidate();
        return this;
    }

    public BubbleLayout setCornersRadius(float cornersRadius) {
        this.cornersRadius = cornersRadius;
        invalidate();
        return this;
    }

    /** Room for the stroke on every side and for the arrow below the box. */
    private void updatePadding() {
        int stroke = (int) strokeWidth;
        setPadding(getPaddingLeft() + stroke, getPaddingTop() + stroke, getPaddingRight() + stroke,
                getPaddingBottom() + stroke + (int) arrowHeight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float bottom = getHeight() - arrowHeight;
        RectF box = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, bottom);
        path.reset();
        path.addRoundRect(box, cornersRadius, cornersRadius, Path.Direction.CW);
        float arrowLeft = Math.max(box.left, Math.min(arrowPosition, box.right - arrowWidth));
        path.moveTo(arrowLeft, bottom);
        path.lineTo(arrowLeft + arrowWidth / 2, getHeight() - strokeWidth);
        path.lineTo(arrowLeft + arrowWidth, bottom);
        path.close();
        canvas.drawPath(path, fillPaint);
        if (strokeWidth > 0) {
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        }
        super.dispatchDraw(canvas);
    }
}
