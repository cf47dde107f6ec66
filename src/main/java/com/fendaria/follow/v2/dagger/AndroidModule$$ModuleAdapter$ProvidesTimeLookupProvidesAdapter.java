/*
 * Provides a singleton TimeLookup created from the application Context. attach links the context
 * binding and getDependencies reports it. get then hands its value to providesTimeLookup.
 */
package com.fendaria.follow.v2.dagger;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import com.fendaria.follow.v2.lookup.TimeLookup;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvidesTimeLookupProvidesAdapter extends ProvidesBinding<TimeLookup>
    implements Provider<TimeLookup> {
  private Binding<Context> context;
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesTimeLookupProvidesAdapter(AndroidModule module) {
    // The singleton flag means the module constructs one TimeLookup per graph.
    super("com.fendaria.follow.v2.lookup.TimeLookup", true, "com.fendaria.follow.v2.dagger.AndroidModule", "providesTimeLookup");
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
  public TimeLookup get() {
    // The module passes context.getApplicationContext() to the TimeLookup constructor, not the
    // injected reference itself.
    return this.module.providesTimeLookup(this.context.get());
  }
}
