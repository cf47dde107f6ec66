/*
 * Lets the injector create and fill StartupActivity. attach resolves bindings for the bus,
 * controller, push registration, logger and culture manager fields, plus the parent class's
 * members binding. getDependencies hands those six to the linker for graph checks. injectMembers
 * assigns each resolved value to its field, then lets the parent binding fill the inherited
 * fields. get and injectMembers depend on attach having run first, because the binding fields are
 * null before it.
 */
package com.fendaria.follow.v2.activity;

import com.fendaria.follow.v2.cloud_messaging.PushNotificationRegistration;
import com.fendaria.follow.v2.controller.CultureManager;
import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.log.Logger;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.fendaria.follow.v2.activity.StartupActivity}
 */
public final class StartupActivity$$InjectAdapter extends Binding<StartupActivity>
    implements MembersInjector<StartupActivity>, Provider<StartupActivity> {
  private Binding<Bus> bus;
  private Binding<FollowController> followController;
  private Binding<PushNotificationRegistration> pushRegistration;
  private Binding<Logger> logger;
  private Binding<CultureManager> cultureManager;
  /**
   * Parent binding looked up by its members key and used only to inject
   * DependencyInjectionActivity's own fields.
   */
  private Binding<DependencyInjectionActivity> supertype;

  public StartupActivity$$InjectAdapter() {
    // Both the provide key and the members key are registered; false means there is no single
    // shared instance, so each get builds a new activity.
    super("com.fendaria.follow.v2.activity.StartupActivity", "members/com.fendaria.follow.v2.activity.StartupActivity", false, StartupActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", StartupActivity.class, getClass().getClassLoader());
    followController = (Binding<FollowController>) linker.requestBinding("com.fendaria.follow.v2.controller.FollowController", StartupActivity.class, getClass().getClassLoader());
    pushRegistration = (Binding<PushNotificationRegistration>) linker.requestBinding("com.fendaria.follow.v2.cloud_messaging.PushNotificationRegistration", StartupActivity.class, getClass().getClassLoader());
    logger = (Binding<Logger>) linker.requestBinding("com.fendaria.follow.v2.log.Logger", StartupActivity.class, getClass().getClassLoader());
    cultureManager = (Binding<CultureManager>) linker.requestBinding("com.fendaria.follow.v2.controller.CultureManager", StartupActivity.class, getClass().getClassLoader());
    supertype = (Binding<DependencyInjectionActivity>) linker.requestBinding("members/com.fendaria.follow.v2.activity.DependencyInjectionActivity", StartupActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members set is filled, because the activity takes its dependencies through fields
    // and nothing is passed to a constructor.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(followController);
    injectMembersBindings.add(pushRegistration);
    injectMembersBindings.add(logger);
    injectMembersBindings.add(cultureManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of StartupActivity for future injection
   */
  @Override
  public StartupActivity get() {
    // Uses the public no-argument constructor, then the same field injection that injectMembers
    // applies to activities the platform created.
    StartupActivity result = new StartupActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its' dependencies.
   */
  @Override
  public void injectMembers(StartupActivity object) {
    object.bus = bus.get();
    object.followController = followController.get();
    object.pushRegistration = pushRegistration.get();
    object.logger = logger.get();
    object.cultureManager = cultureManager.get();
    // Inherited fields are injected after the five declared here, into the same object.
    supertype.injectMembers(object);
  }

}
