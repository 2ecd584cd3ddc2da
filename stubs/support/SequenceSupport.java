// Stand-in for the kotlin-stdlib class that the sequences facade (SequencesKt) extends, package-private there; it
// declares nothing.
package support;

public class SequenceSupport {
}
