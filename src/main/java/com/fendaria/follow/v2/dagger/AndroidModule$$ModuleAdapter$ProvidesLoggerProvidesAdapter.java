/*
 * Provides a singleton Logger, a FendariaLogger around the shared Database. attach links the
 * Database binding and getDependencies reports it. get then passes the database into the module.
 */
package com.fendaria.follow.v2.dagger;

import com.fendaria.follow.v2.database.Database;

import com.fendaria.follow.v2.log.Logger;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvidesLoggerProvidesAdapter extends ProvidesBinding<Logger>
    implements Provider<Logger> {
  private Binding<Database> database;
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesLoggerProvidesAdapter(AndroidModule module) {
    // As a singleton, the logger is created no more than once, and all injection sites share it.
    super("com.fendaria.follow.v2.log.Logger", true, "com.fendaria.follow.v2.dagger.AndroidModule", "providesLogger");
    this.module = module;
    this.setLibrary(false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    this.database = (Binding<Database>)linker.requestBinding("com.fendaria.follow.v2.database.Database", AndroidModule.class, this.getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(this.database);
  }

  @Override
  public Logger get() {
    // The database binding is also a singleton, so the logger and the environment configuration
    // use the same Database object.
    return this.module.providesLogger(this.database.get());
  }
}
