/*
 * Checks the sequence wrappers over Kotlin's Sequence: DropSequence skips a count, MappedSequence
 * applies a function and IterableSequence lets a for-each loop walk a sequence. It also checks the
 * joinToString entry point, whose last argument is a bit mask that picks which arguments take
 * their defaults.
 */
package sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.sequences.Sequence;

import org.junit.Test;

public class SequencesTest {

    static Sequence<String> of(String... values) {
        // Each iterator() call starts a new iterator over the same values, so one sequence can be
        // walked more than once, as the drop test does.
        return () -> Arrays.asList(values).iterator();
    }

    static List<Object> list(Sequence<?> sequence) {
        List<Object> out = new ArrayList<>();
        for (Object value : new IterableSequence<>(sequence)) {
            out.add(value);
        }
        return out;
    }

    @Test
    public void dropSkipsTheFirstElements() {
        DropSequence<String> dropped = new DropSequence<>(of("a", "b", "c", "d"), 1);
        assertEquals(Arrays.asList("b", "c", "d"), list(dropped));
        // A drop on a DropSequence counts from its own start: 1 already skipped plus 2 leaves only
        // "d" of the four.
        assertEquals(Arrays.asList("d"), list(dropped.drop(2)));
        // 1 plus 5 passes the end, which gives an empty result rather than an error.
        assertEquals(Arrays.asList(), list(dropped.drop(5)));
        assertThrows(IllegalArgumentException.class, () -> new DropSequence<>(of("a"), -1));
    }

    @Test
    public void mapTransformsEachElement() {
        assertEquals(Arrays.asList(1, 3), list(new MappedSequence<String, Integer>(of("a", "abc"), String::length)));
    }

    @Test
    public void joinToStringWithALimit() {
        // mask 1|2|4|16: default separator, prefix, postfix and truncation marker
        assertEquals("a, b, ...", SequenceJoinKt.joinToString(of("a", "b", "c"), null, null, null, 2, null, null, 23));
        // 30 is 2|4|8|16, so only the separator is the caller's; the limit of 0 gives way to its
        // default, and all three elements appear.
        assertEquals("a; b; c", SequenceJoinKt.joinToString(of("a", "b", "c"), "; ", null, null, 0, null, null, 30));
    }

    @Test
    public void joinToStringWithTheCallersPrefixPostfixMarkerAndTransform() {
        // mask 1: only the separator is the default
        assertEquals("<A, B, …>", SequenceJoinKt.joinToString(of("a", "b", "c"), null, "<", ">", 2, "…",
                element -> element.toString().toUpperCase(), 1));
    }
}
