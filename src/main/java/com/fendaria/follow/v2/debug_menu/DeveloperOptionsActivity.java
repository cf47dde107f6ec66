/*
 * Debug list with a trend-visibility override entry and a country-selection entry; cultureManager
 * would be filled by the base onCreate's injection. onCreate here throws IllegalStateException
 * without calling the base, so neither injection nor list setup runs.
 */
package com.fendaria.follow.v2.debug_menu;

import android.os.Bundle;

import com.fendaria.follow.v2.controller.CultureManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeveloperOptionsActivity extends BasicListActivity {

	@Inject CultureManager cultureManager;

	public void onCreate(Bundle savedInstanceState) {
		throw new IllegalStateException(
				"Cannot be accessed outside debug mode");
	}

	@Override
	protected final List<MenuItem> buildItems() {
		List<MenuItem> menuItems = new ArrayList<>();
		menuItems.add(new TrendVisibilityOverrideItem(this));
		menuItems.add(new CountrySelectedItem(this));
		return menuItems;
	}
}
