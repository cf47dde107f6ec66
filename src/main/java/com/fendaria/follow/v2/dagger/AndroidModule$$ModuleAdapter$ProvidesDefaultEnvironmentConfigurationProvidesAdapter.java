/*
 * Assembles the @ForDefault EnvironmentConfiguration from five @ForDefault inputs: share,
 * app-compat, country, legal and OAuth. attach requests all five and getDependencies reports them
 * for validation. get fetches each and hands them to providesDefaultEnvironmentConfiguration. The
 * result is a singleton that is built once and then passed to providesConfiguration, which saves
 * it to the database when no stored configuration exists.
 */
package com.fendaria.follow.v2.dagger;

import com.fendaria.follow.v2.webservice.appcompat.AppCompatServerConfiguration;
import com.fendaria.follow.v2.webservice.subscriberservice.CountryPickerConfiguration;
import com.fendaria.follow.v2.webservice.subscriberservice.LegalConfiguration;
import com.fendaria.follow.v2.webservice.subscriberservice.ShareServerConfiguration;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import com.fendaria.follow.v2.model.EnvironmentConfiguration;

import java.util.Set;

import javax.inject.Provider;

import com.fendaria.follow.v2.webservice.oauth.OAuthHandler;

public final class AndroidModule$$ModuleAdapter$ProvidesDefaultEnvironmentConfigurationProvidesAdapter extends ProvidesBinding<EnvironmentConfiguration>
    implements Provider<EnvironmentConfiguration> {
  private Binding<AppCompatServerConfiguration> appCompat;
  private Binding<CountryPickerConfiguration> country;
  private Binding<LegalConfiguration> legal;
  private Binding<OAuthHandler> oAuthHandler;
  private Binding<ShareServerConfiguration> share;
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesDefaultEnvironmentConfigurationProvidesAdapter(AndroidModule module) {
    // Because this is a singleton, repeated calls to providesConfiguration save and return this
    // same object whenever the database has no configuration.
    super("@com.fendaria.follow.v2.dagger.ForDefault()/com.fendaria.follow.v2.model.EnvironmentConfiguration", true, "com.fendaria.follow.v2.dagger.AndroidModule", "providesDefaultEnvironmentConfiguration");
    this.module = module;
    this.setLibrary(false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // All five keys use the ForDefault qualifier. Requesting the unqualified types here would loop
    // back through the environment that this binding helps build.
    this.share = (Binding<ShareServerConfiguration>)linker.requestBinding("@com.fendaria.follow.v2.dagger.ForDefault()/com.fendaria.follow.v2.webservice.subscriberservice.ShareServerConfiguration", AndroidModule.class, this.getClass().getClassLoader());
    this.appCompat = (Binding<AppCompatServerConfiguration>)linker.requestBinding("@com.fendaria.follow.v2.dagger.ForDefault()/com.fendaria.follow.v2.webservice.appcompat.AppCompatServerConfiguration", AndroidModule.class, this.getClass().getClassLoader());
    this.country = (Binding<CountryPickerConfiguration>)linker.requestBinding("@com.fendaria.follow.v2.dagger.ForDefault()/com.fendaria.follow.v2.webservice.subscriberservice.CountryPickerConfiguration", AndroidModule.class, this.getClass().getClassLoader());
    this.legal = (Binding<LegalConfiguration>)linker.requestBinding("@com.fendaria.follow.v2.dagger.ForDefault()/com.fendaria.follow.v2.webservice.subscriberservice.LegalConfiguration", AndroidModule.class, this.getClass().getClassLoader());
    this.oAuthHandler = (Binding<OAuthHandler>)linker.requestBinding("@com.fendaria.follow.v2.dagger.ForDefault()/com.fendaria.follow.v2.webservice.oauth.OAuthHandler", AndroidModule.class, this.getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listing every linked binding lets the graph include each default piece when it validates
    // this binding.
    getBindings.add(this.share);
    getBindings.add(this.appCompat);
    getBindings.add(this.country);
    getBindings.add(this.legal);
    getBindings.add(this.oAuthHandler);
  }

  @Override
  public EnvironmentConfiguration get() {
    // Argument order must match the module method's parameters: share, app-compat, country, legal,
    // then the OAuth handler. The module's URL parsing can throw a RuntimeException here if the
    // oauth_server_url resource is malformed.
    return this.module.providesDefaultEnvironmentConfiguration(this.share.get(), this.appCompat.get(), this.country.get(), this.legal.get(), this.oAuthHandler.get());
  }
}
