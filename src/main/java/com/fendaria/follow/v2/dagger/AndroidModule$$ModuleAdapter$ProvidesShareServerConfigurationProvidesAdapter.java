/*
 * Supplies the unqualified ShareServerConfiguration by asking the unqualified
 * EnvironmentConfiguration for its share server part. Both are non-singleton, so each request goes
 * through providesConfiguration, which reads the database and may save the default first.
 */
package com.fendaria.follow.v2.dagger;

import com.fendaria.follow.v2.webservice.subscriberservice.ShareServerConfiguration;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import com.fendaria.follow.v2.model.EnvironmentConfiguration;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvidesShareServerConfigurationProvidesAdapter extends ProvidesBinding<ShareServerConfiguration>
    implements Provider<ShareServerConfiguration> {
  private Binding<EnvironmentConfiguration> env;
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesShareServerConfigurationProvidesAdapter(AndroidModule module) {
    // False means no caching: each request gets its value from a freshly resolved environment.
    super("com.fendaria.follow.v2.webservice.subscriberservice.ShareServerConfiguration", false, "com.fendaria.follow.v2.dagger.AndroidModule", "providesShareServerConfiguration");
    this.module = module;
    this.setLibrary(false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The unqualified key goes through the stored-or-default choice rather than straight to the
    // resource default.
    this.env = (Binding<EnvironmentConfiguration>)linker.requestBinding("com.fendaria.follow.v2.model.EnvironmentConfiguration", AndroidModule.class, this.getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(this.env);
  }

  @Override
  public ShareServerConfiguration get() {
    return this.module.providesShareServerConfiguration(this.env.get());
  }
}
