/*
 * A left or right value axis that pads its bounds by a percentage of the data span and reports how
 * wide its labels need to be. calcMinMax orders the bounds, widens a zero span, then adds
 * spaceBottom and spaceTop percent unless a side is forced.
 */
package app.chart;

import android.graphics.Paint;
import android.util.DisplayMetrics;

import app.chart.utils.ChartUtils;

public final class YAxis extends AxisBase {
    public final boolean drawTopYLabelEntry = true;
    public final boolean drawBottomYLabelEntry = true;
    public final float spaceTop = 10.0f;
    public final float spaceBottom = 10.0f;
    public final AxisDependency baseAxis;
    public final int axisDependency = 1;
    public final float maxWidth = Float.POSITIVE_INFINITY;

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public YAxis(AxisDependency axisDependency) {
        this.baseAxis = axisDependency;
        this.yOffset = 0.0f;
    }

    @Override
    public final void calcMinMax(float f, float f2) {
        float f3;
        // With the bounds given reversed and only one side forced, the other bound is scaled from
        // one argument: forceMax with 10 and 4 gives upper 4 and lower 2, while forceMin with 10
        // and 4 gives lower 10 and upper 15.
        if (f > f2) {
            boolean forceMax = this.forceMax;
            if (!forceMax || !this.forceMin) {
                if (forceMax) {
                    if (f2 < 0.0f) {
                        f = 1.5f * f2;
                    } else {
                        f = 0.5f * f2;
                    }
                    f3 = f2;
                    f2 = f;
                    f = f3;
                } else if (this.forceMin) {
                    f2 = f;
                    f = f < 0.0f ? 0.5f * f : f * 1.5f;
                } else {
                    f3 = f2;
                    f2 = f;
                    f = f3;
                }
            }
        } else {
            f3 = f2;
            f2 = f;
            f = f3;
        }
        // f now holds the upper bound and f2 the lower bound
        if (Math.abs(f - f2) == 0.0f) {
            f += 1.0f;
            f2 -= 1.0f;
        }
        // Bounds 0 and 50 give range 50, so 10 percent padding yields axisMin -5, axisMax 55 and
        // axisRange 60.
        float range = Math.abs(f - f2);
        float min = this.forceMin ? this.axisMin : f2 - ((range / 100.0f) * this.spaceBottom);
        this.axisMin = min;
        float max = this.forceMax ? this.axisMax : f + ((range / 100.0f) * this.spaceTop);
        this.axisMax = max;
        this.axisRange = Math.abs(min - max);
    }

    /**
     * Measures the longest label at the axis text size, truncated to whole pixels, plus xOffset on
     * both sides. A finite positive maxWidth is read as dp and caps the result, while the default
     * of infinity leaves it uncapped.
     */
    public final float getRequiredWidth(Paint paint) {
        paint.setTextSize(this.textSize);
        String longestLabel = getLongestLabel();
        DisplayMetrics metrics = ChartUtils.metrics;
        float textWidth = (int) paint.measureText(longestLabel);
        float f = (this.xOffset * 2.0f) + textWidth;
        float f2 = this.maxWidth;
        if (f2 > 0.0f && f2 != Float.POSITIVE_INFINITY) {
            f2 = ChartUtils.dpToPx(f2);
        }
        return Math.max(0.0f, Math.min(f, !(f2 > 0.0d) ? f : f2));
    }
}
