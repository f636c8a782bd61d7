package util.sequence;

import java.util.Iterator;

import functions.CityClickCallback;
import markers.ReadOnlyMarker;
import seqsource.SourceSequence;
import seqsource.SourceTransform;

/**
 * Applies the transform lazily, one item at a time as next is called; nothing is computed up front
 * or cached.
 */
public final class MappingSequence<T, R> implements ItemSequence<R> {
    public final ItemSequence<T> source;
    public final CityClickCallback<T, R> transform;

    public MappingSequence(SourceSequence source, SourceTransform transformer) {
        this.source = (ItemSequence<T>) source;
        this.transform = (CityClickCallback<T, R>) transformer;
    }

    @Override
    public final Iterator<R> iterator() {
        final class MappingIterator implements Iterator<R>, ReadOnlyMarker {
            /**
             * Each iterator starts a new pass over the source, so the transform runs again on
             * every pass.
             */
            public final Iterator<T> iterator = MappingSequence.this.source.iterator();

            @Override
            public final R next() {
                return MappingSequence.this.transform.invoke(this.iterator.next());
            }

            @Override
            public final boolean hasNext() {
                // hasNext never calls the transform; only next does, once per item.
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
