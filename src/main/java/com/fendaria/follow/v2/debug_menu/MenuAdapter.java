/*
 * Feeds a BasicListActivity's items list to a ListView, drawing each MenuItem as a built-in
 * two-line row with its title and optional detail. It reads activity.items on every call rather
 * than keeping its own copy, so rows rebuilt by the activity show once the list asks the adapter
 * again.
 */
package com.fendaria.follow.v2.debug_menu;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Shows the rows a debug list built, white text on the list's black background.
 */
final class MenuAdapter extends BaseAdapter {

	private final BasicListActivity activity;

	MenuAdapter(BasicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Reuses a recycled row when the list offers one; only a fresh row is inflated.
		if (row == null) {
			row = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		MenuItem item = activity.items.get(position);
		TextView title = (TextView) row.findViewById(android.R.id.text1);
		TextView detail = (TextView) row.findViewById(android.R.id.text2);
		title.setText(item.getTitle());
		title.setTextColor(Color.WHITE);
		String detailText = item.getDetail();
		detail.setText(detailText);
		detail.setTextColor(Color.LTGRAY);
		// Set both ways because a recycled row may still show the previous row's detail; a null
		// detail hides the second line.
		detail.setVisibility(detailText == null ? View.GONE : View.VISIBLE);
		return row;
	}
}
