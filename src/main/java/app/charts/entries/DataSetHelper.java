package app.charts.entries;

/**
 * Holds the rounding rule used when an x value falls between two entries of a data set.
 */
public final class DataSetHelper {
    private DataSetHelper() {
    }

    /**
     * UP takes the next entry, DOWN the previous one, CLOSEST the nearer of the two.
     */
    public enum Rounding {
        UP, DOWN, CLOSEST
    }
}
