package com.fendaria.follow.v2.debug_menu;

/**
 * Firebase info row shown in place of the messages when none are stored.
 */
final class NoMessagesItem extends MenuItem {

	NoMessagesItem(FirebaseInfoActivity activity) {
	}

	@Override
	String getTitle() {
		return "No Firebase messages";
	}
}
