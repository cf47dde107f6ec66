package com.fendaria.follow.v2.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendaria.follow.region5.mmol.R;

/**
 * Keeps a web page screen loading while its page loads; a page that fails is replaced by the
 * content-not-available text. The terms of use, legal agreements and FAQ pages use it.
 */
class TermsWebViewClient extends WebViewClient {

    private final ProgressActivity activity;

    TermsWebViewClient(ProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.setLoading(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.setLoading(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.setLoading(false);
        view.loadData(activity.getText(R.string.web_view_content_not_available).toString(), "text/html", null);
    }
}
