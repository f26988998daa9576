/*
 * Reads and writes a few SDK flags and tokens in one private SharedPreferences file. getPrefs
 * creates that file lazily from the SDK context the first time any accessor runs, so every call
 * needs SpeechVoiceSdk already set up.
 */
package com.meltara.speech.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

public class SpStorage {

    /**
     * volatile makes the double-checked locking in getPrefs publish the instance fully to other
     * threads.
     */
    public static volatile SharedPreferences prefs;

    public static String getSpeechToken() {
        // A missing token reads as an empty string, not null.
        return getPrefs().getString("speech_token", "");
    }

    public static String getSpeechTrackId() {
        return getPrefs().getString("speech_track_id", "");
    }

    public static void setFirstClickExperience(boolean isFirst) {
        SharedPreferences sp = getPrefs();
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("key_is_first_click_experience", isFirst);
        edit.apply();
    }

    public static boolean isFirstClickExperience() {
        // Reads true until setFirstClickExperience stores a value.
        return getPrefs().getBoolean("key_is_first_click_experience", true);
    }

    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            synchronized (SharedPreferences.class) {
                if (prefs == null) {
                    prefs = SpeechVoiceSdk.getAdManger().getContext()
                            .getSharedPreferences("xzzq_data", Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    /** Set when every page of an ad closed (ActivityStack.finishAll). */
    public static void setAdClosed(boolean closed) {
        getPrefs().edit().putBoolean("speech_ad_closed", closed).apply();
    }
}
