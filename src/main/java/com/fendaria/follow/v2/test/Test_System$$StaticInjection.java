/*
 * Fills the static injected fields of Test_System from the Dagger object graph. attach must run
 * first: it asks the linker for one binding per field, keyed by type name, with Test_System as the
 * requester and this class's loader for lookup. inject then copies each binding's value into the
 * matching static field. Fields typed Provider<...> receive providers, so Test_System resolves
 * those objects on each get() call rather than once at injection.
 */
package com.fendaria.follow.v2.test;

import com.fendaria.follow.v2.activity.NotificationPublisher;
import com.fendaria.follow.v2.controller.CultureManager;
import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.webservice.common.AppRuntimeInfo;
import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

import com.fendaria.follow.v2.model.EnvironmentConfiguration;

import javax.inject.Provider;

import com.squareup.otto.Bus;

public final class Test_System$$StaticInjection extends StaticInjection {
  /**
   * Holds the linker's binding until inject reads it; it is null before attach runs, so calling
   * inject first would throw NullPointerException.
   */
  private Binding<Provider<Bus>> m_bus;
  private Binding<Provider<FollowController>> m_controller;
  private Binding<AppRuntimeInfo> m_appRuntimeInfo;
  private Binding<EnvironmentConfiguration> m_defaultConfig;
  private Binding<Provider<EnvironmentConfiguration>> m_currentConfig;
  private Binding<Gson> m_gson;
  private Binding<ContextContainer> m_context;
  private Binding<NotificationPublisher> m_notificationCache;
  private Binding<Provider<EnvironmentConfiguration>> m_configurationProvider;
  private Binding<Provider<CultureManager>> m_cultureManager;

  @Override
  public void attach(Linker linker) {
    // The unchecked cast relies on the key string matching the field's declared type; a mismatched
    // key would only surface as a ClassCastException at the assignment in inject.
    m_bus = (Binding<Provider<Bus>>) linker.requestBinding("javax.inject.Provider<com.squareup.otto.Bus>", Test_System.class, getClass().getClassLoader());
    m_controller = (Binding<Provider<FollowController>>) linker.requestBinding("javax.inject.Provider<com.fendaria.follow.v2.controller.FollowController>", Test_System.class, getClass().getClassLoader());
    m_appRuntimeInfo = (Binding<AppRuntimeInfo>) linker.requestBinding("com.fendaria.follow.v2.webservice.common.AppRuntimeInfo", Test_System.class, getClass().getClassLoader());
    // The key is prefixed with the ForDefault qualifier, so it resolves to a different binding
    // than the unqualified EnvironmentConfiguration provider keys.
    m_defaultConfig = (Binding<EnvironmentConfiguration>) linker.requestBinding("@com.fendaria.follow.v2.dagger.ForDefault()/com.fendaria.follow.v2.model.EnvironmentConfiguration", Test_System.class, getClass().getClassLoader());
    m_currentConfig = (Binding<Provider<EnvironmentConfiguration>>) linker.requestBinding("javax.inject.Provider<com.fendaria.follow.v2.model.EnvironmentConfiguration>", Test_System.class, getClass().getClassLoader());
    m_gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", Test_System.class, getClass().getClassLoader());
    m_context = (Binding<ContextContainer>) linker.requestBinding("com.fendaria.follow.v2.test.ContextContainer", Test_System.class, getClass().getClassLoader());
    m_notificationCache = (Binding<NotificationPublisher>) linker.requestBinding("com.fendaria.follow.v2.activity.NotificationPublisher", Test_System.class, getClass().getClassLoader());
    // Requests the same key as m_currentConfig, so both static fields are filled from the same
    // binding.
    m_configurationProvider = (Binding<Provider<EnvironmentConfiguration>>) linker.requestBinding("javax.inject.Provider<com.fendaria.follow.v2.model.EnvironmentConfiguration>", Test_System.class, getClass().getClassLoader());
    m_cultureManager = (Binding<Provider<CultureManager>>) linker.requestBinding("javax.inject.Provider<com.fendaria.follow.v2.controller.CultureManager>", Test_System.class, getClass().getClassLoader());
  }

  @Override
  public void inject() {
    // Writes straight into the static fields of Test_System, which works because they are
    // package-visible or public and this class is in the same package.
    Test_System.m_bus = m_bus.get();
    Test_System.m_controller = m_controller.get();
    Test_System.m_appRuntimeInfo = m_appRuntimeInfo.get();
    Test_System.m_defaultConfig = m_defaultConfig.get();
    Test_System.m_currentConfig = m_currentConfig.get();
    Test_System.m_gson = m_gson.get();
    Test_System.m_context = m_context.get();
    Test_System.m_notificationCache = m_notificationCache.get();
    Test_System.m_configurationProvider = m_configurationProvider.get();
    Test_System.m_cultureManager = m_cultureManager.get();
  }
}
