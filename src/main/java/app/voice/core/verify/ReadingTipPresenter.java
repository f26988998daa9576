/*
 * Runs the on-screen reading step of a voice-read flow. It shows status tips, wires the voice
 * image's record listener and a session into the shared controller, types out the ad content, then
 * plays audio and hands control back to the step sequencer. Each AnimStepCallback it receives is
 * cast to StepSequencer, and advance() is called when reading finishes: after audio playback ends,
 * or after one second when there is no audio. The presenter registers itself as its own
 * ReadCallback, so the record listener in this package reaches these views through the context's
 * callback.
 */
package app.voice.core.verify;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.download.TipTextHelper;
import com.meltara.speech.download.ViewRefs;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import app.voice.anim.AnimStep.AnimStepCallback;
import app.voice.anim.StepSequencer;

public class ReadingTipPresenter extends ReadContext implements ReadContext.ReadCallback {

    /**
     * Receives onReset when startReading begins. Receives onReadEnd with the step callback just
     * before the sequencer advances.
     */
    public interface ReadListener {
        void onReadEnd(AnimStepCallback callback);

        void onReset();
    }

    /**
     * Invoked by this package's record listener each time recording starts.
     */
    public interface TickCallback {
        void tick();
    }

    public TextView statusText;
    public ViewRefs viewRefs;
    public XfermodeTextView contentText;
    public XlxVoiceCustomVoiceImage voiceImage;
    public TextView hintView;
    public TickCallback tickCallback;
    public ReadListener listener;
    public CountDownTextView countDownView;
    /**
     * When true, start() begins recording on the voice image at once. The constructor also passes
     * this value to setSlogan.
     */
    public boolean isAutoStart;
    
    public ReadingTipPresenter(Activity activity, app.voice.core.listener.VoiceReadController controller, SingleAdDetailResult result, XlxVoiceCustomVoiceImage voiceImage, TextView statusText, ViewRefs viewRefs, TextView hintView, XfermodeTextView contentText, CountDownTextView countDownView, boolean isAutoStart) {
        super(activity, controller, result, voiceImage);
        setSlogan(isAutoStart);
        this.statusText = statusText;
        this.viewRefs = viewRefs;
        this.voiceImage = voiceImage;
        this.hintView = hintView;
        this.contentText = contentText;
        this.countDownView = countDownView;
        // The read callback is this viewer, which is why VoiceReadController casts it to
        // ReadingTipPresenter.
        setCallback(this);
        this.isAutoStart = isAutoStart;
    }


    /**
     * Sets the success tip and switches the icon to the completion image, then finishes in one of
     * two ways. With an empty fileUrl it waits one second on a Handler tied to the calling
     * thread's Looper. Otherwise it plays fileUrl and finishes in playEnd, whatever errCode is
     * reported.
     */
    private void playSuccessTip(String fileUrl, AnimStepCallback callback, IAudioStrategy audioStrategy) {
        TipTextHelper.setTip(statusText, result, "tip_success");
        voiceImage.reset();
        voiceImage.iconView.setImageResource(R.drawable.xlx_voice_voice_read_complete);
        if (TextUtils.isEmpty(fileUrl)) {
            new Handler().postDelayed(() -> finishAfterTip(callback), 1000);
        } else {
            audioStrategy.setAudioListener(new IAudioListener() {
                @Override
                public void playReady() {

                }

                @Override
                public void playEnd(int errCode) {
                    // The listener is notified before the sequencer advances.
                    if (listener != null) {
                        listener.onReadEnd(callback);
                    }
                    ((StepSequencer) callback).advance();
                }
            });
            audioStrategy.play(fileUrl);
        }
    }
    /**
     * Completion path for a success tip that has no audio.
     */
    private void finishAfterTip(AnimStepCallback callback) {
        if (listener != null) {
            listener.onReadEnd(callback);
        }
        ((StepSequencer) callback).advance();
    }
    /**
     * Completion path for slogan mode when result has no slogan audio.
     */
    private void finishAfterSlogan(AnimStepCallback callback) {
        if (listener != null) {
            listener.onReadEnd(callback);
        }
        ((StepSequencer) callback).advance();
    }

    @Override
    public void start(AnimStepCallback callback) {
        StepSequencer seq = (StepSequencer) callback;
        ReadCallback tipCallback = this.callback;
        if (tipCallback != null) ((ReadingTipPresenter) tipCallback).showTip("tip_waiting");
        config = seq.state.pageConfig;
        
        // This is the VoiceReadController of this package, not the type of the controller field.
        voiceImage.setRecordListener(new VoiceReadController(this));
        controller.adDetail = result;
        controller.session = new TipSessionCallback(this, callback);
        if (isAutoStart) {
            voiceImage.start();
        }
    }
    /**
     * Hides the countdown and hint and shows the content text, then takes one of two paths. In
     * slogan mode it plays result.sloganAudio and types the content at a pace set from the audio
     * length. Otherwise it types the content first and then plays fileUrl as the success tip.
     */
    public void startReading(AnimStepCallback callback, String fileUrl) {
        if (listener != null) {
            listener.onReset();
        }
        countDownView.setVisibility(View.GONE);
        contentText.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.INVISIBLE);

        IAudioStrategy audioStrategy = AudioPlayManager.getAudioStrategy();
        if (isSlogan) {
            if (TextUtils.isEmpty(result.sloganAudio)) {
                // Without slogan audio, the step still completes after one second.
                new Handler().postDelayed(() -> finishAfterSlogan(callback), 1000);
            } else {
                audioStrategy.setAudioListener(new IAudioListener() {
                    @Override
                    public void playReady() {
                        try {
                            TipTextHelper.setTip(statusText, result, "tip_success");
                            // Spreads the audio duration over the content length plus two extra
                            // slots. For example, a duration of 6000 with 10 characters gives 6000
                            // / 12 = 500 per character. Any failure in this block is swallowed,
                            // such as a null adContent, and typing still starts.
                            int fullContent = (int) audioStrategy.getDuration() / (result.adContent.length() + 2);
                            contentText.setEachTextTime(fullContent);
                        } catch (Throwable ignore) {

                        }
                        contentText.startTyping(() -> {

                        });
                    }

                    @Override
                    public void playEnd(int errCode) {
                        if (listener != null) {
                            listener.onReadEnd(callback);
                        }
                        ((StepSequencer) callback).advance();
                    }
                    
                });
                audioStrategy.play(result.sloganAudio);
            }
        } else {
            // 1. 显示朗读文案
            contentText.startTyping(() -> {
                // 2. 显示成功状态文案
                playSuccessTip(fileUrl, callback, audioStrategy);
            });
        }
    }


    /**
     * Delegates to TipTextHelper with the current ad result. The keys used in this package are
     * tip_waiting, tip_reading and tip_success.
     */
    public void showTip(String type) {
        TipTextHelper.setTip(statusText, result, type);
    }

	

}
