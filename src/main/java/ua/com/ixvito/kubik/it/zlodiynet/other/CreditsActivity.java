/*
 * Shows a web page inside a toolbar screen. The page is picked by the integer extra "mode", and
 * for mode 3 also by the "msg" and "url" extras. onCreate must bind the views before it touches
 * the toolbar or the WebView. Remote loads first show the progress bar and install a
 * CreditsWebViewClient built with this activity. Pressing Up always leads back to
 * MsgHistoryActivity.
 */
package ua.com.ixvito.kubik.it.zlodiynet.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.progress.LoadingIndicator;
import app.ui.CreditsWebViewClient;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.activity.MsgHistoryActivity;

public class CreditsActivity extends AppCompatActivity {

    /**
     * Public reference to this activity, so code that only holds the activity can reach the public
     * views and progressListener.
     */
    public final CreditsActivity activity = this;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.toolbar)
    public Toolbar mToolBar;
    @BindView(R.id.webView)
    @SuppressLint("NonConstantResourceId")
    public WebView mWebView;
    @BindView(R.id.progressbar)
    @SuppressLint("NonConstantResourceId")
    public ProgressBar mProgressBar;

    /**
     * Switches the progress bar between VISIBLE and GONE. GONE also frees the bar's layout space.
     * It is public so holders of the activity can call it.
     */
    public final LoadingIndicator progressListener = new LoadingIndicator() {
        @Override
        public void show() {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void hide() {
            mProgressBar.setVisibility(View.GONE);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);
        // Fills mToolBar, mWebView and mProgressBar from the inflated layout. It must run after
        // setContentView and before any of those fields is used, or they are still null.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(mToolBar);
        ActionBar actionToolBar = getSupportActionBar();
        if (actionToolBar != null) {
            actionToolBar.setDisplayHomeAsUpEnabled(true);
            actionToolBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        // Installs a plain chrome client for every mode, before any page starts loading.
        mWebView.setWebChromeClient(new WebChromeClient());
        // 1: local credits page, 2: online help page, 3: message text or the given url
        int mode = getIntent().getExtras().getInt("mode", 1);
        // A missing "mode" extra reads as 1. Any value outside 1 to 3 hits default and leaves the
        // WebView empty.
        switch (mode) {
        case 1:
            mWebView.loadUrl("file:///android_asset/credits.html");
            break;
        case 2:
            progressListener.show();
            // The client is set before loadUrl so that it already handles this load.
            mWebView.setWebViewClient(new CreditsWebViewClient(activity));
            mWebView.loadUrl("https://help-site.example/%d0%bf%d0%be%d0%bc%d0%be%d1%89%d1%8c/");
            break;
        case 3:
            String data = getIntent().getExtras().getString("msg", "");
            String url = getIntent().getExtras().getString("url", "");
            // Example: mode 3 with url "" and msg "<b>Hi</b>" renders that HTML directly. Any
            // non-empty url is fetched instead, and msg is ignored.
            if (url.isEmpty()) {
                mWebView.loadData(data, "text/html", "UTF-8");
            } else {
                progressListener.show();
                mWebView.setWebViewClient(new CreditsWebViewClient(activity));
                mWebView.loadUrl(url);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public Intent getParentActivityIntent() {
        // Both parent-intent overrides build the same intent, so the framework Up path and the
        // support Up path behave alike. CLEAR_TOP with SINGLE_TOP returns to an existing
        // MsgHistoryActivity instead of stacking a new one.
        Intent intent = new Intent(this, MsgHistoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        Intent intent = new Intent(this, MsgHistoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
