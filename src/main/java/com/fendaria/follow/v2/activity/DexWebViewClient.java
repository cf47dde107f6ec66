/*
 * Drives the web screen's progressBar from WebView's page callbacks: it shows when a page starts
 * and hides when the page finishes or fails. On an error, the not-available string is loaded as
 * HTML into the same view, in place of the failed page.
 */
package com.fendaria.follow.v2.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendaria.follow.region5.mmol.R;

/**
 * Shows the web page screen's spinner while a page loads; a page that fails is replaced by the
 * content-not-available text.
 */
class DexWebViewClient extends WebViewClient {

    /**
     * The activity's progressBar must already be set when a page starts loading, because every
     * callback here touches it.
     */
    private final DexWebViewActivity activity;

    DexWebViewClient(DexWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.progressBar.setVisibility(View.GONE);
        // The resource text is loaded with the "text/html" type, so any markup in the string is
        // rendered.
        view.loadData(activity.getText(R.string.web_view_content_not_available).toString(), "text/html", null);
    }
}
