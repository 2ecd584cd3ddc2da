/*
 * Adapts a Kotlin sequence to java.lang.Iterable so it can be used in for-each loops, with each
 * iterator() call asking the sequence for a new iterator.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class IterableSequence<T> implements Iterable<T>, KMappedMarker {
    public final Sequence<T> sequence;

    public IterableSequence(Sequence<? extends T> sequence) {
        this.sequence = (Sequence<T>) sequence;
    }

    @Override
    public Iterator<T> iterator() {
        return this.sequence.iterator();
    }
}
