/*
 * Dagger binding that fills the injected fields of AlertSettingsActivity and can also construct
 * one. The linker calls attach first, which looks up a binding for each field type and one for the
 * superclass's members by key string. getDependencies reports all of these as member-injection
 * dependencies. injectMembers copies each binding's current value into the matching field and then
 * passes the same object to the superclass binding, and get combines construction with that
 * injection.
 */
package com.fendaria.follow.v2.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code AlertSettingsActivity}'s members.
 */
public final class AlertSettingsActivity$$InjectAdapter extends Binding<AlertSettingsActivity>
        implements MembersInjector<AlertSettingsActivity>, Provider<AlertSettingsActivity> {
  private Binding<com.fendaria.follow.v2.controller.FollowController> followControllerBinding;

  private Binding<com.squareup.otto.Bus> busBinding;
  private Binding<com.fendaria.follow.v2.audio.AudioLookup> audioLookupBinding;
  private Binding<com.fendaria.follow.v2.lookup.EgvLookup> egvLookupBinding;
  private Binding<com.fendaria.follow.v2.lookup.TimeLookup> timeLookupBinding;
  private Binding<ForegroundSubscriptionNotificationReceiver>
      receiverBinding;
  private Binding<DependencyInjectionActivity> superBinding;

  /**
   * Creates a binding for {@code AlertSettingsActivity}'s members.
   */
  public AlertSettingsActivity$$InjectAdapter() {
    // The first key names the provided type and the second is the members-injection key with the
    // "members/" prefix; false marks the binding as not a singleton.
    super("com.fendaria.follow.v2.activity.AlertSettingsActivity",
        "members/com.fendaria.follow.v2.activity.AlertSettingsActivity",
        false, AlertSettingsActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Every binding field stays null until this runs, so injectMembers and get may only be called
    // after attach.
    followControllerBinding = (Binding<com.fendaria.follow.v2.controller.FollowController>) linker.requestBinding("com.fendaria.follow.v2.controller.FollowController",
        AlertSettingsActivity.class, getClass().getClassLoader());

    busBinding = (Binding<com.squareup.otto.Bus>) linker.requestBinding("com.squareup.otto.Bus", AlertSettingsActivity.class, getClass().getClassLoader());
    audioLookupBinding = (Binding<com.fendaria.follow.v2.audio.AudioLookup>) linker.requestBinding("com.fendaria.follow.v2.audio.AudioLookup",
        AlertSettingsActivity.class, getClass().getClassLoader());
    egvLookupBinding = (Binding<com.fendaria.follow.v2.lookup.EgvLookup>) linker.requestBinding("com.fendaria.follow.v2.lookup.EgvLookup",
        AlertSettingsActivity.class, getClass().getClassLoader());
    timeLookupBinding = (Binding<com.fendaria.follow.v2.lookup.TimeLookup>) linker.requestBinding("com.fendaria.follow.v2.lookup.TimeLookup",
        AlertSettingsActivity.class, getClass().getClassLoader());
    receiverBinding = (Binding<ForegroundSubscriptionNotificationReceiver>) linker.requestBinding("com.fendaria.follow.v2.activity.ForegroundSubscriptionNotificationReceiver", AlertSettingsActivity.class, getClass().getClassLoader());
    // Requested under the "members/" key so that the superclass's own injected fields are filled
    // through its binding rather than being listed here.
    superBinding = (Binding<DependencyInjectionActivity>) linker.requestBinding("members/com.fendaria.follow.v2.activity.DependencyInjectionActivity", AlertSettingsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Nothing goes into getBindings because get uses only the no-argument constructor; every
   * dependency is a field injection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(followControllerBinding);
    injectMembersBindings.add(busBinding);
    injectMembersBindings.add(audioLookupBinding);
    injectMembersBindings.add(egvLookupBinding);
    injectMembersBindings.add(timeLookupBinding);
    injectMembersBindings.add(receiverBinding);
    injectMembersBindings.add(superBinding);
  }

  @Override public void injectMembers(AlertSettingsActivity object) {
    object.followController = followControllerBinding.get();
    object.bus = busBinding.get();
    object.audioLookup = audioLookupBinding.get();
    object.egvLookup = egvLookupBinding.get();
    object.timeLookup = timeLookupBinding.get();
    object.subscriptionReceiver = receiverBinding.get();
    // The superclass fields are injected after this class's own fields.
    superBinding.injectMembers(object);
  }

  @Override public AlertSettingsActivity get() {
    AlertSettingsActivity result = new AlertSettingsActivity();
    injectMembers(result);
    return result;
  }
}
