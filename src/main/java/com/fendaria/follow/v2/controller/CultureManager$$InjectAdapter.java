/*
 * Builds a CultureManager by calling its constructor with four dependencies, each looked up by its
 * fully qualified type name. attach turns each key into a binding through the Linker, and
 * getDependencies reports those same bindings to the graph. get then asks each binding for its
 * instance and passes them in constructor order. attach must run before get, because the fields
 * stay null until then.
 */
package com.fendaria.follow.v2.controller;

import com.fendaria.follow.v2.controller.ShareServerAdapter;

import com.fendaria.follow.v2.log.Logger;

import com.squareup.otto.Bus;

import dagger.internal.Linker;

import com.fendaria.follow.v2.database.Database;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that builds the CultureManager.
 */
public final class CultureManager$$InjectAdapter extends dagger.internal.Binding<CultureManager> implements Provider<CultureManager> {
    private dagger.internal.Binding<Database> database;
    private dagger.internal.Binding<ShareServerAdapter> shareServerAdapter;
    private dagger.internal.Binding<Logger> logger;
    private dagger.internal.Binding<Bus> bus;

    public CultureManager$$InjectAdapter() {
        // The false argument marks this binding as not singleton, so each get call builds a new
        // CultureManager. ControllerModule's providesCultureManager registers the same key as a
        // singleton.
        super("com.fendaria.follow.v2.controller.CultureManager", "members/com.fendaria.follow.v2.controller.CultureManager", false, CultureManager.class);
    }

    @Override
    public void attach(Linker linker) {
        database = (dagger.internal.Binding<Database>)linker.requestBinding("com.fendaria.follow.v2.database.Database", CultureManager.class, getClass().getClassLoader());
        shareServerAdapter = (dagger.internal.Binding<ShareServerAdapter>)linker.requestBinding("com.fendaria.follow.v2.controller.ShareServerAdapter", CultureManager.class, getClass().getClassLoader());
        logger = (dagger.internal.Binding<Logger>)linker.requestBinding("com.fendaria.follow.v2.log.Logger", CultureManager.class, getClass().getClassLoader());
        bus = (dagger.internal.Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", CultureManager.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<dagger.internal.Binding<?>> getBindings, Set<dagger.internal.Binding<?>> injectMembersBindings) {
        getBindings.add(database);
        getBindings.add(shareServerAdapter);
        getBindings.add(logger);
        getBindings.add(bus);
    }

    @Override
    public CultureManager get() {
        return new CultureManager(database.get(), shareServerAdapter.get(), logger.get(), bus.get());
    }
}
