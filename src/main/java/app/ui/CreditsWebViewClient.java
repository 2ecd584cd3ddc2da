/*
 * Relays WebView page loading on the credits screen to the activity. Page start and finish go to
 * its progressListener, and a failed resource load shows a long toast. Each finished page also
 * calls AdHelper.showInterstitial.
 */
package app.ui;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.util.AdHelper;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.other.CreditsActivity;

public class CreditsWebViewClient extends WebViewClient {

    public final CreditsActivity activity;

    public CreditsWebViewClient(final CreditsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onReceivedError(final WebView view,
                                final WebResourceRequest request,
                                final WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This overload also fires when a subresource such as an image fails, so one page can show
        // several toasts.
        Toast.makeText(activity, R.string.message_load_url_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressListener.onLoadStarted();
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        activity.progressListener.onLoadFinished();
        // Runs on every finished page, after the progress listener has been told that loading
        // ended.
        AdHelper.showInterstitial(activity, true);
    }
}
