package com.fendaria.follow.v2.debug_menu;

/**
 * Debug menu row that closes the debug menu.
 */
final class CloseItem extends MenuItem {

	private final DebugMenuActivity activity;

	CloseItem(DebugMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	String getTitle() {
		return "Close";
	}

	@Override
	void onClick() {
		activity.finish();
	}
}
