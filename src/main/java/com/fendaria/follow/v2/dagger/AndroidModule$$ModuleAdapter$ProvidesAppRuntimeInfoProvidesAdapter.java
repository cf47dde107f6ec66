/*
 * Builds AppRuntimeInfo from the application Context. The binding is registered as non-singleton,
 * so this happens on every request. get relies on the context binding that the linker fills in
 * attach.
 */
package com.fendaria.follow.v2.dagger;

import android.content.Context;

import com.fendaria.follow.v2.webservice.common.AppRuntimeInfo;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvidesAppRuntimeInfoProvidesAdapter extends ProvidesBinding<AppRuntimeInfo>
    implements Provider<AppRuntimeInfo> {
  private Binding<Context> context;
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesAppRuntimeInfoProvidesAdapter(AndroidModule module) {
    super("com.fendaria.follow.v2.webservice.common.AppRuntimeInfo", false, "com.fendaria.follow.v2.dagger.AndroidModule", "providesAppRuntimeInfo");
    this.module = module;
    this.setLibrary(false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // This key string must match the one AndroidModule$$ModuleAdapter contributes for the
    // application context, or linking cannot find the binding.
    this.context = (Binding<Context>)linker.requestBinding("@com.fendaria.follow.v2.dagger.ForApplication()/android.content.Context", AndroidModule.class, this.getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(this.context);
  }

  @Override
  public AppRuntimeInfo get() {
    // The context binding is a singleton, so every runtime info object built here is given the
    // same application Context.
    return this.module.providesAppRuntimeInfo(this.context.get());
  }
}
