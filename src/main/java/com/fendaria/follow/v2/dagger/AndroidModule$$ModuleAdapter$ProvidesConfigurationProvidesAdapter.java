/*
 * Resolves the unqualified EnvironmentConfiguration by combining the Database binding with the
 * @ForDefault EnvironmentConfiguration. It is not a singleton, so each get calls
 * providesConfiguration again, which reads the database and falls back to the default. Each
 * unqualified share, app-compat, country, legal and OAuth binding in the module reads through this
 * one.
 */
package com.fendaria.follow.v2.dagger;

import com.fendaria.follow.v2.database.Database;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import com.fendaria.follow.v2.model.EnvironmentConfiguration;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvidesConfigurationProvidesAdapter extends ProvidesBinding<EnvironmentConfiguration>
    implements Provider<EnvironmentConfiguration> {
  private Binding<Database> database;
  private Binding<EnvironmentConfiguration> defaultConfig;
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesConfigurationProvidesAdapter(AndroidModule module) {
    super("com.fendaria.follow.v2.model.EnvironmentConfiguration", false, "com.fendaria.follow.v2.dagger.AndroidModule", "providesConfiguration");
    this.module = module;
    this.setLibrary(false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    this.database = (Binding<Database>)linker.requestBinding("com.fendaria.follow.v2.database.Database", AndroidModule.class, this.getClass().getClassLoader());
    // The ForDefault qualifier in this key selects the default built from resources, not this
    // binding itself, so no cycle forms.
    this.defaultConfig = (Binding<EnvironmentConfiguration>)linker.requestBinding("@com.fendaria.follow.v2.dagger.ForDefault()/com.fendaria.follow.v2.model.EnvironmentConfiguration", AndroidModule.class, this.getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(this.database);
    getBindings.add(this.defaultConfig);
  }

  @Override
  public EnvironmentConfiguration get() {
    // Both dependencies are fetched before the call. The default is a singleton, so the same
    // default object is passed each time.
    return this.module.providesConfiguration(this.database.get(), this.defaultConfig.get());
  }
}
