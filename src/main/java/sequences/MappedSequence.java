package sequences;

import java.util.Iterator;

import functions.Transform;
import markers.ReadOnlyMarker;

public final class MappedSequence<T, R> implements Sequence<R> {
    public final Transform<T, R> transform;

    public final Sequence<T> sequence;

    public MappedSequence(Sequence<? extends T> sequence, Transform<? super T, ? extends R> transformer) {
        this.sequence = (Sequence<T>) sequence;
        this.transform = (Transform<T, R>) transformer;
    }

    @Override // sequences.Sequence
    public Iterator<R> iterator() {
        // Maps lazily: transform runs once per next() call, and results are not cached.
        final class MappedIterator implements Iterator<R>, ReadOnlyMarker {
            public final Iterator<T> iterator;

            {
                this.iterator = MappedSequence.this.sequence.iterator();
            }

            @Override // java.util.Iterator
            public boolean hasNext() {
                // hasNext() never invokes the transform.
                return this.iterator.hasNext();
            }

            @Override // java.util.Iterator
            public R next() {
                return (R) MappedSequence.this.transform.invoke(this.iterator.next());
            }

            @Override // java.util.Iterator
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new MappedIterator();
    }
}
