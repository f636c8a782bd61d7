/*
 * Chart data set fixed to pie entries, adding no members.
 */
package app.charts.data;

import app.charts.entries.PieEntry;

public interface PieDataSetBase extends ChartDataSet<PieEntry> {
}
