/*
 * Gives a size hint for an iterable: a Collection's real size, or 10 when the size is unknown.
 */
package app.util;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public class CollectionSizes {
    public static final int collectionSizeOrDefault(Iterable<?> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
