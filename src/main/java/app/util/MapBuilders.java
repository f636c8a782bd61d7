package app.util;

import com.google.android.gms.internal.measurement.a0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import na.f_2;
import app.util.n_2;

public class MapBuilders extends a0_2 {
    /**
     * Size 0 gives the shared n_2.p map and size 1 gives an immutable singletonMap. Two or more
     * pairs fill a LinkedHashMap in list order.
     */
    public static final Map toMap(ArrayList list) {
        Map EMPTY;
        int size = list.size();
        if (size == 0) {
            EMPTY = n_2.p;
        } else if (size != 1) {
            LinkedHashMap linkedHashMap = new LinkedHashMap(a0_2.f(list.size()));
            EMPTY = linkedHashMap;
            putPairs(list, linkedHashMap);
        } else {
            f_2 pair2 = (f_2) list.get(0);
            Intrinsics.checkNotNullParameter(pair2, "pair");
            EMPTY = Collections.singletonMap(pair2.p, pair2.q);
            Intrinsics.checkNotNullExpressionValue(EMPTY, "singletonMap(pair.first, pair.second)");
        }
        return EMPTY;
    }

    /**
     * Uses the same size split as toMap. A new mutable LinkedHashMap is built only for two or more
     * entries.
     */
    public static final Map copyToMap(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        int size = map.size();
        if (size == 0) {
            return n_2.p;
        }
        if (size != 1) {
            return new LinkedHashMap(map);
        }
        return a0_2.j(map);
    }

    /**
     * A later pair with an equal key replaces the earlier value.
     */
    public static final void putPairs(ArrayList list, LinkedHashMap map) {
        for (f_2 pair : (ArrayList<f_2>) list) {
            map.put(pair.p, pair.q);
        }
    }
}
