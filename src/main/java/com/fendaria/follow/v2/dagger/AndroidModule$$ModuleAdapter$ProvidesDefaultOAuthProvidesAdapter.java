/*
 * Exposes the singleton @ForDefault OAuthHandler, which the module builds from the OAuth server
 * URL and client id resources through its own stored application context. It therefore needs no
 * linked bindings and has no attach or getDependencies.
 */
package com.fendaria.follow.v2.dagger;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import com.fendaria.follow.v2.webservice.oauth.OAuthHandler;

public final class AndroidModule$$ModuleAdapter$ProvidesDefaultOAuthProvidesAdapter extends ProvidesBinding<OAuthHandler>
    implements Provider<OAuthHandler> {
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesDefaultOAuthProvidesAdapter(AndroidModule module) {
    super("@com.fendaria.follow.v2.dagger.ForDefault()/com.fendaria.follow.v2.webservice.oauth.OAuthHandler", true, "com.fendaria.follow.v2.dagger.AndroidModule", "providesDefaultOAuth");
    this.module = module;
    this.setLibrary(false);
  }

  @Override
  public OAuthHandler get() {
    return this.module.providesDefaultOAuth();
  }
}
