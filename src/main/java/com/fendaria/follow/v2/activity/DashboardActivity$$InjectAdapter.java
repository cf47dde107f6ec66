/*
 * Supplies DashboardActivity to the injector with its Bus, FollowController and
 * NotificationPublisher fields set. attach resolves those three bindings and the superclass
 * members binding, and getDependencies reports them. injectMembers assigns the three fields before
 * passing the object on to the superclass binding. get creates a new instance and injects it, and
 * every call depends on attach having run, since the binding fields start out null.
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
 * Injection adapter.
 */
public final class DashboardActivity$$InjectAdapter extends Binding<DashboardActivity>
        implements MembersInjector<DashboardActivity>, Provider<DashboardActivity> {
    private Binding<Bus> busBinding;
    private Binding<FollowController> controllerBinding;
    private Binding<NotificationPublisher> notificationPublisherBinding;
    private Binding<DependencyInjectionActivity> superBinding;

    public DashboardActivity$$InjectAdapter() {
        // The false argument makes this a non-singleton binding keyed both by class name and by
        // its members/ key.
        super("com.fendaria.follow.v2.activity.DashboardActivity", "members/com.fendaria.follow.v2.activity.DashboardActivity", false, DashboardActivity.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", DashboardActivity.class, getClass().getClassLoader());
        controllerBinding = (Binding<FollowController>) linker.requestBinding("com.fendaria.follow.v2.controller.FollowController", DashboardActivity.class, getClass().getClassLoader());
        notificationPublisherBinding = (Binding<NotificationPublisher>) linker.requestBinding("com.fendaria.follow.v2.activity.NotificationPublisher", DashboardActivity.class, getClass().getClassLoader());
        // The superclass is looked up through its members/ key with the false flag, so it may
        // resolve even without injectable fields.
        superBinding = (Binding<DependencyInjectionActivity>) linker.requestBinding("members/com.fendaria.follow.v2.activity.DependencyInjectionActivity", DashboardActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only members-injection dependencies are listed, as the activity is constructed without
        // arguments.
        injectMembersBindings.add(busBinding);
        injectMembersBindings.add(controllerBinding);
        injectMembersBindings.add(notificationPublisherBinding);
        injectMembersBindings.add(superBinding);
    }

    @Override
    public DashboardActivity get() {
        DashboardActivity result = new DashboardActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(DashboardActivity object) {
        object.bus = busBinding.get();
        object.controller = controllerBinding.get();
        object.notificationPublisher = notificationPublisherBinding.get();
        superBinding.injectMembers(object);
    }

}
