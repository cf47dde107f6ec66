package com.fendaria.follow.v2.debug_menu;

/**
 * Firebase info row that exports the stored messages to a file and offers to e-mail it, once the
 * storage permission is granted. Not the alert settings screen's listener of the same name in the
 * activity package.
 */
final class DetailsToggleListener extends MenuItem {

	private final FirebaseInfoActivity activity;

	DetailsToggleListener(FirebaseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	String getTitle() {
		return "Export Messages";
	}

	@Override
	void onClick() {
		activity.requestStoragePermission();
	}
}
