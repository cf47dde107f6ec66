package com.fendaria.follow.v2.debug_menu;

/**
 * Debug menu row that opens the Firebase info screen.
 */
final class FirebaseInfoItem extends MenuItem {

	private final DebugMenuActivity activity;

	FirebaseInfoItem(DebugMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	String getTitle() {
		return "Firebase Info";
	}

	@Override
	void onClick() {
		activity.openActivity(FirebaseInfoActivity.class);
	}
}
