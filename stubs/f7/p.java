// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (SQLiteEventStore). This stand-in queues nothing: it keeps the active contexts and the
// dropped-event counts in memory.
package f7;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class p implements c_2 {
    /** The encoding of stored payloads when none is named. */
    public static final v6.b_2 u = new v6.b_2("proto");

    final List<y6.m_2> contexts = new ArrayList<>();
    final Map<String, Integer> dropped = new HashMap<>();

    /** Counts count dropped events of logSource for reason. */
    public void a(int count, b7.c_2.a_2 reason, String logSource) {
        synchronized (dropped) {
            String key = logSource + "/" + reason;
            Integer old = dropped.get(key);
            dropped.put(key, (old == null ? 0 : old) + count);
        }
    }

    @Override
    public int r() {
        return 0;
    }

    @Override
    public Iterable<y6.m_2> y() {
        synchronized (contexts) {
            return new ArrayList<>(contexts);
        }
    }

    @Override
    public void h() {
        synchronized (dropped) {
            dropped.clear();
        }
    }

    /** A function applied to a cursor or a value inside the store. */
    public interface a_2<T, U> {
        U apply(T value);
    }

    /** One metadata pair of an event. */
    public static final class b_2 {
        public final String key;
        public final String value;

        public b_2(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
