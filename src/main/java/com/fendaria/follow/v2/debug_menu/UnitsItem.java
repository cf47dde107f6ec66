package com.fendaria.follow.v2.debug_menu;

import com.fendaria.follow.v2.util.Units;

/**
 * Firebase info row with the glucose units the app shows alerts and readings in.
 */
final class UnitsItem extends MenuItem {

	UnitsItem(FirebaseInfoActivity activity) {
	}

	@Override
	String getTitle() {
		return "Units: " + Units.getUnitsLabel();
	}
}
