// Stand-in for NestedProgress (com.sn.lib, a nested circular progress indicator that no registry
// here serves): a small working replacement drawing two concentric arcs. The project animates its
// fields p (start angle of the outer arc, degrees) and q (start angle of the inner arc) and then
// calls invalidate().
package com.sn.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class NestedProgress extends View {
    public int p;
    public int q;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public NestedProgress(Context context) {
        this(context, null);
    }

    public NestedProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = Math.max(2f, size / 16f);
        paint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = size / 2f - stroke;
        oval.set(cx - outer, cy - outer, cx + outer, cy + outer);
        canvas.drawArc(oval, p, 270f, false, paint);
        float inner = outer - stroke * 2.5f;
        if (inner > 0) {
            oval.set(cx - inner, cy - inner, cx + inner, cy + inner);
            canvas.drawArc(oval, q, 270f, false, paint);
        }
    }
}
