/*
 * Shows the statement's layout. Every way of closing it, the back button included, slides it out
 * to the right, with the screen below sliding in from the left.
 */
package com.fendaria.follow.v2.activity;

import android.os.Bundle;
import android.view.View;

import com.fendaria.follow.region5.mmol.R;

/**
 * The safety statement.
 */
public class SafetyStatementActivity extends DependencyInjectionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_statement);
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
