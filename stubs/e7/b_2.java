// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (SchedulerConfig.ConfigValue: delay, maximum allowed delay and flags of one priority).
package e7;

import java.util.Set;

public final class b_2 {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<d.b_2> flags;

    b_2(long delta, long maxAllowedDelay, Set<d.b_2> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    /** Builder; every field must be set before a(). */
    public static final class a_2 {
        public Long a_5;
        public Long b;
        public Set<d.b_2> c;

        public b_2 a() {
            String missing = "";
            if (a_5 == null) {
                missing = " delta";
            }
            if (b == null) {
                missing = missing + " maxAllowedDelay";
            }
            if (c == null) {
                missing = missing + " flags";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new b_2(a_5, b, c);
        }
    }
}
