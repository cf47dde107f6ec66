/*
 * Fourth tutorial page: shows its layout and names Tutorial5Activity as the next page for
 * TutorialBaseActivity.
 */
package com.fendaria.follow.v2.activity;

import android.os.Bundle;

import com.fendaria.follow.region5.mmol.R;

public class Tutorial4Activity extends TutorialBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial4);
    }

	@Override
	final protected Class<?> getNextActivity() {
		return Tutorial5Activity.class;
	}
}
