/*
 * Supplies CountryPicker to the injector. attach resolves the FollowController and Bus bindings
 * and the superclass members binding. injectMembers assigns the controller and bus fields and then
 * hands the object to the superclass binding. get builds a fresh instance with the no-argument
 * constructor and injects it; attach must have run first.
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
public final class CountryPicker$$InjectAdapter extends Binding<CountryPicker>
        implements MembersInjector<CountryPicker>, Provider<CountryPicker> {
    private Binding<FollowController> controllerBinding;
    private Binding<Bus> busBinding;
    private Binding<DependencyInjectionActivity> superBinding;

    public CountryPicker$$InjectAdapter() {
        // Not a singleton (false), so every get returns a new CountryPicker.
        super("com.fendaria.follow.v2.activity.CountryPicker", "members/com.fendaria.follow.v2.activity.CountryPicker", false, CountryPicker.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        controllerBinding = (Binding<FollowController>) linker.requestBinding("com.fendaria.follow.v2.controller.FollowController", CountryPicker.class, getClass().getClassLoader());
        busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", CountryPicker.class, getClass().getClassLoader());
        // The false flag allows the superclass members binding to resolve without injectable
        // fields of its own.
        superBinding = (Binding<DependencyInjectionActivity>) linker.requestBinding("members/com.fendaria.follow.v2.activity.DependencyInjectionActivity", CountryPicker.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three are members-injection dependencies; nothing is needed for construction.
        injectMembersBindings.add(controllerBinding);
        injectMembersBindings.add(busBinding);
        injectMembersBindings.add(superBinding);
    }

    @Override
    public CountryPicker get() {
        CountryPicker result = new CountryPicker();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(CountryPicker object) {
        object.controller = controllerBinding.get();
        object.bus = busBinding.get();
        superBinding.injectMembers(object);
    }

}
