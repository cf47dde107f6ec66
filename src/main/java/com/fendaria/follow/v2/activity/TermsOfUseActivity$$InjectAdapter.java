package com.fendaria.follow.v2.activity;

import com.fendaria.follow.v2.controller.FollowController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.fendaria.follow.v2.activity.TermsOfUseActivity}
 */
public final class TermsOfUseActivity$$InjectAdapter extends Binding<TermsOfUseActivity>
    implements MembersInjector<TermsOfUseActivity>, Provider<TermsOfUseActivity> {
  /**
   * The single injected field, plus the superclass's members binding.
   */
  private Binding<FollowController> followController;
  private Binding<DependencyInjectionActivity> supertype;

  public TermsOfUseActivity$$InjectAdapter() {
    // The false marks the binding as unscoped, so each get() creates a new instance.
    super("com.fendaria.follow.v2.activity.TermsOfUseActivity", "members/com.fendaria.follow.v2.activity.TermsOfUseActivity", false, TermsOfUseActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    followController = (Binding<FollowController>) linker.requestBinding("com.fendaria.follow.v2.controller.FollowController", TermsOfUseActivity.class, getClass().getClassLoader());
    // Requested by members key only. The flags let the superclass link even without injectable
    // fields.
    supertype = (Binding<DependencyInjectionActivity>) linker.requestBinding("members/com.fendaria.follow.v2.activity.DependencyInjectionActivity", TermsOfUseActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members set, since the activity receives only field injection.
    injectMembersBindings.add(followController);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of TermsOfUseActivity for future injection
   */
  @Override
  public TermsOfUseActivity get() {
    // Android constructs activities itself, so injectMembers on the system's instance is the usual
    // path.
    TermsOfUseActivity result = new TermsOfUseActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its' dependencies.
   */
  @Override
  public void injectMembers(TermsOfUseActivity object) {
    // The subclass field first, then whatever the superclass declares.
    object.followController = followController.get();
    supertype.injectMembers(object);
  }

}
