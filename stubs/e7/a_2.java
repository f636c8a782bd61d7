// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (the SchedulerConfig value: a clock and one config value per priority).
package e7;

import java.util.Map;

public final class a_2 extends d {
    public final h7.a_2 clock;
    public final Map<v6.d, b_2> values;

    public a_2(h7.a_2 clock, Map<v6.d, b_2> values) {
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.clock = clock;
        this.values = values;
    }
}
