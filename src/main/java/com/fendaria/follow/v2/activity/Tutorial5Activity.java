/*
 * Last tutorial screen: starting to follow marks the first run complete, then goes to a pending
 * invitation, the about screen or the dashboard, in that order of preference. Going back slides
 * the previous page in from the left.
 */
package com.fendaria.follow.v2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;

import com.fendaria.follow.v2.model.FollowedUser;

import javax.inject.Inject;

public class Tutorial5Activity extends DependencyInjectionActivity {

	@Inject
	FollowController followController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial5);
	}

	public void onClickStartFollowing(View view) {
		// Read before first-run is marked complete, so the choice below uses the stored value from
		// before this click.
		boolean aboutSeen = followController.getLocalPhoneSettings().isAboutSeen();
		followController.setFirstRunComplete(true);
		FollowedUser invitation = followController.getPendingInvitation();
		if (invitation != null) {
			Intent i = new Intent(this, InvitationActivity.class);
			i.putExtra("com.fendaria.follow.invitationId", invitation.getInvitationId());
			startActivity(i);
			// finishAffinity removes the tutorial screens below as well, so back does not return
			// to them; the about-screen path keeps them.
			finishAffinity();
		} else if (aboutSeen) {
			Intent i = new Intent(this, AboutScreenActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		} else {
			Intent i = new Intent(this, DashboardActivity.class);
			startActivity(i);
			finishAffinity();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
