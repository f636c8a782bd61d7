/*
 * Contract for a chart data set of entries of type T: entry lookup by index, by x value or by an
 * x-y pair, cached x and y bounds, and drawing options such as colors, value text, icons, line
 * width and visibility.
 */
package app.charts.data;

import app.charts.core.DefaultValueFormatter;
import app.charts.entries.ChartEntry;
import app.charts.entries.DataSetHelper;
import app.charts.format.ValueFormatter;
import app.chart.YAxis;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public interface ChartDataSet<T extends ChartEntry> {
    float getYMin();

    int getColorIndex(int index);

    Typeface getValueTypeface();

    boolean isDrawValues();

    int getColor(int index);

    /**
     * Takes y before x, the reverse of the argument order in getEntryForXY.
     */
    T getEntryForXValue(float y, float x, DataSetHelper.Rounding rounding);

    List<Integer> getColors();

    int getEntryIndex(T t);

    /**
     * Takes the maximum before the minimum.
     */
    void calcMinMax(float chartXMax, float chartXMin);

    /**
     * Returns a raw ArrayList, so callers must cast its elements.
     */
    ArrayList getEntriesForXValue(float xValue);

    float getYMax();

    boolean isHighlightEnabled();

    YAxis.AxisDependency getAxisDependency();

    int getValueTextColor();

    DefaultValueFormatter getDefaultValueFormatter();

    int getIconsOffset();

    int getEntryCountTotal();

    boolean isDrawIcons();

    float getXMin();

    float getXMax();

    void setFormatter(ValueFormatter formatter);

    void notifyDataSetChanged();

    T getEntryForXY(float xValue, float yValue);

    boolean isHighlightable();

    String getLabel();

    float getValueTextSize();

    float getLineWidth();

    ValueFormatter getValueFormatter();

    float getXOffset();

    T getEntryAt(int i);

    boolean isVisible();
}
