/*
 * Opens the URL passed under the URL extra in a WebView with JavaScript and pinch zoom enabled.
 * Back steps through the page history before leaving the screen.
 */
package com.fendaria.follow.v2.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.fendaria.follow.region5.mmol.R;

public class DexWebViewActivity extends Activity {

    WebView webView;
    private String url;
    ProgressBarCircularIndeterminate progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dex_web_view);
        getIntent().getExtras().getString("TITLE", "?");
        // A missing URL extra falls back to a fixed default address.
        url = getIntent().getExtras().getString("URL", "home.example");


        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBarCircularIndeterminate) findViewById(R.id.webview_progressBar);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new DexWebViewClient(this));

        webView.getSettings().setBuiltInZoomControls(true);
        // Zoom gestures stay on while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);

        webView.loadUrl(url);
    }


    @Override
    public void onBackPressed() {
        // Back walks the WebView history first; only at its first page does the activity close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Let the system handle the back button
            super.onBackPressed();
        }
    }


}
