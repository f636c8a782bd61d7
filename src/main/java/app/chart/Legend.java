/*
 * Legend settings: entries, form and alignment codes, spacing constants and a word-wrap flag, with
 * 10 dp text and offsets of 5 dp horizontally and 3 dp vertically. neededWidth and neededHeight
 * start at zero, and the computed entry, label and color lists start empty with room for 16 items.
 */
package app.chart;

import java.util.ArrayList;

import app.chart.utils.ChartUtils;

public final class Legend extends ComponentBase {
    /**
     * Entries are LimitLine objects and start as an empty array.
     */
    public LimitLine[] entries = new LimitLine[0];
    public int form = 1;
    public int horizontalAlignment = 3;
    public int verticalAlignment = 1;
    public boolean wordWrapEnabled = false;
    public final int maxSizeEntries = 1;
    public final int formSize = 4;
    public final float formLineWidth = 8.0f;
    public final float xEntrySpace = 3.0f;
    public final float yEntrySpace = 6.0f;
    public final float formToTextSpace = 5.0f;
    public final float stackSpace = 3.0f;
    public final float calculatedLineSizeFactor = 0.95f;
    public float neededWidth = 0.0f;
    public float neededHeight = 0.0f;
    public boolean drawInside = false;
    public final ArrayList computedEntries = new ArrayList(16);
    public final ArrayList computedLabels = new ArrayList(16);
    public final ArrayList computedColors = new ArrayList(16);

    public Legend() {
        this.textSize = ChartUtils.dpToPx(10.0f);
        this.xOffset = ChartUtils.dpToPx(5.0f);
        this.yOffset = ChartUtils.dpToPx(3.0f);
    }
}
