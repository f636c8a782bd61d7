package app.chart.formatter;

import app.charts.format.ValueFormatter;

/**
 * A formatter for axis labels. Axes keep their formatter under this type.
 */
public abstract class AxisValueFormatter extends ValueFormatter {
}
