/*
 * Scatter drawing options for entry data sets: shape size, hollow shapes, drawing above bars, and
 * scale recalculation.
 */
package app.charts.data;

import app.charts.entries.ChartEntry;

public interface ScatterDataSetBase<T extends ChartEntry> extends EntryDataSet<T> {
    boolean isDrawAboveBars();

    float getScatterShapeSize();

    boolean isScatterShapeHollow();

    void recalculateScale();
}
