/*
 * Exposes FendariaWebsite as a singleton, built in the module from a resource string read through
 * the application Context. Linking follows the usual order: attach fills context, getDependencies
 * reports it, and get calls the module.
 */
package com.fendaria.follow.v2.dagger;

import android.content.Context;

import com.fendaria.follow.v2.webservice.subscriberservice.FendariaWebsite;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Singleton binding built from the fendaria_url resource. It does not depend on the stored
 * EnvironmentConfiguration.
 */
public final class AndroidModule$$ModuleAdapter$ProvidesFendariaWebsiteProvidesAdapter extends ProvidesBinding<FendariaWebsite>
    implements Provider<FendariaWebsite> {
  private Binding<Context> context;
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesFendariaWebsiteProvidesAdapter(AndroidModule module) {
    // This key is unqualified and has no ForDefault counterpart, so it is the only FendariaWebsite
    // binding in the module.
    super("com.fendaria.follow.v2.webservice.subscriberservice.FendariaWebsite", true, "com.fendaria.follow.v2.dagger.AndroidModule", "providesFendariaWebsite");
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
  public FendariaWebsite get() {
    // The first call creates the instance; after that, the singleton wrapper returns the cached
    // value without calling the module again.
    return this.module.providesFendariaWebsite(this.context.get());
  }
}
