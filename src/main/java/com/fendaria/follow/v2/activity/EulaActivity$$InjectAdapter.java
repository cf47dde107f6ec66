/*
 * Supplies EulaActivity to the injector. attach resolves the Bus and FollowController bindings
 * plus the superclass members binding. injectMembers writes bus and controller and then defers to
 * the superclass binding, and get combines construction with injection. Because the binding fields
 * are set only in attach, that call must come before the others.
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
public final class EulaActivity$$InjectAdapter extends Binding<EulaActivity>
        implements MembersInjector<EulaActivity>, Provider<EulaActivity> {
    private Binding<Bus> busBinding;
    private Binding<FollowController> controllerBinding;
    private Binding<DependencyInjectionActivity> superBinding;

    public EulaActivity$$InjectAdapter() {
        // false marks the binding as non-singleton; each get yields a separate EulaActivity.
        super("com.fendaria.follow.v2.activity.EulaActivity", "members/com.fendaria.follow.v2.activity.EulaActivity", false, EulaActivity.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", EulaActivity.class, getClass().getClassLoader());
        controllerBinding = (Binding<FollowController>) linker.requestBinding("com.fendaria.follow.v2.controller.FollowController", EulaActivity.class, getClass().getClassLoader());
        // The false flag lets the superclass members binding resolve without injectable fields.
        superBinding = (Binding<DependencyInjectionActivity>) linker.requestBinding("members/com.fendaria.follow.v2.activity.DependencyInjectionActivity", EulaActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Construction needs nothing, so every dependency is listed for members injection.
        injectMembersBindings.add(busBinding);
        injectMembersBindings.add(controllerBinding);
        injectMembersBindings.add(superBinding);
    }

    @Override
    public EulaActivity get() {
        EulaActivity result = new EulaActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(EulaActivity object) {
        object.bus = busBinding.get();
        object.controller = controllerBinding.get();
        superBinding.injectMembers(object);
    }

}
