// Stand-in for the drop half of kotlin-stdlib's DropTakeSequence (whose take half DropSequence does not implement): a
// sequence that merges further drops.
package sequences;

import kotlin.sequences.Sequence;

public interface DroppableSequence<T> {
    Sequence<T> drop(int n);
}
