/*
 * Runs the About screen. Each click handler builds an Intent and passes it to open, which starts
 * the target screen with a slide in from the right. finish plays the mirror slide, so leaving
 * matches entering. Opening the screen marks About as seen in the controller's local phone
 * settings and saves them straight away.
 */
package com.fendaria.follow.v2.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;

import javax.inject.Inject;

/**
 * The About screen: links to the product information, safety statement, privacy practices, terms
 * of use, FAQ, the website and the tutorial. Once seen, the tutorial's last screen comes back here.
 */
public class AboutScreenActivity extends DependencyInjectionActivity {

    @Inject FollowController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_screen);
        // Sets the flag and saves it at once, so the flag is kept even if the user leaves
        // immediately. Setting it without saveSettings would change only the settings held in
        // memory.
        controller.getLocalPhoneSettings().setAboutSeen(true);
        controller.saveSettings();
    }

    public void onClickProductInfo(View view) {
        open(new Intent(this, ProductInfoActivity.class));
    }

    public void onClickSafetyStatement(View view) {
        open(new Intent(this, SafetyStatementActivity.class));
    }

    public void onClickPrivacyPractices(View view) {
        open(new Intent(this, PrivacyPracticesActivity.class));
    }

    public void onClickTermsOfUse(View view) {
        open(new Intent(this, TermsOfUseActivity.class));
    }

    public void onClickFaq(View view) {
        open(new Intent(this, FaqListActivity.class));
    }

    /**
     * The web screen gets its heading and address as the "TITLE" and "URL" extras. These are the
     * same keys FaqListAdapter gives FaqItemActivity.
     */
    public void onClickWebsite(View view) {
        Intent intent = new Intent(this, DexWebViewActivity.class);
        intent.putExtra("TITLE", getString(R.string.about_website));
        intent.putExtra("URL", getString(R.string.fendaria_url));
        open(intent);
    }

    public void onClickInstructions(View view) {
        open(new Intent(this, Tutorial1Activity.class));
    }

    /**
     * Every forward navigation from this screen goes through here, so all of them use the same
     * right-to-left slide.
     */
    private void open(Intent intent) {
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_right, R.anim.slide_out_left).toBundle());
    }

    /**
     * The Back button and onClickBack both end up here. The transition is overridden after
     * super.finish, so closing plays the reverse slide.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void onClickBack(View view) {
        finish();
    }
}
