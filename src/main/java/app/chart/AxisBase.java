/*
 * Holds the shared state of a chart axis: value bounds, label entries, formatting digits and
 * drawing flags. calcMinMax derives axisMin, axisMax and axisRange from data bounds unless
 * setMinimum or a force flag pins a side. Label text flows from entries through getFormatter into
 * getFormattedLabel and getLongestLabel.
 */
package app.chart;

import app.chart.formatter.AxisValueFormatter;
import app.chart.formatter.DefaultAxisValueFormatter;

import java.util.ArrayList;

import app.chart.utils.ChartUtils;

public abstract class AxisBase extends ComponentBase {
    public float axisMin;
    public float axisMax;
    public float axisRange;
    public DefaultAxisValueFormatter formatter;
    public final int gridColor;
    public final int labelOffset;
    public final float gridLineWidth;
    public final int axisLineColor;
    public final float axisLineWidth;
    /**
     * Values to label, read by index; it starts empty, so getLongestLabel returns an empty string
     * until it is filled.
     */
    public float[] entries;
    public int labelCount;
    public int decimalDigits;
    public int labelColor;
    public float zoom;
    public boolean enabled2;
    public boolean drawGridLines;
    public boolean drawAxisLine;
    public final int maxLabelWidth;
    public boolean drawLabels;
    public final boolean useAutoLabels;
    public final ArrayList limitLines;
    public float offsetMin;
    public float offsetMax;
    public boolean forceMin;
    public boolean forceMax;

    public AxisBase() {
        this.gridColor = -7829368;
        this.gridLineWidth = 1.0f;
        this.axisLineColor = -7829368;
        this.axisLineWidth = 1.0f;
        this.entries = new float[0];
        this.labelCount = 6;
        this.zoom = 1.0f;
        this.enabled2 = false;
        this.drawGridLines = true;
        this.drawAxisLine = true;
        this.drawLabels = true;
        this.useAutoLabels = true;
        this.offsetMin = 0.0f;
        this.offsetMax = 0.0f;
        this.forceMin = false;
        this.forceMax = false;
        this.axisMin = 0.0f;
        this.axisMax = 0.0f;
        this.axisRange = 0.0f;
        this.labelOffset = 2;
        this.maxLabelWidth = 25;
        this.textSize = ChartUtils.dpToPx(10.0f);
        this.xOffset = ChartUtils.dpToPx(5.0f);
        this.yOffset = ChartUtils.dpToPx(5.0f);
        this.limitLines = new ArrayList();
    }

    /**
     * Pads the data bounds by offsetMin and offsetMax unless a side is forced, in which case the
     * stored axisMin or axisMax is kept. A zero span is widened by one on each side: min 3 and max
     * 3 with no offsets give axisMin 2, axisMax 4 and axisRange 2.
     */
    public void calcMinMax(float min, float max) {
        float realMin = forceMin ? axisMin : min - offsetMin;
        float realMax = forceMax ? axisMax : max + offsetMax;
        if (Math.abs(realMax - realMin) == 0.0f) {
            realMax += 1.0f;
            realMin -= 1.0f;
        }
        axisMin = realMin;
        axisMax = realMax;
        axisRange = Math.abs(realMax - realMin);
    }

    public final String getFormattedLabel(int i) {
        // Out-of-range indexes yield an empty string instead of throwing.
        if (i >= 0 && i < entries.length) {
            AxisValueFormatter valueFormatter = getFormatter();
            float value = entries[i];
            // The cast holds because getFormatter only ever stores a DefaultAxisValueFormatter.
            return ((DefaultAxisValueFormatter) valueFormatter).format(value);
        }
        return "";
    }

    public final String getLongestLabel() {
        String str = "";
        for (int i = 0; i < entries.length; i++) {
            String formattedLabel = getFormattedLabel(i);
            // Only a strictly longer label replaces the current one, so among equal lengths the
            // first wins.
            if (formattedLabel != null && str.length() < formattedLabel.length()) {
                str = formattedLabel;
            }
        }
        return str;
    }

    public final AxisValueFormatter getFormatter() {
        DefaultAxisValueFormatter defaultAxisValueFormatter = formatter;
        // Rebuilt when missing or when decimalDigits has changed since it was made, so a new digit
        // count takes effect on the next label request.
        if (defaultAxisValueFormatter == null || defaultAxisValueFormatter.digits != decimalDigits) {
            formatter = new DefaultAxisValueFormatter(decimalDigits);
        }
        return formatter;
    }

    /**
     * Pins the minimum so later calcMinMax calls keep it; the range is taken against the current
     * axisMax.
     */
    public final void setMinimum(float f) {
        forceMin = true;
        axisMin = f;
        axisRange = Math.abs(axisMax - f);
    }
}
