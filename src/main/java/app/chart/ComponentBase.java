/*
 * Shared base for chart components: an enabled flag, x and y offsets, text size and a fixed text
 * color.
 */
package app.chart;

import app.chart.utils.ChartUtils;

public abstract class ComponentBase {
    public boolean enabled = true;
    public float xOffset = 5.0f;
    public float yOffset = 5.0f;
    public float textSize = ChartUtils.dpToPx(10.0f);
    public final int textColor = -16777216;
}
