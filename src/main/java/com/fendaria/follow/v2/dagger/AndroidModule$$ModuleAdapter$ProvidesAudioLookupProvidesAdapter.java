/*
 * Provides a singleton AudioLookup built from the application Context. attach resolves the context
 * binding and getDependencies exposes it for validation. get then passes its value to the module
 * method.
 */
package com.fendaria.follow.v2.dagger;

import android.content.Context;

import com.fendaria.follow.v2.audio.AudioLookup;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvidesAudioLookupProvidesAdapter extends ProvidesBinding<AudioLookup>
    implements Provider<AudioLookup> {
  private Binding<Context> context;
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesAudioLookupProvidesAdapter(AndroidModule module) {
    // True registers a singleton, so the module's providesAudioLookup runs no more than once per
    // graph.
    super("com.fendaria.follow.v2.audio.AudioLookup", true, "com.fendaria.follow.v2.dagger.AndroidModule", "providesAudioLookup");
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
    // Reporting the context binding lets the graph link and check it before this binding's get
    // runs.
    getBindings.add(this.context);
  }

  @Override
  public AudioLookup get() {
    return this.module.providesAudioLookup(this.context.get());
  }
}
