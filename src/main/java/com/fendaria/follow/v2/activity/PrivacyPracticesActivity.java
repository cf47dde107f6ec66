/*
 * Shows a fixed page from its layout. Leaving it, by the back button or any other finish call,
 * plays the slide-back animation.
 */
package com.fendaria.follow.v2.activity;

import android.os.Bundle;
import android.view.View;

import com.fendaria.follow.region5.mmol.R;

/**
 * The privacy practices: what the app keeps and sends.
 */
public class PrivacyPracticesActivity extends DependencyInjectionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_practices);
    }

    /**
     * overridePendingTransition must come right after finish to replace the closing animation, so
     * every way out slides the same.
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
