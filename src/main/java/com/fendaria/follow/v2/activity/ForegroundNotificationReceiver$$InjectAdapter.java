/*
 * Supplies ForegroundNotificationReceiver instances to Dagger through constructor injection.
 * attach resolves the NotificationAlerts and FollowController bindings, getDependencies lists them
 * as dependencies needed at construction, and get passes their current values to the constructor.
 * attach must therefore run before get.
 */
package com.fendaria.follow.v2.activity;

import com.fendaria.follow.v2.controller.FollowController;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that constructs {@link ForegroundNotificationReceiver}.
 */
public final class ForegroundNotificationReceiver$$InjectAdapter
        extends Binding<ForegroundNotificationReceiver>
        implements Provider<ForegroundNotificationReceiver> {
    private Binding<NotificationAlerts> alerts;
    private Binding<FollowController> controller;

    public ForegroundNotificationReceiver$$InjectAdapter() {
        // Not a singleton: each get call yields a separate receiver.
        super("com.fendaria.follow.v2.activity.ForegroundNotificationReceiver", "members/com.fendaria.follow.v2.activity.ForegroundNotificationReceiver", false, ForegroundNotificationReceiver.class);
    }

    @Override
    public void attach(Linker l) {
        alerts = (Binding<NotificationAlerts>) l.requestBinding("com.fendaria.follow.v2.activity.NotificationAlerts", ForegroundNotificationReceiver.class, getClass().getClassLoader());
        controller = (Binding<FollowController>) l.requestBinding("com.fendaria.follow.v2.controller.FollowController", ForegroundNotificationReceiver.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go in the get set, not the members set, because they are constructor
        // arguments and this adapter injects no fields.
        getBindings.add(alerts);
        getBindings.add(controller);
    }
    
    @Override
    public ForegroundNotificationReceiver get() {
        // Argument order matches the @Inject constructor: alerts first, controller second.
        return new ForegroundNotificationReceiver(alerts.get(), controller.get());
    }
}
