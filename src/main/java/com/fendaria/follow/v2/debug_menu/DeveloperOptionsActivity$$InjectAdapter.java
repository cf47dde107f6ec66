package com.fendaria.follow.v2.debug_menu;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation which injects the fields of
 * {@link DeveloperOptionsActivity}.
 */
public final class DeveloperOptionsActivity$$InjectAdapter extends Binding<DeveloperOptionsActivity>
		implements MembersInjector<DeveloperOptionsActivity>, Provider<DeveloperOptionsActivity> {

	private Binding<com.fendaria.follow.v2.controller.CultureManager> cultureManager;
	private Binding<BasicListActivity> supertype;

	public DeveloperOptionsActivity$$InjectAdapter() {
		// The provide key and members key must match the fully qualified class name, so renaming
		// the class means changing both strings. The false marks this binding as not a singleton.
		super("com.fendaria.follow.v2.debug_menu.DeveloperOptionsActivity", "members/com.fendaria.follow.v2.debug_menu.DeveloperOptionsActivity",
				false, DeveloperOptionsActivity.class);
	}

	/**
	 * Links this adapter with its dependencies.
	 */
	@Override public void attach(Linker linker) {
		// The unchecked cast only holds while the key string names CultureManager.
		cultureManager = (Binding<com.fendaria.follow.v2.controller.CultureManager>)linker.requestBinding("com.fendaria.follow.v2.controller.CultureManager", DeveloperOptionsActivity.class, getClass().getClassLoader());
		// The trailing false lets BasicListActivity have no injected members of its own. The
		// members/ prefix asks for field injection, not construction.
		supertype = (Binding<BasicListActivity>)linker.requestBinding("members/com.fendaria.follow.v2.debug_menu.BasicListActivity", DeveloperOptionsActivity.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Adds this adapter's dependencies.
	 *
	 * @param getBindings methods to add dependencies to.
	 * @param injectMembersBindings fields and methods to add dependencies to.
	 */
	@Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Both bindings are member-injection dependencies, so nothing is added to getBindings.
		injectMembersBindings.add(cultureManager);
		injectMembersBindings.add(supertype);
	}

	private void injectFields(DeveloperOptionsActivity target) {
		// The subclass field is set first, then the superclass members are injected.
		target.cultureManager = cultureManager.get();
		supertype.injectMembers(target);
	}

	/**
	 * Creates and injects a new instance.
	 */
	@Override public DeveloperOptionsActivity get() {
		// Uses the no-argument constructor, then fills the fields the same way injectMembers does.
		DeveloperOptionsActivity result = new DeveloperOptionsActivity();
		injectFields(result);
		return result;
	}

	/**
	 * Injects the members of an instance.
	 */
	@Override public void injectMembers(DeveloperOptionsActivity target) {
		injectFields(target);
	}
}
