/*
 * Scatter data set contract for chart entries that also reports bar and data-set counts.
 */
package app.charts.data;

import app.charts.entries.ChartEntry;

public interface BarLineScatterDataSet extends ScatterDataSetBase<ChartEntry> {
    int getBarCount();

    int getDataSetCount();
}
