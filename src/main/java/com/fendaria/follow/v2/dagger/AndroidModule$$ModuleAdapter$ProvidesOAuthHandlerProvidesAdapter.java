/*
 * Provides the unqualified OAuthHandler, built from the OAuth URL of the unqualified
 * EnvironmentConfiguration plus the client id resource. Unlike the other environment-derived
 * bindings, it is a singleton.
 */
package com.fendaria.follow.v2.dagger;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import com.fendaria.follow.v2.model.EnvironmentConfiguration;

import java.util.Set;

import javax.inject.Provider;

import com.fendaria.follow.v2.webservice.oauth.OAuthHandler;

public final class AndroidModule$$ModuleAdapter$ProvidesOAuthHandlerProvidesAdapter extends ProvidesBinding<OAuthHandler>
    implements Provider<OAuthHandler> {
  private Binding<EnvironmentConfiguration> env;
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesOAuthHandlerProvidesAdapter(AndroidModule module) {
    // True here means the handler is built from whichever environment configuration is resolved
    // first and then kept, even though the environment binding itself is not cached.
    super("com.fendaria.follow.v2.webservice.oauth.OAuthHandler", true, "com.fendaria.follow.v2.dagger.AndroidModule", "providesOAuthHandler");
    this.module = module;
    this.setLibrary(false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    this.env = (Binding<EnvironmentConfiguration>)linker.requestBinding("com.fendaria.follow.v2.model.EnvironmentConfiguration", AndroidModule.class, this.getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(this.env);
  }

  @Override
  public OAuthHandler get() {
    // The singleton wrapper calls this only on first use.
    return this.module.providesOAuthHandler(this.env.get());
  }
}
