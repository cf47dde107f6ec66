/*
 * Registers ControllerModule's five provider methods with the object graph. newModule builds the
 * module, and getBindings wraps that one instance in an adapter per method, keyed by the fully
 * qualified name of the returned type.
 */
package com.fendaria.follow.v2.dagger;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class ControllerModule$$ModuleAdapter extends ModuleAdapter<ControllerModule> {
    private static final String[] INJECTS = new String[0];
    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[0];
    private static final Class<?>[] INCLUDES = new Class<?>[0];

    public ControllerModule$$ModuleAdapter() {
        // Injects, static injections and includes are all empty. overrides and complete are false
        // and library is true, so the module may depend on keys bound elsewhere.
        super(ControllerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override
    public ControllerModule newModule() {
        return new ControllerModule();
    }

    @Override
    public void getBindings(BindingsGroup map, ControllerModule module) {
        // Each key string must equal the key consumers request; the FollowController adapters, for
        // example, request com.squareup.otto.Bus.
        map.contributeProvidesBinding("com.squareup.otto.Bus", new ControllerModule$$ModuleAdapter$ProvidesBusProvidesAdapter(module));
        map.contributeProvidesBinding("com.fendaria.follow.v2.controller.FollowController", new ControllerModule$$ModuleAdapter$ProvidesControllerProvidesAdapter(module));
        map.contributeProvidesBinding("com.google.gson.Gson", new ControllerModule$$ModuleAdapter$ProvidesGsonProvidesAdapter(module));
        map.contributeProvidesBinding("com.fendaria.follow.v2.controller.ShareServerAdapter", new ControllerModule$$ModuleAdapter$ProvidesShareServerAdapterProvidesAdapter(module));
        map.contributeProvidesBinding("com.fendaria.follow.v2.controller.CultureManager", new ControllerModule$$ModuleAdapter$ProvidesCultureManagerProvidesAdapter(module));
    }
}
