/*
 * Flips the static TrendScreenActivity.visibilityOverride flag from the developer options list and
 * shows its current state as On or Off.
 */
package com.fendaria.follow.v2.debug_menu;

import com.fendaria.follow.v2.activity.TrendScreenActivity;

/**
 * Developer option row that turns the trend screen's visibility override on and off.
 */
final class TrendVisibilityOverrideItem extends MenuItem {

	private final DeveloperOptionsActivity activity;

	TrendVisibilityOverrideItem(DeveloperOptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	String getTitle() {
		return "Trend Screen Visibility Override";
	}

	@Override
	String getDetail() {
		return TrendScreenActivity.visibilityOverride ? "On" : "Off";
	}

	@Override
	void onClick() {
		TrendScreenActivity.visibilityOverride = !TrendScreenActivity.visibilityOverride;
		// Rebuilds the list so getDetail is read again and the row shows the new state.
		activity.refreshList();
	}
}
