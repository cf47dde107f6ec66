package com.fendaria.follow.v2.audio;

import android.content.Context;
import android.content.res.Resources;

import com.fendaria.follow.region5.mmol.R;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps the sound names of the *_sounds arrays to sound ids, raw resource files and URIs. A name's
 * id is the name without spaces ("Urgent Low Alarm" is "UrgentLowAlarm") and its file the name in
 * lower case with underscores ("urgent_low_alarm", res/raw/urgent_low_alarm.wav).
 */
public class AudioLookup {

    private final Context context;
    /** Sound names by their id. */
    private final Map<String, String> namesById = new LinkedHashMap<>();

    public AudioLookup(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        int[] soundArrays = { R.array.urgent_low_sounds, R.array.low_sounds, R.array.high_sounds, R.array.nodata_sounds };
        for (int soundArray : soundArrays) {
            for (String name : resources.getStringArray(soundArray)) {
                namesById.put(name.replace(" ", ""), name);
            }
        }
    }

    /**
     * The name shown for a sound id, or null when no array names the id.
     */
    public String getSoundName(String soundId) {
        return namesById.get(soundId);
    }

    /**
     * The id of a sound name, or null when no array holds the name.
     */
    public String getSoundId(String soundName) {
        for (Map.Entry<String, String> entry : namesById.entrySet()) {
            if (entry.getValue().equals(soundName)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * The raw resource file of a sound, given its name or its id; null for a sound no array names.
     */
    public String findSoundFile(String sound) {
        String name = namesById.containsKey(sound) ? namesById.get(sound) : sound;
        if (name == null || getSoundId(name) == null) {
            return null;
        }
        return name.toLowerCase(Locale.US).replace(' ', '_');
    }

    /**
     * The android.resource URI of a raw sound file, or null when there is no such file.
     */
    public String getSoundUri(String filename) {
        if (filename == null) {
            return null;
        }
        int resourceId = context.getResources().getIdentifier(filename, "raw", context.getPackageName());
        if (resourceId == 0) {
            return null;
        }
        return "android.resource://" + context.getPackageName() + "/" + resourceId;
    }
}
