package com.fendaria.follow.v2.debug_menu;

/**
 * Firebase info row that exports the stored messages to a file and offers to e-mail it, once the
 * storage permission is granted.
 */
final class ExportMessagesItem extends MenuItem {

	private final FirebaseInfoActivity activity;

	ExportMessagesItem(FirebaseInfoActivity activity) {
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
