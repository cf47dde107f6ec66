/*
 * Creates the @ForDefault CountryPickerConfiguration from the country_picker_url resource and
 * caches it as a singleton. It is one of the five inputs to the default EnvironmentConfiguration.
 * The unqualified country binding does not read it directly.
 */
package com.fendaria.follow.v2.dagger;

import android.content.Context;

import com.fendaria.follow.v2.webservice.subscriberservice.CountryPickerConfiguration;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvidesDefaultCountryConfigurationProvidesAdapter extends ProvidesBinding<CountryPickerConfiguration>
    implements Provider<CountryPickerConfiguration> {
  private Binding<Context> context;
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesDefaultCountryConfigurationProvidesAdapter(AndroidModule module) {
    // The qualified key plus the singleton flag mean that every request for this key gets the same
    // resource-based object, whatever the database holds.
    super("@com.fendaria.follow.v2.dagger.ForDefault()/com.fendaria.follow.v2.webservice.subscriberservice.CountryPickerConfiguration", true, "com.fendaria.follow.v2.dagger.AndroidModule", "providesDefaultCountryConfiguration");
    this.module = module;
    this.setLibrary(false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Resolves the application Context, which the module uses only to read one resource string.
    this.context = (Binding<Context>)linker.requestBinding("@com.fendaria.follow.v2.dagger.ForApplication()/android.content.Context", AndroidModule.class, this.getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(this.context);
  }

  @Override
  public CountryPickerConfiguration get() {
    return this.module.providesDefaultCountryConfiguration(this.context.get());
  }
}
