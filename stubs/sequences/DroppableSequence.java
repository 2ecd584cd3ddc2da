// Stand-in for Kotlin's kotlin.sequences.DropTakeSequence (its drop half): a sequence that merges further drops.
package sequences;

public interface DroppableSequence<T> {
    Sequence<T> drop(int n);
}
