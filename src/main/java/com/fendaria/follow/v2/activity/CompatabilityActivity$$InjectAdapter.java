/*
 * Lets the injector supply CompatabilityActivity. attach looks up the Bus, FollowController and
 * Logger bindings plus the members binding of DependencyInjectionActivity, and getDependencies
 * reports them. injectMembers copies one value from each into the activity's fields, then passes
 * the object up to the superclass binding. attach must run before get or injectMembers, because
 * every binding field stays null until then.
 */
package com.fendaria.follow.v2.activity;

import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.log.Logger;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection adapter.
 */
public final class CompatabilityActivity$$InjectAdapter extends Binding<CompatabilityActivity>
        implements MembersInjector<CompatabilityActivity>, Provider<CompatabilityActivity> {
    private Binding<Bus> busBinding;
    private Binding<FollowController> controllerBinding;
    private Binding<Logger> loggerBinding;
    /**
     * Binding for the superclass's own member injection, so fields declared higher in the
     * hierarchy are filled too.
     */
    private Binding<DependencyInjectionActivity> superBinding;

    public CompatabilityActivity$$InjectAdapter() {
        // Registers both the provision key and the members/ key for the class; the false flag
        // marks it as not a singleton, so each get call builds a new instance.
        super("com.fendaria.follow.v2.activity.CompatabilityActivity", "members/com.fendaria.follow.v2.activity.CompatabilityActivity", false, CompatabilityActivity.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", CompatabilityActivity.class, getClass().getClassLoader());
        controllerBinding = (Binding<FollowController>) linker.requestBinding("com.fendaria.follow.v2.controller.FollowController", CompatabilityActivity.class, getClass().getClassLoader());
        loggerBinding = (Binding<Logger>) linker.requestBinding("com.fendaria.follow.v2.log.Logger", CompatabilityActivity.class, getClass().getClassLoader());
        // The false flag lets the superclass's members binding resolve even if it declares no
        // injectable fields of its own.
        superBinding = (Binding<DependencyInjectionActivity>) linker.requestBinding("members/com.fendaria.follow.v2.activity.DependencyInjectionActivity", CompatabilityActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency is filed under members injection and none under getBindings, because
        // construction uses the no-argument constructor and only fields receive values.
        injectMembersBindings.add(busBinding);
        injectMembersBindings.add(controllerBinding);
        injectMembersBindings.add(loggerBinding);
        injectMembersBindings.add(superBinding);
    }

    @Override
    public CompatabilityActivity get() {
        CompatabilityActivity result = new CompatabilityActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(CompatabilityActivity object) {
        object.bus = busBinding.get();
        object.controller = controllerBinding.get();
        object.logger = loggerBinding.get();
        superBinding.injectMembers(object);
    }

}
