/*
 * Supplies CultureManager by passing four bound dependencies to
 * ControllerModule.providesCultureManager. attach resolves the Database, ShareServerAdapter,
 * Logger and Bus keys, getDependencies reports them, and get calls the module method with their
 * instances in parameter order. The singleton flag means one CultureManager per graph. That
 * instance is also what providesController receives as its last argument.
 */
package com.fendaria.follow.v2.dagger;

import com.fendaria.follow.v2.controller.ShareServerAdapter;

import com.fendaria.follow.v2.controller.CultureManager;
import com.fendaria.follow.v2.log.Logger;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import com.fendaria.follow.v2.database.Database;

import java.util.Set;

import javax.inject.Provider;

/**
 * This is the dagger provides binding for class ControllerModule, method 
 * providesCultureManager.
 */
public final class ControllerModule$$ModuleAdapter$ProvidesCultureManagerProvidesAdapter extends ProvidesBinding<CultureManager> implements Provider<CultureManager> {
    private final ControllerModule module;
    private Binding<Database> database;
    /**
     * Resolves to the singleton ShareServerAdapter contributed through providesShareServerAdapter,
     * the same instance FollowController receives.
     */
    private Binding<ShareServerAdapter> share;
    private Binding<Logger> logger;
    private Binding<Bus> bus;

    public ControllerModule$$ModuleAdapter$ProvidesCultureManagerProvidesAdapter(ControllerModule module) {
        super("com.fendaria.follow.v2.controller.CultureManager", true, "com.fendaria.follow.v2.dagger.ControllerModule", "providesCultureManager");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        database = (Binding<Database>)linker.requestBinding("com.fendaria.follow.v2.database.Database", ControllerModule.class, getClass().getClassLoader());
        share = (Binding<ShareServerAdapter>)linker.requestBinding("com.fendaria.follow.v2.controller.ShareServerAdapter", ControllerModule.class, getClass().getClassLoader());
        logger = (Binding<Logger>)linker.requestBinding("com.fendaria.follow.v2.log.Logger", ControllerModule.class, getClass().getClassLoader());
        bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", ControllerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(database);
        getBindings.add(share);
        getBindings.add(logger);
        getBindings.add(bus);
    }

    @Override
    public CultureManager get() {
        // Order must match providesCultureManager(db, svcAdapter, log, bus). If get ran before
        // attach, database would still be null and the call would throw NullPointerException.
        return module.providesCultureManager(database.get(), share.get(), logger.get(), bus.get());
    }
}
