/*
 * Supplies ForegroundSubscriptionNotificationReceiver instances to Dagger using its two-argument
 * @Inject constructor. attach looks up the NotificationAlerts and FollowController bindings,
 * getDependencies reports them as construction-time needs, and get builds the receiver from their
 * values. Calling get before attach would dereference unset binding fields.
 */
package com.fendaria.follow.v2.activity;

import com.fendaria.follow.v2.controller.FollowController;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that constructs {@link ForegroundSubscriptionNotificationReceiver}.
 */
public final class ForegroundSubscriptionNotificationReceiver$$InjectAdapter
        extends Binding<ForegroundSubscriptionNotificationReceiver>
        implements Provider<ForegroundSubscriptionNotificationReceiver> {
    private Binding<NotificationAlerts> alerts;
    private Binding<FollowController> controller;

    public ForegroundSubscriptionNotificationReceiver$$InjectAdapter() {
        // Provide and members keys both name the receiver class; the false means a fresh receiver
        // per get.
        super("com.fendaria.follow.v2.activity.ForegroundSubscriptionNotificationReceiver", "members/com.fendaria.follow.v2.activity.ForegroundSubscriptionNotificationReceiver", false, ForegroundSubscriptionNotificationReceiver.class);
    }

    @Override
    public void attach(Linker l) {
        alerts = (Binding<NotificationAlerts>) l.requestBinding("com.fendaria.follow.v2.activity.NotificationAlerts", ForegroundSubscriptionNotificationReceiver.class, getClass().getClassLoader());
        controller = (Binding<FollowController>) l.requestBinding("com.fendaria.follow.v2.controller.FollowController", ForegroundSubscriptionNotificationReceiver.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // No members-set entries are added, because nothing is field-injected into this receiver.
        getBindings.add(alerts);
        getBindings.add(controller);
    }
    
    @Override
    public ForegroundSubscriptionNotificationReceiver get() {
        // The receiver's subscriptionId starts empty here; callers set it afterwards through
        // setSubscriptionId.
        return new ForegroundSubscriptionNotificationReceiver(alerts.get(), controller.get());
    }
}
