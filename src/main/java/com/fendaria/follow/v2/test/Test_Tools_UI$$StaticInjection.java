/*
 * Dagger static injection for Test_Tools_UI: attach must run first, to request bindings for
 * ContextContainer and the Bus from the linker, and inject then writes their values into the
 * class's static fields.
 */
package com.fendaria.follow.v2.test;

import com.squareup.otto.Bus;

import dagger.internal.Linker;
import dagger.internal.Binding;
import dagger.internal.StaticInjection;

public final class Test_Tools_UI$$StaticInjection extends StaticInjection {
    private Binding<ContextContainer> m_context;
    private Binding<Bus> m_bus;

    @Override
    @SuppressWarnings("unchecked")
    public final void attach(Linker linker) {
        m_context = (Binding<ContextContainer>)
                linker.requestBinding(ContextContainer.class.getName(),
                        Test_Tools_UI.class,
                        getClass().getClassLoader());
        m_bus = (Binding<Bus>)
                linker.requestBinding("com.squareup.otto.Bus",
                        Test_Tools_UI.class,
                        getClass().getClassLoader());
    }

    @Override
    public final void inject() {
        // Each get() reads a binding that attach stored, so calling inject before attach fails
        // here.
        Test_Tools_UI.m_context = m_context.get();
        Test_Tools_UI.m_bus = m_bus.get();
    }
}
