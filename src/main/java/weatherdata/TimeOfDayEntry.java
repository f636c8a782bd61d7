package weatherdata;

/**
 * One point of the precipitation chart: the time label shown under it and the precipitation
 * chance in percent.
 */
public final class TimeOfDayEntry {
    public final String label;
    public final double value;

    public TimeOfDayEntry(String label, double value) {
        this.label = label;
        this.value = value;
    }
}
