package format;

/**
 * Number parsing for the forecast rows.
 */
public final class DateFormatterUtils {
    private DateFormatterUtils() {
    }

    /**
     * The wind speed as a number: a number is taken as it is, text is parsed (a value that is no
     * number throws NumberFormatException).
     */
    public static double parseWindSpeed(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return Double.parseDouble(String.valueOf(value).trim());
    }
}
