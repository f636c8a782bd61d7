/*
 * Value formatter for charts that returns an empty string for every value.
 */
package app.weather.forecast;

import app.charts.format.ValueFormatter;

public final class EmptyLabelFormatter extends ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
       return "";
    }
    }
