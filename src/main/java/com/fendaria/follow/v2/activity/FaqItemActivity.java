/*
 * Reads the heading and the page address from the launching intent. It shows the heading and loads
 * the page into a WebView handled by TermsWebViewClient. Loading stops when the screen pauses, and
 * finish plays the slide-back animation.
 */
package com.fendaria.follow.v2.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;

/**
 * Shows one FAQ page: the heading in "TITLE", the page's URL in "URL".
 */
public class FaqItemActivity extends DependencyInjectionActivity {

    private WebView webView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_item);

        ((TextView) findViewById(R.id.faq_item_title)).setText(getIntent().getStringExtra("TITLE"));
        webView = (WebView) findViewById(R.id.faq_item_webview);
        webView.setWebViewClient(new TermsWebViewClient(this));
        String url = getIntent().getStringExtra("URL");
        // With no "URL" extra nothing is loaded, and the title still shows; setText with a null
        // "TITLE" shows empty text.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a load still running once the screen leaves the foreground. The page is not loaded
        // again on resume, because loading happens only in onCreate.
        webView.stopLoading();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void onClickBack(View view) {
        finish();
    }
}
