/*
 * Fills the four static injected fields of Test_Tools_Subscription from the Dagger graph. attach
 * requests one binding per field by type-name key, and inject, which must come after attach,
 * copies each binding's value into the matching static field.
 */
package com.fendaria.follow.v2.test;

import com.fendaria.follow.v2.controller.FollowController;
import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

import com.squareup.otto.Bus;

public final class Test_Tools_Subscription$$StaticInjection extends StaticInjection {
  private Binding<ContextContainer> m_context;
  private Binding<FollowController> m_controller;
  private Binding<Bus> m_bus;
  private Binding<Gson> m_gson;

  @Override
  public void attach(Linker linker) {
    m_context = (Binding<ContextContainer>) linker.requestBinding("com.fendaria.follow.v2.test.ContextContainer", Test_Tools_Subscription.class, getClass().getClassLoader());
    // Unlike the Test_System keys, these are not Provider types, so the controller and bus are
    // resolved once at inject time and then kept.
    m_controller = (Binding<FollowController>) linker.requestBinding("com.fendaria.follow.v2.controller.FollowController", Test_Tools_Subscription.class, getClass().getClassLoader());
    m_bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", Test_Tools_Subscription.class, getClass().getClassLoader());
    m_gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", Test_Tools_Subscription.class, getClass().getClassLoader());
  }

  @Override
  public void inject() {
    Test_Tools_Subscription.m_context = m_context.get();
    Test_Tools_Subscription.m_controller = m_controller.get();
    Test_Tools_Subscription.m_bus = m_bus.get();
    Test_Tools_Subscription.m_gson = m_gson.get();
  }
}
