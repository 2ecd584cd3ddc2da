// Stand-in for the Google Mobile Ads SDK's media controller.
package ads;

public class MediaController {
    public ProgressListener listener;
}
