// Stand-in for Kotlin's kotlin.sequences.Sequence: a lazily iterated series of values.
package sequences;

import java.util.Iterator;

public interface Sequence<T> {
    Iterator<T> iterator();
}
