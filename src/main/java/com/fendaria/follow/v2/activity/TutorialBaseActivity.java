package com.fendaria.follow.v2.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.fendaria.follow.region5.mmol.R;

/**
 * Base of the tutorial screens 2 to 4, which inject nothing. Each layout's forward button calls
 * onClickForward, which opens the screen getNextActivity names.
 */
public abstract class TutorialBaseActivity extends ProgressActivity {

	protected abstract Class<?> getNextActivity();

	public void onClickForward(View view) {
		ActivityOptions options = ActivityOptions
				.makeCustomAnimation(this, R.anim.slide_in_right,
						R.anim.slide_out_left);
		startActivity(new Intent(this, getNextActivity()), options.toBundle());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Slides back to the left, mirroring the forward animation.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
