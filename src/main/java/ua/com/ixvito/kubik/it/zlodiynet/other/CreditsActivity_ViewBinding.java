/*
 * Looks up the toolbar, WebView and progress bar in the given root view by id and casts each to
 * its declared type. It stores them in CreditsActivity's public fields. ButterKnife's bind call
 * runs this constructor. A missing id or a view of the wrong type makes the lookup or cast fail at
 * bind time, not later.
 */
package ua.com.ixvito.kubik.it.zlodiynet.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class CreditsActivity_ViewBinding implements Unbinder {

    public CreditsActivity_ViewBinding(CreditsActivity target, View source) {
        target.mToolBar = Utils.castView(
                Utils.findRequiredView(source, R.id.toolbar, "field 'mToolBar'"),
                R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mWebView = Utils.castView(
                Utils.findRequiredView(source, R.id.webView, "field 'mWebView'"),
                R.id.webView, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.castView(
                Utils.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'"),
                R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    }

    /**
     * Leaves the bound fields in place; nothing is released here.
     */
    @Override
    public void unbind() {
    }
}
