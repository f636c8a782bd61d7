package util.sequence;

import java.util.Iterator;

import markers.ReadOnlyMarker;
import seqsource.SourceSequence;

/**
 * Lets a sequence be used where an Iterable is needed, such as a for-each loop.
 */
public final class IterableSequence implements Iterable<Object>, ReadOnlyMarker {
    public final ItemSequence sequence;

    public IterableSequence(SourceSequence source) {
        this.sequence = source;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
