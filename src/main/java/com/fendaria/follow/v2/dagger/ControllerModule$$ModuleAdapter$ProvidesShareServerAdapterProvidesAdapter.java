/*
 * Supplies ShareServerAdapter by wrapping the bound ShareSubscriberService through
 * ControllerModule.providesShareServerAdapter. Its single dependency is resolved in attach and
 * reported in getDependencies, and get passes that instance to the module. The singleton result
 * feeds both CultureManager and FollowController.
 */
package com.fendaria.follow.v2.dagger;

import com.fendaria.follow.v2.controller.ShareServerAdapter;

import com.fendaria.follow.v2.webservice.subscriberservice.ShareSubscriberService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * This is the dagger provides binding for class ControllerModule, method 
 * providesShareServerAdapter.
 */
public final class ControllerModule$$ModuleAdapter$ProvidesShareServerAdapterProvidesAdapter extends ProvidesBinding<ShareServerAdapter> implements Provider<ShareServerAdapter> {
    private final ControllerModule module;
    private Binding<ShareSubscriberService> shareService;

    public ControllerModule$$ModuleAdapter$ProvidesShareServerAdapterProvidesAdapter(ControllerModule module) {
        super("com.fendaria.follow.v2.controller.ShareServerAdapter", true, "com.fendaria.follow.v2.dagger.ControllerModule", "providesShareServerAdapter");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        // The Linker must find a binding for the ShareSubscriberService key among the modules in
        // the graph. Nothing in ControllerModule supplies it.
        shareService = (Binding<ShareSubscriberService>)linker.requestBinding("com.fendaria.follow.v2.webservice.subscriberservice.ShareSubscriberService", ControllerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(shareService);
    }

    @Override
    public ShareServerAdapter get() {
        // shareService is null until attach runs, so calling get earlier throws.
        return module.providesShareServerAdapter(shareService.get());
    }
}
