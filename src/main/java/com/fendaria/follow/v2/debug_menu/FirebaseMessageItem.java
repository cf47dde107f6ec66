package com.fendaria.follow.v2.debug_menu;

/**
 * Firebase info row with one stored message.
 */
final class FirebaseMessageItem extends MenuItem {

	private final String message;

	FirebaseMessageItem(FirebaseInfoActivity activity, String message) {
		this.message = message;
	}

	@Override
	String getTitle() {
		return message;
	}
}
