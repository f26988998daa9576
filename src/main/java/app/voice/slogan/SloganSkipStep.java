/*
 * Started as an animation step, it opens the next ad page for the slogan activity's ad detail and
 * then closes that activity.
 */
package app.voice.slogan;

import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;

import app.speech.ui.playback.AdPageNavigator;
import app.voice.anim.StepAdapter;

public class SloganSkipStep extends StepAdapter {

    public final SpeechVoiceEnterSloganActivity activity;

    public SloganSkipStep(SpeechVoiceEnterSloganActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start(AnimStepCallback callback) {
        AdPageNavigator.startNextPage(activity, activity.adDetail, null, null, null, 0);
        // Finishing after the launch takes the slogan screen off the back stack.
        activity.finish();
    }

}
