// Stand-in for the Google Mobile Ads SDK's media progress listener.
package ads;

public interface ProgressListener {
    void onProgress(boolean playing, long position);
}
