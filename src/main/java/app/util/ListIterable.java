/*
 * Wraps a list as a Kotlin Sequence whose iterator() delegates to the list each time, so it can be
 * iterated repeatedly.
 */
package app.util;

import java.util.Iterator;
import java.util.List;

public final class ListIterable implements kotlin.sequences.Sequence<Object> {
    public final Iterable source;

    public ListIterable(List list) {
        this.source = list;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.source.iterator();
    }
}
