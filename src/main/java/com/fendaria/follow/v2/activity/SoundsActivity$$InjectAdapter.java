/*
 * Wires SoundsActivity into the dependency graph. attach looks up one binding for each injected
 * field and one for the parent class's members. getDependencies reports all six so the linker can
 * check the graph. injectMembers copies each resolved value into the activity's fields, then hands
 * the same object to the parent binding. attach must run before get or injectMembers, because
 * every binding field is null until then.
 */
package com.fendaria.follow.v2.activity;

import com.fendaria.follow.v2.audio.AudioLookup;
import com.fendaria.follow.v2.audio.AudioPlayer;
import com.fendaria.follow.v2.controller.FollowController;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.fendaria.follow.v2.activity.SoundsActivity}
 */
public final class SoundsActivity$$InjectAdapter extends Binding<SoundsActivity>
    implements MembersInjector<SoundsActivity>, Provider<SoundsActivity> {
  /**
   * Each field holds the linker's binding for one injected dependency of the activity and stays
   * null until attach runs.
   */
  private Binding<AudioLookup> audioLookup;
  private Binding<AudioPlayer> audioPlayer;
  private Binding<FollowController> followController;
  private Binding<Bus> bus;
  private Binding<ForegroundSubscriptionNotificationReceiver> notificationReceiver;
  /**
   * The parent class is requested by its members key, so this binding injects the fields declared
   * in DependencyInjectionActivity and does not build an instance.
   */
  private Binding<DependencyInjectionActivity> supertype;

  public SoundsActivity$$InjectAdapter() {
    // Registers the class under both its provide key and its members key; the false flag means
    // each get builds a new activity rather than returning one shared instance.
    super("com.fendaria.follow.v2.activity.SoundsActivity", "members/com.fendaria.follow.v2.activity.SoundsActivity", false, SoundsActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    audioLookup = (Binding<AudioLookup>) linker.requestBinding("com.fendaria.follow.v2.audio.AudioLookup", SoundsActivity.class, getClass().getClassLoader());
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.fendaria.follow.v2.audio.AudioPlayer", SoundsActivity.class, getClass().getClassLoader());
    followController = (Binding<FollowController>) linker.requestBinding("com.fendaria.follow.v2.controller.FollowController", SoundsActivity.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SoundsActivity.class, getClass().getClassLoader());
    notificationReceiver = (Binding<ForegroundSubscriptionNotificationReceiver>) linker.requestBinding("com.fendaria.follow.v2.activity.ForegroundSubscriptionNotificationReceiver", SoundsActivity.class, getClass().getClassLoader());
    supertype = (Binding<DependencyInjectionActivity>) linker.requestBinding("members/com.fendaria.follow.v2.activity.DependencyInjectionActivity", SoundsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into the members-injection set and none into getBindings, because the activity
    // receives its dependencies through fields, not constructor arguments.
    injectMembersBindings.add(audioLookup);
    injectMembersBindings.add(audioPlayer);
    injectMembersBindings.add(followController);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(notificationReceiver);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of SoundsActivity for future injection
   */
  @Override
  public SoundsActivity get() {
    // Calls the no-argument constructor, then runs the same field injection that injectMembers
    // applies to instances the platform created.
    SoundsActivity result = new SoundsActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its' dependencies.
   */
  @Override
  public void injectMembers(SoundsActivity object) {
    object.audioLookup = audioLookup.get();
    object.audioPlayer = audioPlayer.get();
    object.followController = followController.get();
    object.bus = bus.get();
    object.notificationReceiver = notificationReceiver.get();
    // Parent fields are set last, after this class's five fields, on the same object.
    supertype.injectMembers(object);
  }

}
