/*
 * Supplies the unqualified AppCompatServerConfiguration by reading it from the unqualified
 * EnvironmentConfiguration binding. attach must run before get, because it fills env.
 * getDependencies then reports env, so graph validation sees that edge.
 */
package com.fendaria.follow.v2.dagger;

import com.fendaria.follow.v2.webservice.appcompat.AppCompatServerConfiguration;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import com.fendaria.follow.v2.model.EnvironmentConfiguration;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvidesAppCompatServerConfigurationProvidesAdapter extends ProvidesBinding<AppCompatServerConfiguration>
    implements Provider<AppCompatServerConfiguration> {
  private Binding<EnvironmentConfiguration> env;
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesAppCompatServerConfigurationProvidesAdapter(AndroidModule module) {
    // The false flag makes this binding non-singleton: each get re-resolves the environment
    // configuration and takes the reference from that result.
    super("com.fendaria.follow.v2.webservice.appcompat.AppCompatServerConfiguration", false, "com.fendaria.follow.v2.dagger.AndroidModule", "providesAppCompatServerConfiguration");
    this.module = module;
    this.setLibrary(false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Requests the unqualified key, not the @ForDefault one, so the value comes from the
    // stored-or-default configuration that providesConfiguration chooses.
    this.env = (Binding<EnvironmentConfiguration>)linker.requestBinding("com.fendaria.follow.v2.model.EnvironmentConfiguration", AndroidModule.class, this.getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(this.env);
  }

  @Override
  public AppCompatServerConfiguration get() {
    return this.module.providesAppCompatServerConfiguration(this.env.get());
  }
}
