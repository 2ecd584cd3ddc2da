/*
 * Adds no members, and SequenceJoinKt reaches SequenceSupport through this class.
 */
package sequences;

import support.SequenceSupport;

public class SequenceBase extends SequenceSupport {
}
