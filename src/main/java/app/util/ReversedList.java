/*
 * Presents a list in reverse order as a view without copying: index i reads element size-1-i of
 * the wrapped list, and the size follows it.
 */
package app.util;

import kotlin.ranges.IntRange;

import kotlin.collections.CollectionsKt;

import java.util.List;


public final class ReversedList<T> extends kotlin.collections.AbstractList<T> {
    public final List<T> reversedItems;

    @Override
    public final T get(int i) {
        // The index is checked first; for size 3, get(0) reads item 2, and get(3) throws with the
        // range shown as [0..2].
        if (!new IntRange(0, CollectionsKt.getLastIndex(this)).contains(i)) {
            throw new IndexOutOfBoundsException("Element index " + i + " must be in range [" + new IntRange(0, CollectionsKt.getLastIndex(this)) + "].");
        }
        return this.reversedItems.get(CollectionsKt.getLastIndex(this) - i);
    }

    public ReversedList(List<? extends T> list) {
        this.reversedItems = (List<T>) list;
    }

    @Override
    public final int getSize() {
        return this.reversedItems.size();
    }
}
