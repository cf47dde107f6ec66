package com.fendaria.follow.v2.debug_menu;

import com.fendaria.follow.region5.mmol.R;

/**
 * Firebase info row with the subscriber account id stored on this phone.
 */
final class AccountIdItem extends MenuItem {

	private final FirebaseInfoActivity activity;

	AccountIdItem(FirebaseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	String getTitle() {
		return activity.getString(R.string.account_id) + " " + activity.followController.getLocalPhoneSettings().getAccountId();
	}
}
