package app.charts.format;

/**
 * Turns a chart value into the text drawn for it, above a data point or as an axis label.
 * Subclasses override getFormattedValue.
 */
public abstract class ValueFormatter {
    /**
     * The plain string form of the value, for example 12.5 gives "12.5".
     */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
