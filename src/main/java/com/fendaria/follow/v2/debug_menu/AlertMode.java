package com.fendaria.follow.v2.debug_menu;

import com.fendaria.follow.v2.util.Units;

/**
 * Firebase info row with the glucose units the app shows alerts and readings in. Not the alert
 * settings screen's mode enum of the same name in the activity package.
 */
final class AlertMode extends MenuItem {

	AlertMode(FirebaseInfoActivity activity) {
	}

	@Override
	String getTitle() {
		return "Units: " + Units.getUnitsLabel();
	}
}
