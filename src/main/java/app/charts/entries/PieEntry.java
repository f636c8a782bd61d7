package app.charts.entries;

/**
 * A pie slice: its value (kept as y) and label.
 */
public class PieEntry extends ChartEntry {
    public final String label;

    public PieEntry(float value, String label) {
        super(0.0f, value);
        this.label = label;
    }
}
