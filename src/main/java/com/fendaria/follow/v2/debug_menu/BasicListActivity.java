/*
 * Base for the debug list screens. onCreate saves the application context, has the application
 * inject this activity, then calls setUpList. setUpList fills items from the subclass's
 * buildItems, styles the ListView, and attaches a MenuAdapter and a MenuItemClickListener built on
 * this activity. refreshList and postToast hand their work to the UI thread, so either can be
 * called from any thread.
 */
package com.fendaria.follow.v2.debug_menu;

import android.app.ListActivity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fendaria.follow.v2.application.FollowApplication;

import java.util.List;

public abstract class BasicListActivity extends ListActivity {

	/**
	 * Static, so each new list activity overwrites it; it holds the application context, not an
	 * activity.
	 */
	protected static Context appContext;
	private ListAdapter listAdapter;
	List<MenuItem> items;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = getApplicationContext();
		FollowApplication app = (FollowApplication) getApplication();
		// Injection must come before setUpList, because subclasses read injected fields inside
		// buildItems.
		app.inject(this);

		setUpList();
	}

	protected static void postToast(final String msg) {
		new Handler(Looper.getMainLooper()).post(new ToastRunnable(msg));
	}

	public final void setUpList() {
		items = buildItems();
		ListView listView = getListView();
		listView.setDivider(new ColorDrawable(Color.WHITE));
		listView.setDividerHeight(1);
		getWindow().getDecorView().setBackgroundColor(Color.BLACK);

		listAdapter = new MenuAdapter(this);
		listView.setOnItemClickListener(new MenuItemClickListener(this));
		setListAdapter(listAdapter);
	}

	public final void refreshList() {
		BasicListActivity.this.runOnUiThread(new RefreshRunnable(this));
	}

	protected abstract List<MenuItem> buildItems();
}
