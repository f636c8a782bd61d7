package chartdata;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import app.chart.YAxis;
import app.chart.utils.ChartUtils;
import app.charts.core.DefaultValueFormatter;
import app.charts.entries.ChartEntry;
import app.charts.format.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A line data set: its entries and how the line, the circles on each point and the value labels
 * are drawn. Sizes given in dp are stored in pixels.
 */
public class ChartDataSet {
    /** Straight segments between points. */
    public static final int MODE_LINEAR = 1;
    /** Horizontal then vertical steps between points. */
    public static final int MODE_STEPPED = 2;
    /** A smooth curve through the points, bent by cubicIntensity. */
    public static final int MODE_CUBIC_BEZIER = 3;
    /** A smooth curve that leaves and enters each point horizontally. */
    public static final int MODE_HORIZONTAL_BEZIER = 4;

    public final List<ChartEntry> entries;
    public String label = "DataSet";
    public final ArrayList<Integer> colors = new ArrayList<>();
    public final ArrayList<Integer> circleColors = new ArrayList<>();
    public final ArrayList<Integer> valueColors = new ArrayList<>();
    public int circleHoleColor = Color.WHITE;
    public float lineWidth = ChartUtils.dpToPx(2.5f);
    public float circleRadius = ChartUtils.dpToPx(8.0f);
    public float circleHoleRadius = ChartUtils.dpToPx(4.0f);
    public float cubicIntensity = 0.2f;
    public boolean drawCircles = true;
    public boolean drawCircleHole = true;
    public boolean drawValues = true;
    public boolean drawIcons = true;
    public boolean visible = true;
    public int mode = MODE_LINEAR;
    public DashPathEffect dashPathEffect;
    /** Text size of the value labels, in pixels. */
    public float valueTextSize = 17.0f;
    public Typeface valueTypeface;
    public YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    public float xMin;
    public float xMax;
    public float yMin;
    public float yMax;
    private ValueFormatter valueFormatter;

    public ChartDataSet(List<ChartEntry> entries) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        int defaultColor = Color.rgb(140, 234, 255);
        colors.add(defaultColor);
        circleColors.add(defaultColor);
        valueColors.add(Color.BLACK);
        calcMinMax();
    }

    /**
     * Bounds over all entries. With no entries every bound stays at its start value, so the max
     * is below the min.
     */
    public void calcMinMax() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (ChartEntry entry : entries) {
            if (entry == null) {
                continue;
            }
            xMin = Math.min(xMin, entry.x);
            xMax = Math.max(xMax, entry.x);
            yMin = Math.min(yMin, entry.y);
            yMax = Math.max(yMax, entry.y);
        }
    }

    public int getEntryCount() {
        return entries.size();
    }

    /**
     * Replaces all line colours with this one.
     */
    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    /**
     * Width in dp, limited to 0..10dp.
     */
    public void setLineWidth(float widthDp) {
        float width = Math.max(0.0f, Math.min(10.0f, widthDp));
        lineWidth = ChartUtils.dpToPx(width);
    }

    /**
     * Replaces all circle colours with this one.
     */
    public void setCircleColor(int color) {
        circleColors.clear();
        circleColors.add(color);
    }

    public int getCircleColor(int index) {
        return circleColors.get(index % circleColors.size());
    }

    /**
     * Radius in dp. Values below 1dp are ignored and keep the previous radius.
     */
    public void setCircleRadius(float radiusDp) {
        if (radiusDp >= 1.0f) {
            circleRadius = ChartUtils.dpToPx(radiusDp);
        }
    }

    /**
     * Hole radius in dp. Values below 0.5dp are ignored and keep the previous radius.
     */
    public void setCircleHoleRadius(float radiusDp) {
        if (radiusDp >= 0.5f) {
            circleHoleRadius = ChartUtils.dpToPx(radiusDp);
        }
    }

    public int getValueTextColor(int index) {
        return valueColors.get(index % valueColors.size());
    }

    /**
     * A null formatter falls back to the default one.
     */
    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /**
     * The set formatter, or a default one whose digits follow the size of the values: one digit
     * below 10, none above 100.
     */
    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            float largest = Math.max(Math.abs(yMin), Math.abs(yMax));
            int digits = largest < 10.0f ? 1 : 0;
            valueFormatter = new DefaultValueFormatter(digits);
        }
        return valueFormatter;
    }
}
