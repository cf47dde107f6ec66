package com.fendaria.follow.v2.debug_menu;

/**
 * Debug menu row that closes the debug menu. Not the alert settings screen's updater of the same
 * name in the activity package.
 */
final class SavePublisherUiUpdater extends MenuItem {

	private final DebugMenuActivity activity;

	SavePublisherUiUpdater(DebugMenuActivity activity) {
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
