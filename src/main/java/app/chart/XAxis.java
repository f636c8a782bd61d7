/*
 * An axis whose labels sit 4 dp off vertically, with rotated label width and height starting at 1.
 */
package app.chart;

import app.chart.utils.ChartUtils;

public final class XAxis extends AxisBase {
    public int labelRotatedWidth = 1;
    public int labelRotatedHeight = 1;

    public XAxis() {
        this.yOffset = ChartUtils.dpToPx(4.0f);
    }
}
