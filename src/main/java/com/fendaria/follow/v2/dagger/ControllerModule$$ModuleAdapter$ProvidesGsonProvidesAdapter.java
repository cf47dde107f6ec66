/*
 * Supplies the Gson key by calling ControllerModule.providesGson, which takes no arguments, so
 * this binding requests nothing from the Linker.
 */
package com.fendaria.follow.v2.dagger;

import com.google.gson.Gson;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * This is the dagger provides binding for class ControllerModule, method 
 * providesGson.
 */
public final class ControllerModule$$ModuleAdapter$ProvidesGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    private final ControllerModule module;

    public ControllerModule$$ModuleAdapter$ProvidesGsonProvidesAdapter(ControllerModule module) {
        // The singleton flag is true, so every Gson request in the graph gets the same instance.
        super("com.google.gson.Gson", true, "com.fendaria.follow.v2.dagger.ControllerModule", "providesGson");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public Gson get() {
        return module.providesGson();
    }
}
