/*
 * Shows the terms of use page in a WebView. The URL is loaded from resources on each resume, any
 * load in progress is stopped on pause, and every exit slides in from the left.
 */
package com.fendaria.follow.v2.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;

import javax.inject.Inject;

/**
 * Allow user to view the Terms of Use.
 */
public class TermsOfUseActivity extends DependencyInjectionActivity {
    @Inject
    FollowController followController;

    private WebView webView = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use);

        setLoading(false);


        webView = (WebView) findViewById(R.id.terms_of_use_webview);
        webView.setWebViewClient(new TermsWebViewClient(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume, not onCreate, restarts the page whenever the screen returns after
        // onPause stopped it.
        webView.loadUrl(getString(R.string.terms_of_use_url));
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.stopLoading();
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set right after finish, so the back press and the back button both use
        // the same slide animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void onClickBack(View v) {
        finish();
    }
}
