package util.sequence;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequenceConversions extends SequenceHelper {
    /**
     * Copies every item in iteration order, then passes the list to CollectionsKt.optimizeReadOnlyList; an endless sequence
     * never returns.
     */
    public static final List toList(kotlin.sequences.Sequence sequence) {
        ArrayList list = new ArrayList();
        Iterator iterator = sequence.iterator();
        while(iterator.hasNext()) {
            list.add(iterator.next());
        }
        return CollectionsKt.optimizeReadOnlyList(list);
    }
}
