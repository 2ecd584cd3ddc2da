// Stand-in for the Google Mobile Ads SDK's embedded copy of ExoPlayer's VorbisUtil.CommentHeader: a Vorbis comment
// header.
package h3;

public final class x_2 {
    public final String vendor;
    public final String[] comments;

    public x_2(String vendor, String[] comments) {
        this.vendor = vendor;
        this.comments = comments;
    }
}
