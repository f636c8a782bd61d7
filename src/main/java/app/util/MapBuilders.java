/*
 * Builds maps from lists of Kotlin Pairs or from other maps, picking the representation by entry
 * count: empty, single-entry, or an insertion-ordered LinkedHashMap. toMap hands the filling of
 * the larger case to putPairs.
 */
package app.util;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public class MapBuilders {
    /**
     * Size 0 gives the shared MapsKt.emptyMap() map and size 1 gives an immutable singletonMap. Two or more
     * pairs fill a LinkedHashMap in list order.
     */
    public static final Map toMap(ArrayList list) {
        Map EMPTY;
        int size = list.size();
        if (size == 0) {
            EMPTY = MapsKt.emptyMap();
        } else if (size != 1) {
            // mapCapacity sizes the table from the pair count, so filling it should not force a
            // resize; for duplicate keys the last pair's value wins but the first key's position
            // stays.
            LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(list.size()));
            EMPTY = linkedHashMap;
            putPairs(list, linkedHashMap);
        } else {
            Pair pair2 = (Pair) list.get(0);
            Intrinsics.checkNotNullParameter(pair2, "pair");
            EMPTY = Collections.singletonMap(pair2.getFirst(), pair2.getSecond());
            Intrinsics.checkNotNullExpressionValue(EMPTY, "singletonMap(pair.first, pair.second)");
        }
        return EMPTY;
    }

    /**
     * Follows the same size rule as toMap; with two or more entries it returns a new LinkedHashMap
     * that keeps the source's iteration order and does not follow later changes to the source.
     */
    public static final Map copyToMap(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        int size = map.size();
        if (size == 0) {
            return MapsKt.emptyMap();
        }
        if (size != 1) {
            return new LinkedHashMap(map);
        }
        return MapsKt.toSingletonMap(map);
    }

    /**
     * Every element must be a Pair; anything else fails with a ClassCastException partway through
     * the loop, leaving earlier pairs already in the map.
     */
    public static final void putPairs(ArrayList list, LinkedHashMap map) {
        for (Pair pair : (ArrayList<Pair>) list) {
            map.put(pair.getFirst(), pair.getSecond());
        }
    }
}
