/*
 * Supplies Dagger with a binding for Tutorial1Activity. attach looks up the FollowController
 * binding and the field-injection binding of DependencyInjectionActivity, and getDependencies
 * reports both so the graph resolves them. get builds a new activity and injectMembers fills an
 * existing one; both go through injectFields, which needs attach to have run first.
 */
package com.fendaria.follow.v2.activity;

import com.fendaria.follow.v2.controller.FollowController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Joins the fields of the Dagger implementation of {@link Tutorial1Activity} with the
 * {@link Inject}-annotated fields of the super class, {@link DependencyInjectionActivity}.
 */
public final class Tutorial1Activity$$InjectAdapter extends Binding<Tutorial1Activity>
	implements MembersInjector<Tutorial1Activity>, Provider<Tutorial1Activity> {
	private Binding<FollowController> followControllerAdapter;
	private Binding<DependencyInjectionActivity> superAdapter;

	@Override
	public void injectMembers(Tutorial1Activity activityToInject) {
		injectFields(activityToInject);
	}

	public Tutorial1Activity$$InjectAdapter() {
		// The second key, with the members/ prefix, names field injection; false marks instances
		// as not singletons.
		super("com.fendaria.follow.v2.activity.Tutorial1Activity", "members/com.fendaria.follow.v2.activity" +
			".Tutorial1Activity", false, Tutorial1Activity.class);
	}

	@Override
	public void attach(Linker linker) {
		followControllerAdapter = (Binding<FollowController>) linker.requestBinding("com.fendaria.follow.v2.controller.FollowController",
			Tutorial1Activity.class, getClass().getClassLoader());
		// The members/ key asks for the superclass's field injection, so inherited fields are
		// filled on the same object.
		superAdapter = (Binding<DependencyInjectionActivity>) linker.requestBinding("members/com.fendaria.follow.v2.activity" + ".DependencyInjectionActivity",
			Tutorial1Activity.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(followControllerAdapter);
		injectMembersBindings.add(superAdapter);
	}

	@Override
	public Tutorial1Activity get() {
		Tutorial1Activity result = new Tutorial1Activity();
		injectFields(result);
		return result;
	}

	private void injectFields(Tutorial1Activity object) {
		// The controller is set first, then the superclass adapter fills the inherited fields.
		object.followController = followControllerAdapter.get();
		superAdapter.injectMembers(object);
	}
}
