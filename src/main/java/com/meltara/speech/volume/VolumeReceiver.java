/*
 * Reads and sets the music stream volume through the activity's AudioManager. onReceive ignores
 * every broadcast it gets.
 */
package com.meltara.speech.volume;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class VolumeReceiver extends BroadcastReceiver {
    public final Activity activity;

    public VolumeReceiver(Activity act) {
        activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public int getCurrentVolume() {
        AudioManager audioManager = getAudioManager();
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        AudioManager audioManager = getAudioManager();
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public AudioManager getAudioManager() {
        return (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Only raises the volume and never lowers it. The ratio scales the maximum and the result is
     * truncated: for example, a maximum of 15 with a ratio of 0.5 gives 7, which is applied only
     * if the current volume is below 7. Flags of 0 mean no volume UI is shown.
     */
    public void raiseVolume(float ratio) {
        int maxVolume = getMaxVolume();
        int newVolume = (int) (maxVolume * ratio);
        if (getCurrentVolume() < newVolume) {
            getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        }
    }

    /**
     * Sets the level directly with no range check here, and also passes no UI flags.
     */
    public void setVolume(int volume) {
        getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
