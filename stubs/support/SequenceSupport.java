// Stand-in for the Kotlin stdlib class that the sequences facade (SequencesKt) extends; it declares nothing.
package support;

public class SequenceSupport {
}
