/*
 * First tutorial screen: the forward button goes to the second tutorial page when the EULA has
 * already been accepted, and to the EULA screen otherwise. Either way it slides in from the right.
 */
package com.fendaria.follow.v2.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;

import javax.inject.Inject;

public class Tutorial1Activity extends DependencyInjectionActivity {

	@Inject
	FollowController followController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial1);
	}

	public void onClickForward(View view) {
		boolean eulaAccepted = followController.getLocalPhoneSettings().isEulaAccepted();
		// The setting is read on each click, so accepting the EULA elsewhere changes where forward
		// leads next time.
		Intent intent = eulaAccepted ? new Intent(this, Tutorial2Activity.class)
				: new Intent(this, EulaActivity.class);
		ActivityOptions options = ActivityOptions
				.makeCustomAnimation(this, R.anim.slide_in_right,
						R.anim.slide_out_left);
		startActivity(intent, options.toBundle());
	}
}
