package com.fendaria.follow.v2.debug_menu;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands a tap on a debug list row to that row.
 */
final class MenuItemClickListener implements AdapterView.OnItemClickListener {

	private final BasicListActivity activity;

	MenuItemClickListener(BasicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.items.get(position).onClick();
	}
}
