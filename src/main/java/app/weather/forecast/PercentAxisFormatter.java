package app.weather.forecast;

import app.charts.format.ValueFormatter;

import kotlin.jvm.internal.Ref.IntRef;

public final class PercentAxisFormatter extends ValueFormatter {

    public final IntRef state;

    public PercentAxisFormatter(IntRef counter) {
        this.state = counter;
    }

    @Override
    public final String getFormattedValue(float v) {
        String str;
        try {
            str = "%";
            // The value is truncated, then state.element is subtracted. For example, 75.6 with p = 20
            // gives "55%". Any exception gives "0%".
            return ((int) v - this.state.element) + str;
        } catch (Exception unused) {
            str = "%";
            return "0" + str;
        }
    }
}
