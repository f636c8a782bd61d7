/*
 * Skips the first count items of a source sequence and yields the rest, lazily, on each new
 * iterator. The constructor rejects a null source and a negative count. drop folds a further skip
 * into one instance when the two counts add without overflow.
 */
package util.sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;

public final class TakeSequence<T> implements Sequence<T>, SkippableSequence<T> {
    public final Sequence<T> source;
    public final int count;

    public TakeSequence(Sequence<? extends T> sequence, int count) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.source = (Sequence<T>) sequence;
        this.count = count;
        if(count >= 0) {
            return;
        }
        throw new IllegalArgumentException(("count must be non-negative, but was " + count + '.').toString());
    }

    @Override  // util.sequence.SkippableSequence
    public final TakeSequence drop(int count) {
        // Example: a sequence skipping 3 that is given drop(4) becomes one skipping 7 from the
        // same source.
        int total = this.count + count;
        // A negative total means the sum overflowed, so the drops are nested instead.
        return total < 0 ? new TakeSequence<>(this, count) : new TakeSequence<>(this.source, total);
    }

    @Override
    public final Iterator<T> iterator() {
        final class DropIterator implements Iterator<T>, KMappedMarker {
            public final Iterator<T> iterator;
            public int left;

            public DropIterator(TakeSequence<T> sequence) {
                this.iterator = sequence.source.iterator();
                this.left = sequence.count;
            }

            @Override
            public final boolean hasNext() {
                // Skipping happens on the first hasNext or next call and brings left down to 0, so
                // later calls go straight to the source. Example: count 2 over a, b, c makes the
                // first next skip a and b and return c.
                while(true) {
                    int left = this.left;
                    Iterator<T> iterator = this.iterator;
                    // If the source runs out while skipping, hasNext reports false rather than
                    // failing.
                    if(left <= 0 || !iterator.hasNext()) {
                        return iterator.hasNext();
                    }
                    iterator.next();
                    this.left--;
                }
            }

            @Override
            public final T next() {
                while(true) {
                    int left = this.left;
                    Iterator<T> iterator = this.iterator;
                    if(left <= 0 || !iterator.hasNext()) {
                        return iterator.next();
                    }
                    iterator.next();
                    this.left--;
                }
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new DropIterator(this);
    }
}
