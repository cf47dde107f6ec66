/*
 * Shows a compatibility verdict before the app is used. onResume reads the validity code, message
 * and two URLs from the launching intent, which DashboardActivity fills under the same keys. It
 * then titles and colours the heading to match, hides buttons whose URL is unusable, and fills a
 * scrollable message. The user can only leave through the click handlers, since back does nothing
 * and the home key is reported as handled. Continue records that the check was done and returns to
 * StartupActivity; exit saves settings and ends the process.
 */
package com.fendaria.follow.v2.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.log.Logger;
import com.squareup.otto.Bus;

import javax.inject.Inject;

@SuppressWarnings("static-access")
public class CompatabilityActivity extends DependencyInjectionActivity {


    @Inject  FollowController   controller;
    @Inject  Bus                bus;
    @Inject  Logger             logger;


    /**
     * Kept from the intent in onResume so the click handlers can open them later.
     */
    private String upgradeUrl, moreInfoUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compatability);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // otto event bus subscribe
        bus.register(this);

        Resources r = this.getResources();
        Intent intent = getIntent();
        final String validity = intent.getStringExtra("validity");
        String msg = intent.getStringExtra("msg");
        upgradeUrl = intent.getStringExtra("upgradeurl");
        moreInfoUrl = intent.getStringExtra("moreinfourl");
        // A message of NULLGUID is replaced by the localized server error text; any other message
        // is shown as received.
        if ( msg.contentEquals("NULLGUID") )
            msg = r.getString(R.string.t_share_server_error_message);

        final Button btnExit = (Button) findViewById(R.id.exit_app);
        // Hidden by default; only the InvalidUnsupportedEnvironment branch below shows it again.
        btnExit.setVisibility(View.GONE);

        final TextView compatTextHeading = (TextView) findViewById(R.id.compat_text_heading);

        // hide the moreinfo button when no usable URL was provided
        if (moreInfoUrl == null || moreInfoUrl.length() < 4) {
            final ImageButton btnHelpUrl = (ImageButton) findViewById(R.id.compat_btn_helpurl);
            btnHelpUrl.setVisibility(View.GONE);
        }
        // hide the upgradeapp button when no usable URL was provided
        if (upgradeUrl == null || upgradeUrl.length() < 4) {
            final Button btnUpgradeApp = (Button) findViewById(R.id.compat_btn_upgradeapp);
            btnUpgradeApp.setVisibility(View.GONE);
        }

        // Green is the default heading colour, kept for any validity not matched below. For
        // ValidEnvironmentWarn with a usable upgrade URL only the text changes, to update
        // available, and the green stays.
        compatTextHeading.setBackgroundColor(r.getColor(R.color.dex_green));

        // With a short or missing upgrade URL, for example an empty string (length 0 < 4), the
        // heading shows the warning in orange instead of update available.
        if (validity.contentEquals("ValidEnvironmentWarn")) {
            if (upgradeUrl == null || upgradeUrl.length() < 4) {
                compatTextHeading.setText(r.getString(R.string.t_warning));
                compatTextHeading.setBackgroundColor(r.getColor(R.color.dex_orange));
            } else {
                compatTextHeading.setText(r.getString(R.string.t_updateavailable));
            }
        }

        if (validity.contentEquals("UnsupportedEnvironment")) {
            compatTextHeading.setText(r.getString(R.string.t_warning));
            compatTextHeading.setBackgroundColor(r.getColor(R.color.dex_orange));

        }

        // The only branch that blocks use: the exit button is shown and continue is hidden, so the
        // user cannot proceed to the app from this screen.
        if (validity.contentEquals("InvalidUnsupportedEnvironment")) {
            compatTextHeading.setText(r.getString(R.string.t_incompatible));
            compatTextHeading.setBackgroundColor(r.getColor(R.color.dex_invalid_text));
            btnExit.setVisibility(View.VISIBLE);
            final Button btnContinueToApp = (Button) findViewById(R.id.continue_to_app);
            btnContinueToApp.setVisibility(View.GONE);
        }

        final TextView compatTextMessage = (TextView) findViewById(R.id.compat_text_message);
        // Scrolling movement lets a long message scroll inside the TextView.
        compatTextMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        compatTextMessage.setText(msg);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // otto event bus unsubscribe
        bus.unregister(this);
    }

    @Override
    public void onBackPressed() {
        // back is disabled on this screen
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                // Returning true reports the home key as handled; every other key goes to the
                // default handling.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onClicklaunchMoreInfoURL(View view) {
        Intent launchUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(moreInfoUrl));
        startActivity(launchUrlIntent);
    }

    public void onClickContinueToApp(View view) {
        // Recorded and saved before leaving. CLEAR_TOP with SINGLE_TOP reuses an existing
        // StartupActivity at the top of the task instead of stacking a new one, and finish drops
        // this screen.
        controller.setCompatibilityChecked(true);
        controller.saveSettings();
        // go to the startup page
        Intent intent = new Intent(this, StartupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void onClickUpdateApp(View view) {
        // open the upgrade URL
        Intent launchUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(upgradeUrl));
        startActivity(launchUrlIntent);
    }

    public void onClickExitApp(View view) {
        // Settings are saved first because the process is ended right after, with no further
        // chance to write them.
        controller.saveSettings();
        android.os.Process.killProcess(android.os.Process.myPid());
    }



}
