/*
 * Top debug menu listing the developer-options, Firebase-info and close entries, each built on
 * this activity; openActivity starts the given activity class. onCreate throws
 * IllegalStateException before calling the base onCreate, so no injection or list setup happens.
 */
package com.fendaria.follow.v2.debug_menu;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class DebugMenuActivity extends BasicListActivity {

	public void onCreate(Bundle savedInstanceState) {
		throw new IllegalStateException(
				"Cannot be accessed outside debug mode");
	}


	@Override
	protected final List<MenuItem> buildItems() {
		List<MenuItem> menuItems = new ArrayList<>();
		menuItems.add(new DeveloperOptionsItem(this));
		menuItems.add(new FirebaseInfoItem(this));
		menuItems.add(new CloseItem(this));
		return menuItems;
	}

	// Opens the given debug screen.
	void openActivity(Class<?> activityClass) {
		startActivity(new Intent(this, activityClass));
	}
}
