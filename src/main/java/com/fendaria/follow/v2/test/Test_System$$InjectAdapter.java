/*
 * Dagger binding for Test_System, keyed by its class name and members key; the false flag makes it
 * non-singleton, so each get() builds a new instance.
 */
package com.fendaria.follow.v2.test;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binding<Test_System>} that creates new instances.
 */
public final class Test_System$$InjectAdapter extends Binding<Test_System>
    implements Provider<Test_System> {
  public Test_System$$InjectAdapter() {
    super("com.fendaria.follow.v2.test.Test_System", "members/com.fendaria.follow.v2.test.Test_System", false, Test_System.class);
  }

  @Override
  public final Test_System get() {
    return new Test_System();
  }
}
