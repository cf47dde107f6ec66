package com.fendaria.follow.v2.debug_menu;

import com.fendaria.follow.region5.mmol.R;

/**
 * Firebase info row with the app's version name.
 */
final class SwVersionItem extends MenuItem {

	private final FirebaseInfoActivity activity;

	SwVersionItem(FirebaseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	String getTitle() {
		return activity.getString(R.string.sw_version) + " " + activity.getAppVersion();
	}
}
