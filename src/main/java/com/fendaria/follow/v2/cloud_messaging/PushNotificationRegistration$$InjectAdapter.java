/*
 * Supplies PushNotificationRegistration to the Dagger 1 graph purely through its constructor.
 * attach resolves bindings for the controller, AppRuntimeInfo, Logger and Bus, and getDependencies
 * lists all four under get because none is a field. get passes their values to the constructor in
 * that fixed order. With no injected fields, the class implements only Provider, not
 * MembersInjector.
 */
package com.fendaria.follow.v2.cloud_messaging;

import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.log.Logger;
import com.fendaria.follow.v2.webservice.common.AppRuntimeInfo;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import com.squareup.otto.Bus;

/**
 * A binding for {@code PushNotificationRegistration}
 */
public final class PushNotificationRegistration$$InjectAdapter extends Binding<PushNotificationRegistration>implements Provider<PushNotificationRegistration> {
    private Binding<FollowController> controller;
    private Binding<AppRuntimeInfo> appRuntimeInfo;
    private Binding<Logger> logger;
    private Binding<Bus> bus;

    public PushNotificationRegistration$$InjectAdapter() {
        // The true flag marks the binding as singleton, so the graph hands out one shared
        // registration object.
        super("com.fendaria.follow.v2.cloud_messaging.PushNotificationRegistration", "members/com.fendaria.follow.v2.cloud_messaging.PushNotificationRegistration", true, PushNotificationRegistration.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        controller = (Binding<FollowController>) linker.requestBinding("com.fendaria.follow.v2.controller.FollowController", PushNotificationRegistration.class, getClass().getClassLoader());
        appRuntimeInfo = (Binding<AppRuntimeInfo>) linker.requestBinding("com.fendaria.follow.v2.webservice.common.AppRuntimeInfo", PushNotificationRegistration.class, getClass().getClassLoader());
        logger = (Binding<Logger>) linker.requestBinding("com.fendaria.follow.v2.log.Logger", PushNotificationRegistration.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", PushNotificationRegistration.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
        get.add(controller);
        get.add(appRuntimeInfo);
        get.add(logger);
        get.add(bus);
    }

    @Override
    public PushNotificationRegistration get() {
        // Argument order must match the constructor's parameter list, so a change to those
        // parameters needs matching changes here and in attach.
        PushNotificationRegistration result = new PushNotificationRegistration(controller.get(), appRuntimeInfo.get(), logger.get(), bus.get());
        return result;
    }

}
