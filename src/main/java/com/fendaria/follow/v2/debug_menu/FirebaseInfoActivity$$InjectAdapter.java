package com.fendaria.follow.v2.debug_menu;

import com.fendaria.follow.v2.controller.FollowController;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation which injects the fields of
 * {@link FirebaseInfoActivity}.
 */
public final class FirebaseInfoActivity$$InjectAdapter extends Binding<FirebaseInfoActivity>
		implements MembersInjector<FirebaseInfoActivity>, Provider<FirebaseInfoActivity> {

	private Binding<Bus> bus;
	private Binding<FollowController> followController;
	private Binding<BasicListActivity> supertype;

	public FirebaseInfoActivity$$InjectAdapter() {
		// The provide key and members key must match the fully qualified class name. The false
		// marks this binding as not a singleton.
		super("com.fendaria.follow.v2.debug_menu.FirebaseInfoActivity", "members/com.fendaria.follow.v2.debug_menu.FirebaseInfoActivity", false,
				FirebaseInfoActivity.class);
	}

	/**
	 * Links this adapter with its dependencies.
	 */
	@Override public void attach(Linker linker) {
		// Each unchecked cast only holds while its key string names the field's type.
		bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", FirebaseInfoActivity.class, getClass().getClassLoader());
		followController = (Binding<FollowController>)linker.requestBinding("com.fendaria.follow.v2.controller.FollowController", FirebaseInfoActivity.class, getClass().getClassLoader());
		// The false lets BasicListActivity have no injected members of its own. The members/
		// prefix requests field injection only.
		supertype = (Binding<BasicListActivity>)linker.requestBinding("members/com.fendaria.follow.v2.debug_menu.BasicListActivity", FirebaseInfoActivity.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Adds this adapter's dependencies.
	 *
	 * @param getBindings methods to add dependencies to.
	 * @param injectMembersBindings fields and methods to add dependencies to.
	 */
	@Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All three are member-injection dependencies, so getBindings stays empty.
		injectMembersBindings.add(bus);
		injectMembersBindings.add(followController);
		injectMembersBindings.add(supertype);
	}

	private void injectFields(FirebaseInfoActivity target) {
		// The subclass fields are set first, then the superclass members are injected.
		target.bus = bus.get();
		target.followController = followController.get();
		supertype.injectMembers(target);
	}

	/**
	 * Creates and injects a new instance.
	 */
	@Override public FirebaseInfoActivity get() {
		// Uses the no-argument constructor, then injects the same way injectMembers does.
		FirebaseInfoActivity result = new FirebaseInfoActivity();
		injectFields(result);
		return result;
	}

	/**
	 * Injects the members of an instance.
	 */
	@Override public void injectMembers(FirebaseInfoActivity target) {
		injectFields(target);
	}
}
