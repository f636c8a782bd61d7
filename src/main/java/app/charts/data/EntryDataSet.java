/*
 * Chart data set contract that also reports a label count.
 */
package app.charts.data;

import app.charts.entries.ChartEntry;

public interface EntryDataSet<T extends ChartEntry> extends ChartDataSet<T> {
    int getLabelCount();
}
