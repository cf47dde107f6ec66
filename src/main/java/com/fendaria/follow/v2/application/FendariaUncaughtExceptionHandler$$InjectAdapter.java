/*
 * Supplies FendariaUncaughtExceptionHandler instances to the Dagger 1 object graph. attach
 * resolves the Logger binding through the Linker, and getDependencies reports it as a field
 * dependency. get builds the handler with its no-arg constructor and then fills the logger field
 * through injectMembers.
 */
package com.fendaria.follow.v2.application;

import com.fendaria.follow.v2.log.Logger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code FendariaUncaughtExceptionHandler}
 */
public final class FendariaUncaughtExceptionHandler$$InjectAdapter extends Binding<FendariaUncaughtExceptionHandler>implements MembersInjector<FendariaUncaughtExceptionHandler>, Provider<FendariaUncaughtExceptionHandler> {
    private Binding<Logger> logger;

    public FendariaUncaughtExceptionHandler$$InjectAdapter() {
        // The false flag marks the binding as not singleton, so each get call yields a new
        // handler.
        super("com.fendaria.follow.v2.application.FendariaUncaughtExceptionHandler", "members/com.fendaria.follow.v2.application.FendariaUncaughtExceptionHandler", false, FendariaUncaughtExceptionHandler.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        logger = (Binding<Logger>) linker.requestBinding("com.fendaria.follow.v2.log.Logger", FendariaUncaughtExceptionHandler.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
        // Logger goes only into the injectMembers set because it is assigned to a field and is not
        // passed to the constructor.
        injectMembers.add(logger);
    }

    @Override
    public void injectMembers(FendariaUncaughtExceptionHandler object) {
        object.logger = logger.get();
    }

    @Override
    public FendariaUncaughtExceptionHandler get() {
        FendariaUncaughtExceptionHandler result = new FendariaUncaughtExceptionHandler();
        injectMembers(result);
        return result;
    }

}
