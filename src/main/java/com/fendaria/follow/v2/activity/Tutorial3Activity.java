/*
 * Third tutorial page: shows its layout and names Tutorial4Activity as the next page for
 * TutorialBaseActivity.
 */
package com.fendaria.follow.v2.activity;

import android.os.Bundle;

import com.fendaria.follow.region5.mmol.R;

public class Tutorial3Activity extends TutorialBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial3);
    }

	@Override
	final protected Class<?> getNextActivity() {
		return Tutorial4Activity.class;
	}
}
