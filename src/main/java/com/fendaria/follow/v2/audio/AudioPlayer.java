package com.fendaria.follow.v2.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.fendaria.follow.v2.dagger.ForApplication;
import com.fendaria.follow.v2.log.DexLog;
import com.fendaria.follow.v2.log.LogTags;

import javax.inject.Inject;

/**
 * Plays one sound at a time for the whole app: playing a new sound releases the one before, so
 * stop and release always reach the sound that was played last.
 */
public class AudioPlayer {

    private static MediaPlayer current;

    private final Context context;

    @Inject
    public AudioPlayer(@ForApplication Context context) {
        this.context = context;
    }

    /**
     * A prepared player for the sound at uri, or null when the uri is null or cannot be played.
     */
    public static MediaPlayer create(Context context, String uri) {
        if (uri == null) {
            return null;
        }
        MediaPlayer player = MediaPlayer.create(context, Uri.parse(uri));
        if (player == null) {
            DexLog.d(LogTags.AudioLog, "Sound could not be played: " + uri);
        }
        return player;
    }

    /**
     * Releases the sound played before and starts this one; a null player only releases.
     */
    public static synchronized void play(MediaPlayer player) {
        release();
        if (player != null) {
            current = player;
            player.start();
        }
    }

    public static synchronized void stop() {
        if (current != null && current.isPlaying()) {
            current.stop();
        }
    }

    public static synchronized void release() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
