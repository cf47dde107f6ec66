/*
 * Supplies the unqualified LegalConfiguration taken from the unqualified EnvironmentConfiguration,
 * so a configuration stored in the database wins over the resource default. Neither this binding
 * nor its source is a singleton, so each request reads through providesConfiguration again.
 */
package com.fendaria.follow.v2.dagger;

import com.fendaria.follow.v2.webservice.subscriberservice.LegalConfiguration;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import com.fendaria.follow.v2.model.EnvironmentConfiguration;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvidesLegalConfigurationProvidesAdapter extends ProvidesBinding<LegalConfiguration>
    implements Provider<LegalConfiguration> {
  private Binding<EnvironmentConfiguration> env;
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesLegalConfigurationProvidesAdapter(AndroidModule module) {
    super("com.fendaria.follow.v2.webservice.subscriberservice.LegalConfiguration", false, "com.fendaria.follow.v2.dagger.AndroidModule", "providesLegalConfiguration");
    this.module = module;
    this.setLibrary(false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Requesting the @ForDefault environment here instead would ignore any stored configuration.
    this.env = (Binding<EnvironmentConfiguration>)linker.requestBinding("com.fendaria.follow.v2.model.EnvironmentConfiguration", AndroidModule.class, this.getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(this.env);
  }

  @Override
  public LegalConfiguration get() {
    // Each get first resolves env, which may touch the database, and then extracts the legal part.
    return this.module.providesLegalConfiguration(this.env.get());
  }
}
