package com.fendaria.follow.v2.debug_menu;

/**
 * Developer option row that shows whether a country has been selected. Not the alert settings
 * screen's listener of the same name in the activity package.
 */
final class SpinnerSelectionListener extends MenuItem {

	private final DeveloperOptionsActivity activity;

	SpinnerSelectionListener(DeveloperOptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	String getTitle() {
		return "Country Selected";
	}

	@Override
	String getDetail() {
		return activity.cultureManager.isCountrySet() ? "Yes" : "No";
	}
}
