/*
 * Shows the EULA page in a WebView and lets the user accept or refuse it. The page is reloaded on
 * each resume and loading is stopped on pause, and the agree button stays disabled until a page
 * finishes loading. Agreeing records acceptance with the controller and moves on to
 * Tutorial2Activity; confirming a refusal finishes the screen and ends the process.
 */
package com.fendaria.follow.v2.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;
import com.squareup.otto.Bus;

import javax.inject.Inject;

@SuppressWarnings("FieldCanBeLocal")
public class EulaActivity extends DependencyInjectionActivity {

    Button agreeButton;

    private WebView webView = null;
    Boolean eulaAccepted = true;

    @Inject FollowController controller;
    @Inject Bus bus;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eula);

        agreeButton = (Button) findViewById(R.id.eula_agree);

        showProgress(true);

        // Agree stays off until onPageFinished, so it cannot be tapped before the text has loaded.
        agreeButton.setEnabled(false); // no agreement yet...

        webView = (WebView) findViewById(R.id.eula_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        WebViewClient wvc = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap icon) {
                showProgress(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
                // enable the agree button...
                agreeButton.setEnabled(true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showProgress(false);
                // On a load error the view is filled with a local not-available message and an
                // alert is shown.
                view.loadData(getText(R.string.web_view_content_not_available).toString(), "text/html", null);
                DpAlert.showUnableToLoadEula(EulaActivity.this);
            }

        };

        webView.setWebViewClient(wvc);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
        // loading it every time the screen is shown
        webView.loadUrl(getString(R.string.eula_url));
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
        // Any page still loading is stopped; onResume loads it again from the start.
        webView.stopLoading();
    }


    public void onClickAgree(@SuppressWarnings("unused") View button) {
        // track the acceptance in the controller...
        controller.setEulaAccepted(true);
        startActivity(new Intent(EulaActivity.this, Tutorial2Activity.class));
        finish(); // to keep the back button out of there
    }

    public void onClickDisagree(@SuppressWarnings("unused") View button){
        // The positive button is labelled cancel and only closes the dialog; the negative button,
        // labelled confirm, is the one that quits.
        new AlertDialog.Builder(EulaActivity.this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(R.string.eula_disagree_confirmation_title)
                .setMessage(R.string.eula_disagree_confirmation_body)
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // stay on this screen
                    }
                })
                .setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // finish runs before killProcess ends the app's process.
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).create().show();
    }


}
