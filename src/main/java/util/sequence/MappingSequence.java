/*
 * Lazily maps a sequence: each iterator draws from a new source iterator and applies transform to
 * an item only when next is called.
 */
package util.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class MappingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final Function1<T, R> transform;

    public MappingSequence(Sequence source, Function1 transformer) {
        this.source = (Sequence<T>) source;
        this.transform = (Function1<T, R>) transformer;
    }

    @Override
    public final Iterator<R> iterator() {
        final class MappingIterator implements Iterator<R>, KMappedMarker {
            public final Iterator<T> iterator = MappingSequence.this.source.iterator();

            @Override
            public final R next() {
                // transform runs again on every pass, so a sequence iterated twice maps each item
                // twice.
                return MappingSequence.this.transform.invoke(this.iterator.next());
            }

            @Override
            public final boolean hasNext() {
                // hasNext never calls transform, so checking for more items costs no mapping.
                return this.iterator.hasNext();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new MappingIterator();
    }
}
