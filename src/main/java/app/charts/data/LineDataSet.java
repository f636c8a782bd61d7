/*
 * Drawing options for line data sets of chart entries: circle markers and holes with per-index
 * circle colors, a dash effect, fill color and alpha, and line width.
 */
package app.charts.data;

import app.charts.entries.ChartEntry;

import android.graphics.DashPathEffect;

public interface LineDataSet extends LineDataSetBase<ChartEntry> {

    float getCircleHoleRadius();

    float getCircleRadius();

    int getCircleColorAt(int index);

    float getLineWidthValue();

    DashPathEffect getDashPathEffect();

    boolean isDrawCircles();

    int getCircleHoleColor();

    boolean isDrawCircleHole();

    boolean isDrawFilled();

    int getFillColor();

    int getFillAlpha();

    @Deprecated
    boolean isDrawCubic();
}
