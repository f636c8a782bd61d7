/*
 * A description component with a fixed label and right alignment, using 8 dp text instead of the
 * 10 dp base size.
 */
package app.chart;

import android.graphics.Paint;

import app.chart.utils.ChartUtils;

public final class Description extends ComponentBase {
    public final String label = "Description Label";
    public final Paint.Align alignment = Paint.Align.RIGHT;

    public Description() {
        this.textSize = ChartUtils.dpToPx(8.0f);
    }
}
