/*
 * Builds a grouped DecimalFormat pattern once, from the digit count, and reuses it for every
 * value; format and getFormattedValue give the same string.
 */
package app.chart.formatter;

import java.text.DecimalFormat;

/**
 * Axis labels with a fixed number of decimal digits and grouping: with 1 digit, 1234.56 gives
 * "1,234.6".
 */
public final class DefaultAxisValueFormatter extends AxisValueFormatter {
    public final int digits;
    private final DecimalFormat decimalFormat;

    public DefaultAxisValueFormatter(int digits) {
        this.digits = digits;
        // With 0 digits, or a negative count, the loop adds nothing and values print as whole
        // numbers. With 3 digits, ".0" then "0" and "0" are appended, giving
        // "###,###,###,##0.000".
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        for (int i = 0; i < digits; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        this.decimalFormat = new DecimalFormat(pattern.toString());
    }

    public String format(float value) {
        return decimalFormat.format(value);
    }

    @Override
    public String getFormattedValue(float value) {
        return format(value);
    }
}
