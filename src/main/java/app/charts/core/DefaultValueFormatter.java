package app.charts.core;

import app.charts.format.ValueFormatter;

import java.text.DecimalFormat;

/**
 * The value formatter a data set uses when none is set: a fixed number of decimal digits with
 * grouping, so 1 digit gives "1,234.6" for 1234.56.
 */
public final class DefaultValueFormatter extends ValueFormatter {
    public final int digits;
    private final DecimalFormat decimalFormat;

    public DefaultValueFormatter(int digits) {
        this.digits = digits;
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        for (int i = 0; i < digits; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        this.decimalFormat = new DecimalFormat(pattern.toString());
    }

    @Override
    public String getFormattedValue(float value) {
        return decimalFormat.format(value);
    }
}
