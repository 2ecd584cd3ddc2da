/*
 * Lazily applies a transform function to each element of a wrapped sequence. Each iterator() call
 * opens a new source iterator, and the transform runs on every next() with no caching, so
 * iterating twice calls it again.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class MappedSequence<T, R> implements Sequence<R> {
    public final Function1<T, R> transform;

    public final Sequence<T> sequence;

    public MappedSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformer) {
        this.sequence = (Sequence<T>) sequence;
        this.transform = (Function1<T, R>) transformer;
    }

    @Override
    public Iterator<R> iterator() {
        final class MappedIterator implements Iterator<R>, KMappedMarker {
            public final Iterator<T> iterator;

            {
                this.iterator = MappedSequence.this.sequence.iterator();
            }

            @Override
            public boolean hasNext() {
                // Only probes the source, so the transform is not invoked here.
                return this.iterator.hasNext();
            }

            @Override
            public R next() {
                // Exceptions from the source iterator or the transform reach the caller unchanged.
                return (R) MappedSequence.this.transform.invoke(this.iterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new MappedIterator();
    }
}
