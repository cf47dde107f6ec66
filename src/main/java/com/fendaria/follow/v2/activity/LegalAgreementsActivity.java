package com.fendaria.follow.v2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;

import javax.inject.Inject;

/**
 * Shows the legal agreements. With "force" the user must accept them: Accept records them and
 * hands back to StartupActivity, which goes on with its next step. Without "canGoBack" there is
 * no way back.
 */
public class LegalAgreementsActivity extends DependencyInjectionActivity {
    @Inject
    FollowController followController;

    private WebView webView = null;
    private boolean canGoBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_agreements);

        boolean force = getIntent().getBooleanExtra("force", false);
        canGoBack = getIntent().getBooleanExtra("canGoBack", true);
        findViewById(R.id.legal_btn_accept).setVisibility(force ? View.VISIBLE : View.GONE);
        findViewById(R.id.legal_btn_back).setVisibility(canGoBack ? View.VISIBLE : View.GONE);

        webView = (WebView) findViewById(R.id.legal_webview);
        webView.setWebViewClient(new TermsWebViewClient(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.loadUrl(getString(R.string.terms_of_use_url));
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.stopLoading();
    }

    @Override
    public void onBackPressed() {
        if (canGoBack) {
            super.onBackPressed();
        }
    }

    public void onClickBack(View view) {
        finish();
    }

    public void onClickAccept(View view) {
        followController.setLegalAgreementsAccepted(true);
        // The same flags as the other screens that hand back to the startup.
        Intent intent = new Intent(this, StartupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
