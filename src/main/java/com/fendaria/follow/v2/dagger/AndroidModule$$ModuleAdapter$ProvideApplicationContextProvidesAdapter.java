/*
 * Binds the @ForApplication Context key to the application object held by AndroidModule; it has no
 * dependencies, so there is nothing to link before get.
 */
package com.fendaria.follow.v2.dagger;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context>
    implements Provider<Context> {
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter(AndroidModule module) {
    // The true flag registers this as a singleton binding, so the graph asks the module once and
    // reuses that Context for every request.
    super("@com.fendaria.follow.v2.dagger.ForApplication()/android.content.Context", true, "com.fendaria.follow.v2.dagger.AndroidModule", "provideApplicationContext");
    this.module = module;
    this.setLibrary(false);
  }

  @Override
  public Context get() {
    return this.module.provideApplicationContext();
  }
}
