/*
 * A concrete chart component with only the base component settings.
 */
package app.chart;

public final class ChartComponent extends ComponentBase {}
