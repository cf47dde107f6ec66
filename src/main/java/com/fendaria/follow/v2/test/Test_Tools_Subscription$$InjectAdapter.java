/*
 * Dagger binding for Test_Tools_Subscription, keyed by its class name and members key; the false
 * flag makes it non-singleton, so each get() builds a new instance with the no-argument
 * constructor.
 */
package com.fendaria.follow.v2.test;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binding<Test_Tools_Subscription>} that creates new instances.
 */
public final class Test_Tools_Subscription$$InjectAdapter extends Binding<Test_Tools_Subscription>
    implements Provider<Test_Tools_Subscription> {
  public Test_Tools_Subscription$$InjectAdapter() {
    super("com.fendaria.follow.v2.test.Test_Tools_Subscription", "members/com.fendaria.follow.v2.test.Test_Tools_Subscription", false, Test_Tools_Subscription.class);
  }

  @Override
  public final Test_Tools_Subscription get() {
    return new Test_Tools_Subscription();
  }
}
