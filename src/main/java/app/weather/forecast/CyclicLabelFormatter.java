package app.weather.forecast;

import java.util.ArrayList;

import app.charts.format.ValueFormatter;
import weatherdata.TimeOfDayEntry;
import kotlin.jvm.internal.Ref.IntRef;

public final class CyclicLabelFormatter extends ValueFormatter {
    public final ArrayList<TimeOfDayEntry> labels;
    public final IntRef state;

    public CyclicLabelFormatter(ArrayList<TimeOfDayEntry> arrayList, IntRef counter) {
        this.labels = arrayList;
        this.state = counter;
    }

    /**
     * The value is ignored. Labels are returned in turn from state.element, wrapping to 0 after the
     * last, so three labels give A, B, C, A. labels must not be empty.
     */
    @Override
    public final String getFormattedValue(float value) {
        IntRef counter = this.state;
        String str = this.labels.get(counter.element).label;
        counter.element++;
        if (this.state.element >= this.labels.size()) {
            this.state.element = 0;
        }
        return str;
    }
}
