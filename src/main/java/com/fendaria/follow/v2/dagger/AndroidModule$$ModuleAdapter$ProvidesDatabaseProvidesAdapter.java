/*
 * Provides the singleton Database, a ContextDatabase over the application Context. Logger and the
 * unqualified EnvironmentConfiguration both depend on it, so they share one database instance.
 */
package com.fendaria.follow.v2.dagger;

import android.content.Context;

import com.fendaria.follow.v2.database.Database;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvidesDatabaseProvidesAdapter extends ProvidesBinding<Database>
    implements Provider<Database> {
  private Binding<Context> context;
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesDatabaseProvidesAdapter(AndroidModule module) {
    // The singleton flag matters here: without it, each dependent would receive its own
    // ContextDatabase.
    super("com.fendaria.follow.v2.database.Database", true, "com.fendaria.follow.v2.dagger.AndroidModule", "providesDatabase");
    this.module = module;
    this.setLibrary(false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    this.context = (Binding<Context>)linker.requestBinding("@com.fendaria.follow.v2.dagger.ForApplication()/android.content.Context", AndroidModule.class, this.getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(this.context);
  }

  @Override
  public Database get() {
    // attach must already have set context; otherwise this dereferences null.
    return this.module.providesDatabase(this.context.get());
  }
}
