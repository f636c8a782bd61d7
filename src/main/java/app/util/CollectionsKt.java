/*
 * Appends every element of one list onto another; the source is the first argument and the target
 * the second.
 */
package app.util;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class CollectionsKt extends CollectionSizes {
    public static final void addAllTo(List elements, List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        list.addAll(elements);
    }
}
