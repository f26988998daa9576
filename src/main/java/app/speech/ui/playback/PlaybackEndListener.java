package app.speech.ui.playback;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

/**
 * Ready events are ignored; only the end of playback moves the guide flow forward.
 */
public class PlaybackEndListener implements IAudioListener {
    public final GuideFlow guideFlow;

    public PlaybackEndListener(GuideFlow guideFlow) {
        this.guideFlow = guideFlow;
    }

    @Override
    public void playReady() {
    }

    // When playback ends, the guide flow moves on; the argument is not used.
    @Override
    public void playEnd(int i) {
        guideFlow.showFirstStep();
    }
}
