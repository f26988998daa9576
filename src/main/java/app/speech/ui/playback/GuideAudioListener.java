/*
 * Reacts to the end of guide audio playback. It reveals the step-two view, close button and extra
 * view of a GuideFlow and hides its step-two hint; playReady does nothing.
 */
package app.speech.ui.playback;

import android.view.View;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

public class GuideAudioListener implements IAudioListener {

    public final GuideFlow guideFlow;

    public GuideAudioListener(GuideFlow mGuideFlow) {
        guideFlow = mGuideFlow;
    }

    @Override
    public void playReady() {
    }

    @Override
    public void playEnd(int mAudioId) {
        guideFlow.stepTwoView.setVisibility(View.VISIBLE);
        guideFlow.closeButton.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hint's layout space, so neighbouring views do not
        // shift.
        guideFlow.stepTwoHintView.setVisibility(View.INVISIBLE);
        guideFlow.extraView.setVisibility(View.VISIBLE);
    }
}
