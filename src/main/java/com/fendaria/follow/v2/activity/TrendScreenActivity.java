/*
 * Shows one followed subscription: its name, latest reading, trend arrow, delay text and a graph
 * covering 3, 6, 12 or 24 hours. Each time the screen comes to the front, onResume sets everything
 * up again: bus registration, a receiver for internal notifications tied to the subscription id
 * from the launching intent, a 30-second refresh timer and a full refresh. onPause undoes the
 * registrations, timer and session. Bus events then call back in to refresh on the UI thread, to
 * go up when the subscription is gone or inactive, or to switch to the compatibility screen.
 * followController supplies subscribers, readings and refresh times, all keyed by
 * subscriptionGuid.
 */
package com.fendaria.follow.v2.activity;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.util.AutoFitTextView;
import com.fendaria.follow.v2.util.Units;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.fendaria.follow.v2.events.AcknowledgeAllEvent;
import com.fendaria.follow.v2.events.CompatibilityEvent;
import com.fendaria.follow.v2.events.ExtraEvent;
import com.fendaria.follow.v2.events.RefreshScreenEvent;
import com.fendaria.follow.v2.events.TrendPermissionEvent;
import com.fendaria.follow.v2.events.UpdatePublisherEgvsErrorEvent;
import com.fendaria.follow.v2.events.UpdatePublisherEgvsEvent;
import com.fendaria.follow.v2.model.CompatibilityInfo;
import com.fendaria.follow.v2.model.ConnectionStatus;
import com.fendaria.follow.v2.model.EgvReading;
import com.fendaria.follow.v2.model.SubscriptionDto;
import com.fendaria.follow.v2.session.ScreenSession;
import com.fendaria.follow.v2.util.Clock;

import java.util.List;

import javax.inject.Inject;

public class TrendScreenActivity extends DependencyInjectionActivity {

	@Inject
	FollowController followController;
	@Inject NotificationPublisher notificationPublisher;
	@Inject Bus bus;
    @Inject ForegroundSubscriptionNotificationReceiver foregroundReceiver;

	private TextView personNameView;
	private TextView delayView;
	private AutoFitTextView egvView;
	private TextView unitsView;
	private ImageView trendArrowView;
	ImageView graphView;
	/**
	 * Last list fetched by refreshTrendViews; it has package visibility, so helper classes in this
	 * package can read it.
	 */
	List<EgvReading> readings;
	SubscriptionDto subscriber;
    String subscriptionGuid;
	ScreenSession screenSession;
	/**
	 * onResume cancels and replaces it each time and onPause cancels it, so at most one timer from
	 * this activity is running.
	 */
	public CountDownTimer refreshTimer;
	private NoInternetStatus internetStatus = new NoInternetStatus();
	/**
	 * Static, so shared by every instance; when true, updateEgvVisibility always chooses VISIBLE.
	 */
	public static boolean visibilityOverride;
	/**
	 * Picks which hour button appears pressed; a value other than 3, 6, 12 or 24 leaves all eight
	 * button views as they were.
	 */
	int graphHours = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getResources();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trend_screen);
	}

	private String getSubscriptionGuid() {
		// see if the activity was started with a subscription ID
        Intent intent = getIntent();
		// Returns null when the intent has no such extra, and that null then flows into the
		// receiver and controller lookups.
		return intent.getStringExtra("com.fendaria.follow.subscriptionGuid");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with unregister in onPause, so bus events reach only a resumed screen.
		bus.register(this);

        subscriptionGuid = getSubscriptionGuid();

       	foregroundReceiver.setSubscriptionId(subscriptionGuid);
        IntentFilter intentFilter = new IntentFilter("com.fendaria.follow.action.INTERNAL_NOTIFICATION");
        // Among receivers of an ordered broadcast for this action, a higher priority runs earlier.
        intentFilter.setPriority(2);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        registerReceiver(foregroundReceiver, intentFilter, RECEIVER_NOT_EXPORTED);

        subscriber = followController.getSubscriber(subscriptionGuid);

		// Leave the trend screen when the subscription is gone or no longer active
		if (subscriber == null || !subscriber.isActive()) {
			// onResume keeps going after this call; refreshTrendViews returns early when the
			// subscriber is null.
			navigateUp();
		}

		notificationPublisher.start();

		screenSession = new ScreenSession();
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		// 30000 ms, so the countdown runs for 30 seconds.
		refreshTimer = new RefreshCountDownTimer(this,
				30000L);
		refreshTimer.start();
		// Inflating again replaces the views from onCreate, so every later findViewById sees the
		// new views.
		setContentView(R.layout.activity_trend_screen);
		findViewById(R.id.trendscreen_thumbnail).setBackground(followController.getThumbnail(subscriptionGuid));
		refreshScreen();
		updateNoInternetMessage();
		followController.setCurrentActivity(this);
	}

	// Updates the graph buttons, the readings and the subscriber's views
	final void refreshTrendViews() {
		// set highlighted buttons for desired graph hours
		if (graphHours == 3) {
			// Each branch shows the pressed image for the chosen span and the plain images of the
			// other three, and hides the rest. With graphHours 6, hr6_pressed, hr3, hr12 and hr24
			// are visible, while hr6, hr3_pressed, hr12_pressed and hr24_pressed are gone.
			showView(R.id.trendscreen_hr3_pressed);
			showView(R.id.trendscreen_hr6);
			showView(R.id.trendscreen_hr12);
			showView(R.id.trendscreen_hr24);
			hideView(R.id.trendscreen_hr3);
			hideView(R.id.trendscreen_hr6_pressed);
			hideView(R.id.trendscreen_hr12_pressed);
			hideView(R.id.trendscreen_hr24_pressed);
		} else if (graphHours == 6) {
			showView(R.id.trendscreen_hr6_pressed);
			showView(R.id.trendscreen_hr3);
			showView(R.id.trendscreen_hr12);
			showView(R.id.trendscreen_hr24);
			hideView(R.id.trendscreen_hr6);
			hideView(R.id.trendscreen_hr3_pressed);
			hideView(R.id.trendscreen_hr12_pressed);
			hideView(R.id.trendscreen_hr24_pressed);
		} else if (graphHours == 12) {
			showView(R.id.trendscreen_hr12_pressed);
			showView(R.id.trendscreen_hr3);
			showView(R.id.trendscreen_hr6);
			showView(R.id.trendscreen_hr24);
			hideView(R.id.trendscreen_hr12);
			hideView(R.id.trendscreen_hr3_pressed);
			hideView(R.id.trendscreen_hr6_pressed);
			hideView(R.id.trendscreen_hr24_pressed);
		} else if (graphHours == 24) {
			showView(R.id.trendscreen_hr24_pressed);
			showView(R.id.trendscreen_hr3);
			showView(R.id.trendscreen_hr6);
			showView(R.id.trendscreen_hr12);
			hideView(R.id.trendscreen_hr24);
			hideView(R.id.trendscreen_hr3_pressed);
			hideView(R.id.trendscreen_hr6_pressed);
			hideView(R.id.trendscreen_hr12_pressed);
		}

		readings = followController.getReadings(subscriptionGuid);

		// Looked up again because the subscription may have changed since onResume or the last
		// event.
		subscriber = followController.getSubscriber(subscriptionGuid);
		// A removed subscription has no views to fill; the screen is on its way up.
		if (subscriber == null) {
			return;
		}
        personNameView = (TextView) findViewById(R.id.trendscreen_person_name);
        personNameView.setText(subscriber.getName());
		delayView = (TextView) findViewById(R.id.trendscreen_delay);
		egvView = (AutoFitTextView) findViewById(R.id.trendscreen_egv);
		unitsView = (TextView) findViewById(R.id.trendscreen_units);
		trendArrowView = (ImageView) findViewById(R.id.trendscreen_trendarrow);

        // When disconnected, the reading shows dashes in black and the delay text shows the status
        // upper-cased for the current locale. The arrow turns INVISIBLE, so it keeps its space.
        // Otherwise TrendViewBinder fills the same four views.
        if (subscriber.getConnectionStatus().equals(ConnectionStatus.Disconnected)) {
            egvView.setText(getString(R.string.t_dashes));
            egvView.setTextColor(getResources().getColor(R.color.dex_glucose_black));
            delayView.setText(getString(R.string.t_status_disconnected).toUpperCase(getResources().getConfiguration().locale));
            trendArrowView.setVisibility(View.INVISIBLE);
            unitsView.setText(Units.getUnitsLabel());
        }
		else {
			TrendViewBinder.bind(this, subscriber, egvView, unitsView, delayView, trendArrowView, followController);
	    }

		graphView = (ImageView) findViewById(R.id.trendscreen_graph);

		// Graph drawing waits for the next global layout pass; each call to this method adds one
		// more listener to the observer.
		graphView.getViewTreeObserver().addOnGlobalLayoutListener(new GraphLayoutListener(this, this));
	}
	
	final void refreshScreen() {
		updateEgvVisibility(true);
		// Request fresh readings for this subscription
		followController.refreshReadings(subscriptionGuid);
		refreshTrendViews();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Undoes onResume; unregisterReceiver throws IllegalArgumentException for a receiver that
		// is not registered, so these calls depend on onResume having run.
		bus.unregister(this);
        unregisterReceiver(foregroundReceiver);
        foregroundReceiver.reset();

		// Non-null here, because onResume always sets the timer before the matching onPause.
		refreshTimer.cancel();
		screenSession = null;
	}
	
	@Override
	public void onBackPressed() {
		navigateUp();
	}
	
	public void onClickHome(View v) {
		navigateUp();
	}

	public void onClickSettings(View v) {
		// Reads the id from the intent again instead of using the field, and passes it on to the
		// alert settings screen.
		String subscriptionGuid = getSubscriptionGuid();
		Intent i = new Intent(this, AlertSettingsActivity.class);
		i.putExtra("com.fendaria.follow.subscriptionGuid", subscriptionGuid);
		startActivity(i);
	}

	private void navigateUp() {
		Intent upIntent = NavUtils.getParentActivityIntent(this);
		// Builds a new back stack when the parent does not belong to this task or this activity is
		// the task's root; otherwise it returns to the existing parent.
		if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
			TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
		} else {
			NavUtils.navigateUpTo(this, upIntent);
		}
	}

	public void go3hrGraph(View v) {
		graphHours = 3;
		refreshTrendViews();
	}

	public void go6hrGraph(View v) {
		graphHours = 6;
		refreshTrendViews();
	}

	public void go12hrGraph(View v) {
		graphHours = 12;
		refreshTrendViews();
	}

	public void go24hrGraph(View v) {
		graphHours = 24;
		refreshTrendViews();
	}

	private void showView(int viewId) {
		View view = findViewById(viewId);
		// The enabled state follows visibility, so hidden buttons cannot take clicks.
		view.setVisibility(View.VISIBLE);
		view.setEnabled(true);
	}

	private void hideView(int viewId) {
		View view = findViewById(viewId);
		view.setVisibility(View.GONE);
		view.setEnabled(false);
	}
	
	/** --------------------------------------------------------------------
	 * Otto Methods
	 * --------------------------------------------------------------------**/

	// Readings were updated, request a screen refresh so it will show the newest data
	@Subscribe
	public void evUpdatePublisherEgvs(UpdatePublisherEgvsEvent event) {
		// Clearing the stored error before the refresh lets the connection message disappear after
		// a successful update.
		internetStatus.clearError();
		refreshOnUiThread();
	}

	// Trend permission has changed for this subscriber
	@Subscribe
	public void evTrendPermission(TrendPermissionEvent event) {
		subscriber = followController.getSubscriber(subscriptionGuid);
		if (subscriber == null || !subscriber.isActive()) {
			// Without pending alerts, go up to the dashboard; otherwise stay and update the screen
			if (!foregroundReceiver.hasPendingAlerts()) {
				navigateUp();
			}
			else {
				refreshOnUiThread();
			}
		}
	}

	// Updating the readings failed; show the error
	@Subscribe
	public void evUpdatePublisherEgvsError(UpdatePublisherEgvsErrorEvent event) {
		// The error is stored before the refresh, so updateNoInternetMessage can show it.
		internetStatus.refreshWithError(getApplicationContext(), event.getError());
		refreshOnUiThread();
	}

	private void refreshOnUiThread() {
		// Refresh screen on the UI thread
		runOnUiThread(new UiRefreshTask(this));
	}
	
	// Alarms of this subscriber were acknowledged; leave the trend screen if the
	// subscription is gone or no longer active
	@Subscribe
	public void evAcknowledgeAllSubscriberAlarms(AcknowledgeAllEvent event) {
		subscriber = followController.getSubscriber(subscriptionGuid);
		if (subscriber == null || !subscriber.isActive()) {
			navigateUp();
		}
	}

	// Update the screen's visibility to known state
	private void updateEgvVisibility(boolean show) {
		final int state;
		// visibilityOverride forces VISIBLE even when show is false; the calls shown all pass
		// true.
		if (show || visibilityOverride) {
			state = View.VISIBLE;
		} else {
			state = View.GONE;
		}
		runOnUiThread(new EgvVisibilityTask(this, state));
	}
	
	@Subscribe
	public void evRefreshScreen(RefreshScreenEvent event) {
		// Refresh the trend screen on the UI thread
		runOnUiThread(new ScreenRefreshTask(this));
	}
	
	// Show the connection status message, or hide it when there is none
	final void updateNoInternetMessage() {
        internetStatus.refresh(getApplicationContext());

		String message = internetStatus.getMessage();
		TextView noInternet = (TextView) findViewById(R.id.trendscreen_no_internet);
		// An empty message means there is nothing to report, so the view is cleared and removed
		// from layout.
		if (!message.isEmpty()) {
			noInternet.setText(message);
			noInternet.setVisibility(View.VISIBLE);
		} else {
			noInternet.setText("");
			noInternet.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void evCompatibility(CompatibilityEvent event) {
		// If the incompatible flag is on, then swap in an incompatible screen
		if (followController.isIncompatible()) {
			Intent intent = new Intent(this, CompatabilityActivity.class);
			// With CLEAR_TOP and SINGLE_TOP, an existing CompatabilityActivity in the task is
			// reused and the activities above it are cleared; finish also removes this screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			CompatibilityInfo compatInfo = followController.getCompatibilityInfo();
			intent.putExtra("validity", compatInfo.getValidity().getName());
			intent.putExtra("msg", compatInfo.getDetails().getMessage());
			intent.putExtra("upgradeurl", compatInfo.getDetails().getUpgradeUrl());
			intent.putExtra("moreinfourl", compatInfo.getDetails().getMoreInfoUrl());
			startActivity(intent);
			finish();
		}
	}

	// True when the newest reading is 5.5 to 7.5 minutes old, when either time lies in the
	// future, or when both the newest reading and the last refresh are at least 5 minutes old
	boolean shouldRefreshReadings() {
		long now = Clock.now();
		List<EgvReading> list = followController.getReadings(subscriptionGuid);
		// With no readings the reading time counts as 0, so sinceLastReading equals now. For
		// example, a newest reading 6 minutes old gives 360000, which falls inside 330000–450000
		// and returns true.
		long sinceLastReading = now - (list.size() > 0 ? list.get(list.size() - 1).getTimestamp() : 0L);
		if (330000L <= sinceLastReading && 450000L >= sinceLastReading) {
			return true;
		}
		long sinceLastRefresh = now - followController.getLastRefreshTime(subscriptionGuid);
		// A negative difference means a time in the future and forces true. For example, a reading
		// 8 minutes old (480000) with the last refresh 4 minutes ago (240000) gives false, but
		// once 5 minutes (300000) have passed since the refresh it gives true.
		return !(0L <= sinceLastRefresh && 0L <= sinceLastReading)
				|| (300000L <= sinceLastRefresh && 300000L <= sinceLastReading);
	}

	void startReadingsRefresh() {
		updateEgvVisibility(true);
		followController.refreshReadings(subscriptionGuid);
	}

	void ensureUpdating() {
		// Starts an update only when none is running, so repeated calls do not start a second one.
		if (!followController.isUpdating()) {
			followController.startUpdate();
		}
	}

	@Subscribe
	public void evExtra(ExtraEvent event) {
	}
}
