/*
 * Supplies FaqListActivity instances to Dagger and fills their injected fields. attach resolves
 * the controller, bus and superclass members bindings through the Linker, and getDependencies
 * reports them. injectMembers copies the controller and bus into the activity and then hands it to
 * the DependencyInjectionActivity binding, so attach must run before get or injectMembers.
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
 * Dagger binding that creates {@link FaqListActivity} and injects its members.
 */
public final class FaqListActivity$$InjectAdapter
        extends Binding<FaqListActivity>
        implements Provider<FaqListActivity>,
                   MembersInjector<FaqListActivity> {
    private Binding<FollowController> controller;
    private Binding<Bus> bus;
    private Binding<DependencyInjectionActivity> supertype;

    public FaqListActivity$$InjectAdapter() {
        // Registers both the provide key and the members/ key for FaqListActivity; the false marks
        // the binding as not a singleton, so each get builds a new activity.
        super("com.fendaria.follow.v2.activity.FaqListActivity", "members/com.fendaria.follow.v2.activity.FaqListActivity", false, FaqListActivity.class);
    }

    @Override
    public void attach(Linker l) {
        controller = (Binding<FollowController>) l.requestBinding("com.fendaria.follow.v2.controller.FollowController", FaqListActivity.class, getClass().getClassLoader());
        bus = (Binding<Bus>) l.requestBinding("com.squareup.otto.Bus", FaqListActivity.class, getClass().getClassLoader());
        // The members/ key asks for the superclass's field injection only, not for a way to
        // construct a DependencyInjectionActivity.
        supertype = (Binding<DependencyInjectionActivity>)(Binding<?>)l.requestBinding("members/com.fendaria.follow.v2.activity.DependencyInjectionActivity", FaqListActivity.class, getClass().getClassLoader(), false, true);
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three dependencies belong in the members set, because the activity is built with its
        // no-argument constructor and gets them only through fields.
        injectMembersBindings.add(controller);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(supertype);
    }
    
    @Override
    public FaqListActivity get() {
        FaqListActivity result = new FaqListActivity();
        injectMembers(result);
        return result;
    }
    
    @Override
    public void injectMembers(FaqListActivity object) {
        object.controller = controller.get();
        object.bus = bus.get();
        // Fields declared on DependencyInjectionActivity are filled by the superclass binding,
        // since this adapter only sets the two fields FaqListActivity declares.
        supertype.injectMembers(object);
    }
}
