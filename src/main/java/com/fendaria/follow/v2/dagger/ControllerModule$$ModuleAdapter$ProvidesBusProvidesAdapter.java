/*
 * Supplies the Otto Bus for the key com.squareup.otto.Bus by calling ControllerModule.providesBus.
 * The method takes no arguments, so this binding needs no attach step.
 */
package com.fendaria.follow.v2.dagger;

import com.squareup.otto.Bus;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * This is the dagger provides binding for class ControllerModule, method 
 * providesBus. 
 */
public final class ControllerModule$$ModuleAdapter$ProvidesBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
    private final ControllerModule module;

    public ControllerModule$$ModuleAdapter$ProvidesBusProvidesAdapter(ControllerModule module) {
        // true marks the binding as singleton, so every requester in the graph shares one Bus.
        super("com.squareup.otto.Bus", true, "com.fendaria.follow.v2.dagger.ControllerModule", "providesBus");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public Bus get() {
        return module.providesBus();
    }
}
