package sequences;

import java.util.Iterator;

import markers.ReadOnlyMarker;

/**
 * Lets a Sequence be used as an Iterable, for example in for-each loops.
 */
public final class IterableSequence<T> implements Iterable<T>, ReadOnlyMarker {
    public final Sequence<T> sequence;

    public IterableSequence(Sequence<? extends T> sequence) {
        this.sequence = (Sequence<T>) sequence;
    }

    @Override // java.lang.Iterable
    public Iterator<T> iterator() {
        return this.sequence.iterator();
    }
}
