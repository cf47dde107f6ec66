/*
 * A second runtime-retained qualifier, distinct from ForApplication, for bindings that share a
 * type.
 */
package com.fendaria.follow.v2.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForDefault {
}
