package app.charts.entries;

/**
 * A bar's point: x and the bar's height y.
 */
public class BarEntry extends ChartEntry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
