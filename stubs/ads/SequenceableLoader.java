// Stand-in for the Google Mobile Ads SDK's embedded copy of ExoPlayer's SequenceableLoader: a loader that loads up
// to a position.
package ads;

public interface SequenceableLoader {
    // the position it loads next, or Long.MIN_VALUE when finished
    long getNextLoadPosition();

    boolean continueLoading(long position);
}
