/*
 * Drives a voice-interaction guide as one step of a StepSequencer. start takes the page config
 * from the sequencer and clears any earlier guide state. If the guide is enabled, it wires the
 * close button and a voice-state listener on the voice image, then plays either the intro audio or
 * the first-step audio. When the first-step audio ends, the flow switches its views to step two
 * and plays that audio. hideAll stops audio and hides every guide view except extraView; it is
 * called at start, on close, and when voice input starts or finishes. start always calls advance
 * before any audio finishes.
 */
package app.speech.ui.playback;

import android.text.TextUtils;
import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.download.ViewRefs;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import app.voice.anim.AnimStep;
import app.voice.anim.StepSequencer;

/**
 * 互动唤醒引导逻辑。
 *
 * <p>持有音频播放器、多个引导步骤的 View，以及互动唤醒开关；{@link #start(AnimStep.AnimStepCallback)} 按页面配置播放引导音频。
 */
public class GuideFlow implements AnimStep {

    /** 关闭引导按钮。 */
    public View closeButton;
    /** 引导遮罩层。 */
    public View guideMaskView;

    // ---------- 互动唤醒引导相关视图 ----------
    public View startGuideView;
    public View startTipView;
    public View stepOneView;
    public View stepTwoView;
    public View stepOneHintView;
    public View voiceHintView;
    public View stepTwoHintView;

    public View extraView;

    public final IAudioStrategy audioStrategy;
    public SingleAdDetailResult adDetail;
    public XlxVoiceCustomVoiceImage voiceImage;
    /**
     * Chooses, inside start, between the intro audio and the first-step guide.
     */
    public boolean showStartGuide = false;
    /**
     * When true, start runs the guide even if the page config does not enable it.
     */
    public boolean hideNewUserGuide = false;
    public PageConfig pageConfig;
    /**
     * Holds the listener added by the latest start call, so the next call can remove it before
     * adding a new one.
     */
    private XlxVoiceCustomVoiceImage.OnVoiceStateListener voiceStateListener;

    /**
     * pause, resume and cancel do nothing here, so the audio keeps its own course.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void start(AnimStep.AnimStepCallback callback) {
        // The callback must be a StepSequencer; any other AnimStepCallback fails this cast.
        StepSequencer sequencer = (StepSequencer) callback;
        PageConfig config = sequencer.state.pageConfig;

        // A null config from the sequencer keeps the one passed to the constructor.
        if (config != null) {
            pageConfig = config;
        }
        // Clearing first stops audio left from an earlier run, and removing the old listener keeps
        // repeated start calls from stacking listeners.
        hideAll();
        voiceImage.voiceListeners.remove(voiceStateListener);
        voiceStateListener = null;

        // The guide runs when either the flag or the config's spotVoice.showNewUserGuide is true;
        // otherwise start only clears state and advances.
        if (hideNewUserGuide || (pageConfig != null && pageConfig.spotVoice.showNewUserGuide)) {
            closeButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    hideAll();
                }
            });

            voiceStateListener = new XlxVoiceCustomVoiceImage.OnVoiceStateListener() {
                @Override
                public void stop() {
                }

                @Override
                public void onStart() {
                    // When the guide was enabled only by hideNewUserGuide, the voice hint stays
                    // hidden here.
                    hideAll();
                    if (pageConfig != null && pageConfig.spotVoice.showNewUserGuide) {
                        voiceHintView.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onSpeak() {
                    // INVISIBLE keeps the hint's layout space while the user speaks.
                    voiceHintView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFinish() {
                    hideAll();
                }
            };
            voiceImage.voiceListeners.add(voiceStateListener);

            // 开始引导交互
            if (showStartGuide) {
                // The bundled asset is the default; the config can swap in the ad's server audio.
                // If that value is empty, nothing is shown or played.
                String guideAudio = "asset:///guide_start_audio.mp3";
                if (pageConfig != null && pageConfig.useServiceGuideStartAudio) {
                    guideAudio = adDetail.startGuideAudio;
                }

                if (!TextUtils.isEmpty(guideAudio)) {
                    startGuideView.setVisibility(View.VISIBLE);
                    startTipView.setVisibility(View.VISIBLE);
                    audioStrategy.play(guideAudio);
                    // PlaybackEndListener receives the end of the intro audio.
                    audioStrategy.setAudioListener(new PlaybackEndListener(this));
                }

            } else {
                // 触发第一步交互
                if (pageConfig != null && pageConfig.noviceGuidance == 1) {
                    showFirstStep();
                }
            }
        }

        // This is reached on every path, right after audio is started rather than when it ends.
        sequencer.advance();
    }

    public GuideFlow(
            boolean showStartGuide,
            boolean hideNewUserGuide,
            ViewRefs views,
            View startGuideView,
            View stepOneView,
            View stepTwoView,
            View startTipView,
            View guideMaskView,
            View stepOneHintView,
            View voiceHintView,
            View stepTwoHintView,
            View closeButton,
            View extraView,
            XlxVoiceCustomVoiceImage voiceImage,
            IAudioStrategy audioStrategy,
            SingleAdDetailResult adDetail,
            PageConfig pageConfig
    ) {
        this.startGuideView = startGuideView;
        this.stepOneView = stepOneView;
        this.stepTwoView = stepTwoView;
        this.startTipView = startTipView;
        this.guideMaskView = guideMaskView;
        this.stepOneHintView = stepOneHintView;
        this.voiceHintView = voiceHintView;
        this.stepTwoHintView = stepTwoHintView;
        this.closeButton = closeButton;
        this.extraView = extraView;

        this.audioStrategy = audioStrategy;
        this.adDetail = adDetail;
        this.voiceImage = voiceImage;
        this.showStartGuide = showStartGuide;
        this.hideNewUserGuide = hideNewUserGuide;
        this.pageConfig = pageConfig;
    }

    /**
     * 1、停止语音播放。
     * <p>
     * 2、隐藏所有动画方框及其文案提示。
     */
    public void hideAll() {
        // The listener is detached before stop so no guide listener stays attached to the stopped
        // playback.
        audioStrategy.setAudioListener(null);
        audioStrategy.stop();
        // extraView is left as it is.
        startGuideView.setVisibility(View.INVISIBLE);
        stepOneHintView.setVisibility(View.INVISIBLE);
        stepTwoHintView.setVisibility(View.INVISIBLE);
        stepOneView.setVisibility(View.INVISIBLE);
        stepTwoView.setVisibility(View.INVISIBLE);
        startTipView.setVisibility(View.INVISIBLE);
        guideMaskView.setVisibility(View.INVISIBLE);
        voiceHintView.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows step one and plays its audio; an empty server audio URL leaves all views unchanged and
     * plays nothing.
     */
    public final void showFirstStep() {
        // 开启第一步引导交互
        String guideAudio = "asset:///guide_first_step_audio.mp3";
        if (pageConfig != null && pageConfig.useServiceGuideFirstStepAudio) {
            guideAudio = adDetail.firstStepGuideAudio;
        }

        if (!TextUtils.isEmpty(guideAudio)) {
            startGuideView.setVisibility(View.INVISIBLE);
            startTipView.setVisibility(View.INVISIBLE);
            stepOneView.setVisibility(View.VISIBLE);
            guideMaskView.setVisibility(View.VISIBLE);
            stepOneHintView.setVisibility(View.VISIBLE);

            audioStrategy.play(guideAudio);

            // This listener is set after play begins; it drives the switch to step two.
            audioStrategy.setAudioListener(new IAudioListener() {
                @Override
                public void playReady() {

                }

                @Override
                public void playEnd(int index) {
                    // 触发第二步交互
                    String guideAudio = "asset:///guide_second_step_audio.mp3";
                    if (pageConfig != null && pageConfig.useServiceGuideSecondStepAudio) {
                        guideAudio = adDetail.secondStepGuideAudio;
                    }

                    if (!TextUtils.isEmpty(guideAudio)) {
                        stepOneView.setVisibility(View.INVISIBLE);
                        stepTwoView.setVisibility(View.VISIBLE);
                        voiceHintView.setVisibility(View.VISIBLE);
                        stepOneHintView.setVisibility(View.INVISIBLE);
                        stepTwoHintView.setVisibility(View.VISIBLE);

                        audioStrategy.play(guideAudio);

                        // GuideAudioListener takes over the end of the step-two audio.
                        audioStrategy.setAudioListener(new GuideAudioListener(GuideFlow.this));
                    }
                }
            });
        }
    }
}
