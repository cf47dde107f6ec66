/*
 * Dagger binding that supplies Test_Tools_UI instances: the constructor registers the class's
 * provider key, its members key and the class, with the singleton flag false, and get() builds
 * every instance with the no-argument constructor.
 */
package com.fendaria.follow.v2.test;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class Test_Tools_UI$$InjectAdapter
        extends Binding<Test_Tools_UI>
        implements Provider<Test_Tools_UI> {
    public Test_Tools_UI$$InjectAdapter() {
        super(
                "com.fendaria.follow.v2.test.Test_Tools_UI", 
                "members/com.fendaria.follow.v2.test.Test_Tools_UI", 
                false, 
                com.fendaria.follow.v2.test.Test_Tools_UI.class
        );
    }

    @Override
    public final Test_Tools_UI get() {
        return new Test_Tools_UI();
    }
}
