/*
 * Line-specific additions to scatter data sets: a style reset and a cubic intensity.
 */
package app.charts.data;

import app.charts.entries.ChartEntry;

public interface LineDataSetBase<T extends ChartEntry> extends ScatterDataSetBase<T> {

    void resetLineStyle();

    float getCubicIntensity();
}
