/*
 * Supplies AudioPlayer to the Dagger 1 graph by constructor injection, passing in the
 * application-qualified Context that attach resolves.
 */
package com.fendaria.follow.v2.audio;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code AudioPlayer}
 */
public final class AudioPlayer$$InjectAdapter extends Binding<AudioPlayer>implements Provider<AudioPlayer> {
    private Binding<Context> context;

    public AudioPlayer$$InjectAdapter() {
        // The true flag marks the binding as singleton, so the graph keeps a single AudioPlayer.
        super("com.fendaria.follow.v2.audio.AudioPlayer", "members/com.fendaria.follow.v2.audio.AudioPlayer", true, AudioPlayer.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // The key carries the ForApplication qualifier, so only a Context bound with that
        // annotation satisfies it.
        context = (Binding<Context>) linker.requestBinding("@com.fendaria.follow.v2.dagger.ForApplication()/android.content.Context", AudioPlayer.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
        // Listed under get because the Context is a constructor argument; there are no injected
        // fields, so there is no MembersInjector.
        get.add(context);
    }

    @Override
    public AudioPlayer get() {
        AudioPlayer result = new AudioPlayer(context.get());
        return result;
    }

}
