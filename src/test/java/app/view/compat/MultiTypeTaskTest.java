/*
 * Unit tests of MultiTypeTask combining several SequenceableLoaders. They use StepLoader, which
 * moves its position forward by 100 per call until it reaches end. One test checks that loading
 * works through the loaders furthest behind first; the other checks that getOrCreateReference
 * keeps one object per key.
 */
package app.view.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ads.SequenceableLoader;

import org.junit.Test;

public class MultiTypeTaskTest {

    /** Loads in steps of 100 up to end, then reports Long.MIN_VALUE. */
    static class StepLoader implements SequenceableLoader {
        long position;
        final long end;
        int steps;

        StepLoader(long position, long end) {
            this.position = position;
            this.end = end;
        }

        @Override
        public long getNextLoadPosition() {
            // Long.MIN_VALUE marks a loader that has finished.
            return position >= end ? Long.MIN_VALUE : position;
        }

        @Override
        public boolean continueLoading(long limit) {
            if (position >= end) {
                return false;
            }
            position += 100;
            steps++;
            return true;
        }
    }

    @Test
    public void loadsEarliestLoadersFirst() {
        StepLoader behind = new StepLoader(0, 300);
        StepLoader ahead = new StepLoader(200, 300);
        // The loaders start at 200, 500 and 0. The one at 500 is already at its end, so the task's
        // next position is the lowest of the others, 0.
        MultiTypeTask task = new MultiTypeTask(new SequenceableLoader[]{ahead, new StepLoader(500, 500), behind});
        assertEquals(0, task.getNextLoadPosition());
        // One call loads until every loader reaches 300. behind moves 0 to 100 to 200 to 300 (3
        // steps), ahead moves 200 to 300 (1 step), and the finished loader does not move.
        assertTrue(task.continueLoading(0));
        assertEquals(3, behind.steps);
        assertEquals(1, ahead.steps);
        assertEquals(Long.MIN_VALUE, task.getNextLoadPosition());
        // Once every loader has finished, nothing can move, so the call returns false.
        assertFalse(task.continueLoading(0));
    }

    @Test
    public void getOrCreateReferenceKeepsOnePerKey() {
        MultiTypeTask task = new MultiTypeTask(28);
        assertSame(task.getOrCreateReference("a"), task.getOrCreateReference("a"));
        assertNotSame(task.getOrCreateReference("a"), task.getOrCreateReference("b"));
    }
}
