/*
 * Supplies Dagger with a binding that builds and fills TrendScreenActivity instances. The linker
 * calls attach first, which looks up bindings for the four injected field types and for the
 * members of DependencyInjectionActivity. getDependencies then reports all five, so the graph can
 * resolve them before use. Both get and injectMembers go through injectFields, so attach must have
 * run before either call; otherwise the adapter fields are still null.
 */
package com.fendaria.follow.v2.activity;

import com.fendaria.follow.v2.controller.FollowController;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Joins the fields of the Dagger implementation of {@link TrendScreenActivity} with the
 * {@link Inject}-annotated fields of the super class, {@link DependencyInjectionActivity}.
 */
public final class TrendScreenActivity$$InjectAdapter extends Binding<TrendScreenActivity>
	implements MembersInjector<TrendScreenActivity>, Provider<TrendScreenActivity> {
	private Binding<FollowController> followControllerAdapter;
	private Binding<NotificationPublisher> notificationPublisherAdapter;
	private Binding<Bus> busAdapter;
	private Binding<ForegroundSubscriptionNotificationReceiver> foregroundReceiverAdapter;
	private Binding<DependencyInjectionActivity> superAdapter;

	@Override
	public void injectMembers(TrendScreenActivity activityToInject) {
		injectFields(activityToInject);
	}

	public TrendScreenActivity$$InjectAdapter() {
		// The first key names the provided type and the second, with the members/ prefix, names
		// its field injection; the false argument marks instances as not singletons.
		super("com.fendaria.follow.v2.activity.TrendScreenActivity", "members/com.fendaria.follow.v2.activity" +
			".TrendScreenActivity", false, TrendScreenActivity.class);
	}

	@Override
	public void attach(Linker linker) {
		followControllerAdapter = (Binding<FollowController>) linker.requestBinding("com.fendaria.follow.v2.controller.FollowController",
			TrendScreenActivity.class, getClass().getClassLoader());
		notificationPublisherAdapter = (Binding<NotificationPublisher>) linker.requestBinding("com.fendaria.follow.v2.activity.NotificationPublisher",
			TrendScreenActivity.class, getClass().getClassLoader());
		busAdapter = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus",
				TrendScreenActivity.class, getClass().getClassLoader());
		foregroundReceiverAdapter = (Binding<ForegroundSubscriptionNotificationReceiver>) linker.requestBinding("com.fendaria.follow.v2.activity.ForegroundSubscriptionNotificationReceiver",
				TrendScreenActivity.class, getClass().getClassLoader());
		// The members/ key asks for the superclass's field-injection binding rather than a
		// provider of a DependencyInjectionActivity, so inherited fields are filled on this same
		// object.
		superAdapter = (Binding<DependencyInjectionActivity>) linker.requestBinding("members/com.fendaria.follow.v2.activity" + ".DependencyInjectionActivity", TrendScreenActivity
			.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All five go into the members-injection set, because this adapter only fills fields and
		// calls the no-argument constructor.
		injectMembersBindings.add(followControllerAdapter);
		injectMembersBindings.add(notificationPublisherAdapter);
		injectMembersBindings.add(busAdapter);
		injectMembersBindings.add(foregroundReceiverAdapter);
		injectMembersBindings.add(superAdapter);
	}

	@Override
	public TrendScreenActivity get() {
		TrendScreenActivity result = new TrendScreenActivity();
		injectFields(result);
		return result;
	}

	/**
	 * This class's own fields are set first and the superclass adapter fills the inherited ones
	 * last; each get() asks its binding, which decides whether a shared or new object comes back.
	 */
	private void injectFields(TrendScreenActivity object) {
		object.followController = followControllerAdapter.get();
		object.notificationPublisher = notificationPublisherAdapter.get();
		object.bus = busAdapter.get();
		object.foregroundReceiver = foregroundReceiverAdapter.get();
		superAdapter.injectMembers(object);
	}
}
