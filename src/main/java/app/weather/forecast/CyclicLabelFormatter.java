package app.weather.forecast;

import java.util.ArrayList;

import chart.TimeOfDayEntry;
import ya.m_2;

public final class CyclicLabelFormatter extends c0.e_2 {
    public final ArrayList<TimeOfDayEntry> labels;
    public final m_2 state;

    public CyclicLabelFormatter(ArrayList<TimeOfDayEntry> arrayList, m_2 counter) {
        this.labels = arrayList;
        this.state = counter;
    }

    /**
     * The value is ignored. Labels are returned in turn from state.p, wrapping to 0 after the
     * last, so three labels give A, B, C, A. labels must not be empty.
     */
    @Override
    public final String b(float value) {
        m_2 counter = this.state;
        String str = this.labels.get(counter.p).label;
        counter.p++;
        if (this.state.p >= this.labels.size()) {
            this.state.p = 0;
        }
        return str;
    }
}
