package com.fendaria.follow.v2.debug_menu;

import com.fendaria.follow.region5.mmol.R;

/**
 * Firebase info row with the software number, as the exported log mail gives it.
 */
final class SwNumberItem extends MenuItem {

	private final FirebaseInfoActivity activity;

	SwNumberItem(FirebaseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	String getTitle() {
		return activity.getString(R.string.sw_number) + " SW10930";
	}
}
