// Stand-in for the Google Mobile Ads SDK's embedded copy of ExoPlayer's VorbisUtil.CommentHeader: a Vorbis comment
// header.
package ads;

public final class VorbisCommentHeader {
    public final String vendor;
    /**
     * The real header also keeps its length in bytes.
     */
    public final String[] comments;

    public VorbisCommentHeader(String vendor, String[] comments) {
        this.vendor = vendor;
        this.comments = comments;
    }
}
