package com.fendaria.follow.v2.debug_menu;

/**
 * Debug menu row that opens the developer options.
 */
final class DeveloperOptionsItem extends MenuItem {

	private final DebugMenuActivity activity;

	DeveloperOptionsItem(DebugMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	String getTitle() {
		return "Developer Options";
	}

	@Override
	void onClick() {
		activity.openActivity(DeveloperOptionsActivity.class);
	}
}
