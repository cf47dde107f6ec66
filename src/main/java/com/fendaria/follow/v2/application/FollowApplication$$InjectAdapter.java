/*
 * Supplies FollowApplication to the Dagger 1 graph and fills its two injected fields. attach looks
 * up the Logger and ForegroundNotificationReceiver bindings, and getDependencies lists both as
 * member dependencies. injectMembers copies each binding's value into the matching field. get
 * builds and injects a fresh instance, but FollowApplication.onCreate injects the running
 * application through inject(this), which takes the members-injection path instead.
 */
package com.fendaria.follow.v2.application;

import com.fendaria.follow.v2.activity.ForegroundNotificationReceiver;
import com.fendaria.follow.v2.log.Logger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code FollowApplication}
 */
public final class FollowApplication$$InjectAdapter extends Binding<FollowApplication>implements MembersInjector<FollowApplication>, Provider<FollowApplication> {
    private Binding<Logger> logger;
    private Binding<ForegroundNotificationReceiver> foregroundNotificationReceiver;

    public FollowApplication$$InjectAdapter() {
        // Not singleton; registered under both the plain type key and the "members/" key used when
        // an existing instance is injected.
        super("com.fendaria.follow.v2.application.FollowApplication", "members/com.fendaria.follow.v2.application.FollowApplication", false, FollowApplication.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        logger = (Binding<Logger>) linker.requestBinding("com.fendaria.follow.v2.log.Logger", FollowApplication.class, getClass().getClassLoader());
        foregroundNotificationReceiver = (Binding<ForegroundNotificationReceiver>) linker.requestBinding("com.fendaria.follow.v2.activity.ForegroundNotificationReceiver", FollowApplication.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
        injectMembers.add(logger);
        injectMembers.add(foregroundNotificationReceiver);
    }

    @Override
    public void injectMembers(FollowApplication object) {
        object.logger = logger.get();
        object.foregroundNotificationReceiver = foregroundNotificationReceiver.get();
    }

    @Override
    public FollowApplication get() {
        FollowApplication result = new FollowApplication();
        injectMembers(result);
        return result;
    }

}
