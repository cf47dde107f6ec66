/*
 * Provides a singleton EgvLookup. The module picks its table from resource integer arrays
 * according to the mmol unit setting. The Context comes from the application-context binding
 * linked in attach.
 */
package com.fendaria.follow.v2.dagger;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import com.fendaria.follow.v2.lookup.EgvLookup;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvidesEgvLookupProvidesAdapter extends ProvidesBinding<EgvLookup>
    implements Provider<EgvLookup> {
  private Binding<Context> context;
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesEgvLookupProvidesAdapter(AndroidModule module) {
    // Because this is a singleton, the unit check runs once; changing the unit setting later does
    // not swap the table within this graph.
    super("com.fendaria.follow.v2.lookup.EgvLookup", true, "com.fendaria.follow.v2.dagger.AndroidModule", "providesEgvLookup");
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
  public EgvLookup get() {
    return this.module.providesEgvLookup(this.context.get());
  }
}
