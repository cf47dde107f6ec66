/*
 * Supplies InvitationActivity instances to Dagger and fills their injected fields. attach resolves
 * the bus, controller and logger bindings plus the DependencyInjectionActivity members binding.
 * getDependencies declares all four as members-injection dependencies. get builds the activity
 * with its no-argument constructor and runs injectMembers, which sets the three fields and then
 * delegates to the superclass binding, so attach must come first.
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
 * Dagger binding that creates {@link InvitationActivity} and injects its members.
 */
public final class InvitationActivity$$InjectAdapter
        extends Binding<InvitationActivity>
        implements Provider<InvitationActivity>,
                   MembersInjector<InvitationActivity> {
    /**
     * Named mBus here, but it fills the activity's bus field.
     */
    private Binding<Bus> mBus;
    private Binding<FollowController> controller;
    private Binding<Logger> logger;
    private Binding<DependencyInjectionActivity> supertype;

    public InvitationActivity$$InjectAdapter() {
        // The false marks the binding as unscoped, so each get creates a new activity.
        super("com.fendaria.follow.v2.activity.InvitationActivity", "members/com.fendaria.follow.v2.activity.InvitationActivity", false, InvitationActivity.class);
    }

    @Override
    public void attach(Linker l) {
        mBus = (Binding<Bus>) l.requestBinding("com.squareup.otto.Bus", InvitationActivity.class, getClass().getClassLoader());
        controller = (Binding<FollowController>) l.requestBinding("com.fendaria.follow.v2.controller.FollowController", InvitationActivity.class, getClass().getClassLoader());
        logger = (Binding<Logger>) l.requestBinding("com.fendaria.follow.v2.log.Logger", InvitationActivity.class, getClass().getClassLoader());
        // The members/ key requests only the superclass's field injection, not a provider for it.
        supertype = (Binding<DependencyInjectionActivity>)(Binding<?>)l.requestBinding("members/com.fendaria.follow.v2.activity.DependencyInjectionActivity", InvitationActivity.class, getClass().getClassLoader(), false, true);
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four go in the members set because every dependency of the activity arrives through
        // a field, not the constructor.
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(controller);
        injectMembersBindings.add(logger);
        injectMembersBindings.add(supertype);
    }
    
    @Override
    public InvitationActivity get() {
        InvitationActivity result = new InvitationActivity();
        injectMembers(result);
        return result;
    }
    
    @Override
    public void injectMembers(InvitationActivity object) {
        // Field assignments follow the order the bindings were requested; none depends on another.
        object.bus = mBus.get();
        object.controller = controller.get();
        object.logger = logger.get();
        // Runs last, so fields declared on DependencyInjectionActivity are filled by its own
        // binding after this class's three fields.
        supertype.injectMembers(object);
    }
}
