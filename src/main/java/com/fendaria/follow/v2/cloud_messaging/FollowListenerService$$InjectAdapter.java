/*
 * Wires FollowListenerService's injected fields into the Dagger 1 graph. attach resolves the
 * controller, Logger and Bus bindings, plus a members binding for FirebaseMessagingService.
 * injectMembers sets the three fields and then delegates to that supertype binding, so members
 * declared in the superclass are injected as well. The service's own onCreate drives this through
 * FollowApplication.inject.
 */
package com.fendaria.follow.v2.cloud_messaging;

import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.log.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import com.squareup.otto.Bus;

/**
 * A binding for {@code FollowListenerService}
 */
public final class FollowListenerService$$InjectAdapter extends Binding<FollowListenerService>implements MembersInjector<FollowListenerService>, Provider<FollowListenerService> {
    private Binding<FollowController> controller;
    private Binding<Logger> logger;
    private Binding<Bus> bus;
    private Binding<FirebaseMessagingService> supertype;

    public FollowListenerService$$InjectAdapter() {
        // Not singleton; Android creates the service instance itself, and onCreate injects that
        // existing instance through the members key.
        super("com.fendaria.follow.v2.cloud_messaging.FollowListenerService", "members/com.fendaria.follow.v2.cloud_messaging.FollowListenerService", false, FollowListenerService.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        controller = (Binding<FollowController>) linker.requestBinding("com.fendaria.follow.v2.controller.FollowController", FollowListenerService.class, getClass().getClassLoader());
        logger = (Binding<Logger>) linker.requestBinding("com.fendaria.follow.v2.log.Logger", FollowListenerService.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", FollowListenerService.class, getClass().getClassLoader());
        // The false argument allows the superclass to have no @Inject members, since
        // FirebaseMessagingService lies outside this app's code.
        supertype = (Binding<FirebaseMessagingService>) linker.requestBinding("members/com.google.firebase.messaging.FirebaseMessagingService", FollowListenerService.class, getClass().getClassLoader(), false, true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
        injectMembers.add(controller);
        injectMembers.add(logger);
        injectMembers.add(bus);
        injectMembers.add(supertype);
    }

    @Override
    public void injectMembers(FollowListenerService object) {
        object.controller = controller.get();
        object.logger = logger.get();
        object.bus = bus.get();
        // Runs after the subclass fields are set and covers whatever the superclass binding
        // injects.
        supertype.injectMembers(object);
    }

    @Override
    public FollowListenerService get() {
        FollowListenerService result = new FollowListenerService();
        injectMembers(result);
        return result;
    }

}
