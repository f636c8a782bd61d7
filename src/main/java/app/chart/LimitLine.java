/*
 * Plain data holder for a labelled line: label text, label position code, limit value, width,
 * optional dash effect and color. The no-argument constructor leaves label null and limit and
 * lineWidth NaN until they are assigned.
 */
package app.chart;

import android.graphics.DashPathEffect;

public final class LimitLine {
    public String label;
    public int labelPosition = 3;
    public float limit = Float.NaN;
    public float lineWidth = Float.NaN;
    public DashPathEffect dashPathEffect = null;
    public int lineColor = 1122867;

    public LimitLine() {
    }

    public LimitLine(String str, int i, float f, float f2, DashPathEffect dashPathEffect, int i2) {
        this.label = str;
        this.labelPosition = i;
        this.limit = f;
        this.lineWidth = f2;
        this.dashPathEffect = dashPathEffect;
        this.lineColor = i2;
    }
}
