/*
 * Lazily skips the first count elements of a wrapped Kotlin sequence. Repeated drops merge into
 * one DropSequence over the same source. Each iterator() call builds a fresh iterator, and that
 * iterator throws away the leading elements only on its first hasNext or next call.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class DropSequence<T> implements Sequence<T>, DroppableSequence<T> {
    public final int count;

    public final Sequence<T> source;

    public DropSequence(Sequence<? extends T> sequence, int count) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.source = (Sequence<T>) sequence;
        this.count = count;
        // This check runs after both fields are set. A negative count throws
        // IllegalArgumentException, and a count of zero passes every element through.
        if (!(count >= 0)) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + count + '.').toString());
        }
    }

    @Override
    public Sequence<T> drop(int n) {
        // Stacked drops add up, so a DropSequence of 3 asked to drop 2 more becomes one
        // DropSequence of 5 over the original source.
        int total = this.count + n;
        // On overflow, wrap this sequence instead of merging the counts.
        return total < 0 ? new DropSequence(this, n) : new DropSequence(this.source, total);
    }

    @Override
    public Iterator<T> iterator() {
        final class DropIterator implements Iterator<T>, KMappedMarker {
            public final Iterator<T> iterator;
            /**
             * Counts down to zero and stays there, after which drop() returns at once.
             */
            public int left;

            {
                this.iterator = DropSequence.this.source.iterator();
                this.left = DropSequence.this.count;
            }

            public final void drop() {
                while (true) {
                    int i = this.left;
                    // Stops early when the source runs out, so a source shorter than count yields
                    // nothing.
                    if (i <= 0 || !this.iterator.hasNext()) {
                        return;
                    }
                    this.iterator.next();
                    this.left--;
                }
            }

            @Override
            public boolean hasNext() {
                drop();
                return this.iterator.hasNext();
            }

            @Override
            public T next() {
                drop();
                return this.iterator.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new DropIterator();
    }
}
