package app.weather.forecast;

import ya.m_2;

public final class PercentAxisFormatter extends c0.e_2 {

    public final m_2 state;

    public PercentAxisFormatter(m_2 counter) {
        this.state = counter;
    }

    @Override
    public final String b(float v) {
        String str;
        try {
            str = "%";
            // The value is truncated, then state.p is subtracted. For example, 75.6 with p = 20
            // gives "55%". Any exception gives "0%".
            return ((int) v - this.state.p) + str;
        } catch (Exception unused) {
            str = "%";
            return "0" + str;
        }
    }
}
