/*
 * Supplies the unqualified CountryPickerConfiguration by reading it from the unqualified
 * EnvironmentConfiguration. Neither this binding nor its source is a singleton, so each get goes
 * back through providesConfiguration and the database.
 */
package com.fendaria.follow.v2.dagger;

import com.fendaria.follow.v2.webservice.subscriberservice.CountryPickerConfiguration;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import com.fendaria.follow.v2.model.EnvironmentConfiguration;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvidesCountryPickerConfigurationProvidesAdapter extends ProvidesBinding<CountryPickerConfiguration>
    implements Provider<CountryPickerConfiguration> {
  private Binding<EnvironmentConfiguration> env;
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesCountryPickerConfigurationProvidesAdapter(AndroidModule module) {
    super("com.fendaria.follow.v2.webservice.subscriberservice.CountryPickerConfiguration", false, "com.fendaria.follow.v2.dagger.AndroidModule", "providesCountryPickerConfiguration");
    this.module = module;
    this.setLibrary(false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Links against the unqualified environment key. The @ForDefault CountryPickerConfiguration is
    // a separate binding, used only to build the default environment.
    this.env = (Binding<EnvironmentConfiguration>)linker.requestBinding("com.fendaria.follow.v2.model.EnvironmentConfiguration", AndroidModule.class, this.getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(this.env);
  }

  @Override
  public CountryPickerConfiguration get() {
    // Returns whatever getCountryConfiguration yields, so a stored configuration takes precedence
    // over the resource default.
    return this.module.providesCountryPickerConfiguration(this.env.get());
  }
}
