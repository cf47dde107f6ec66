package com.fendaria.follow.v2.debug_menu;

/**
 * Developer option row that shows whether a country has been selected.
 */
final class CountrySelectedItem extends MenuItem {

	private final DeveloperOptionsActivity activity;

	CountrySelectedItem(DeveloperOptionsActivity activity) {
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
