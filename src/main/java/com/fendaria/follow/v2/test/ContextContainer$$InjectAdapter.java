/*
 * Lets Dagger build ContextContainer without reflection. attach looks up the application-qualified
 * Context binding, getDependencies reports that binding so the graph can be checked, and get
 * builds a ContextContainer from it. attach must run before get, because appContext stays null
 * until then.
 */
package com.fendaria.follow.v2.test;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection adapter for ContextContainer that avoids reflection.
 */
public final class ContextContainer$$InjectAdapter extends Binding<ContextContainer> implements Provider<ContextContainer>
{
    private Binding<Context> appContext;

    public ContextContainer$$InjectAdapter()
    {
        // The false argument marks the binding as not a singleton, so each get() builds a fresh
        // ContextContainer.
        super("com.fendaria.follow.v2.test.ContextContainer", "members/com.fendaria.follow.v2.test.ContextContainer", false, ContextContainer.class);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void attach(Linker linker)
    {
        appContext = (Binding<Context>)linker.requestBinding("@com.fendaria.follow.v2.dagger.ForApplication()/android.content.Context", ContextContainer.class, getClass().getClassLoader());
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        getBindings.add(appContext);
    }

    @Override
    public final ContextContainer get()
    {
        return new ContextContainer(appContext.get());
    }
}
