/*
 * Runs one voice-reading step of a step sequence. start optionally shows a tap guide and arms the
 * voice button. When recording stops, it sends a verify request keyed by the result's logId. On
 * success it plays the advert's voice URL, paces the typing animation to the audio, and then shows
 * a success state. One second after that state appears, it notifies the listener and advances the
 * sequencer. The callback passed to start must be a StepSequencer because it is cast directly, and
 * pause and resume only reach the audio once playback has been created.
 */
package app.speech.ui.playback;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.voice.anim.AnimStep;
import app.voice.anim.StepSequencer;
import app.voice.core.verify.ReadStateListener;
import com.meltara.speech.download.TipTextHelper;
import com.meltara.speech.download.ToastUtil;
import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.ui.widget.GestureGuideView;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VoiceReadPresenter implements AnimStep {
    public GestureGuideView guideView;
    /**
     * Posts to the Looper of the thread that built the presenter, so both one-second delays run
     * there.
     */
    public Handler handler = new Handler();
    public boolean canReportClick = true;

    /**
     * Stays null until startReading gets a non-empty URL, which makes pause and resume no-ops
     * before playback starts.
     */
    public IAudioStrategy audioStrategy;
    public ReadStateListener readStateListener;

    public SingleAdDetailResult result;
    public TextView tipView, closeTipView;
    public XfermodeTextView contentTextView;
    public XlxVoiceCustomVoiceImage voiceImage;

    public VoiceReadPresenter(SingleAdDetailResult result, XlxVoiceCustomVoiceImage voiceImage, TextView tip, XfermodeTextView content,
                              TextView closeTipView, GestureGuideView guideView) {
        this.result = result;
        this.voiceImage = voiceImage;
        this.tipView = tip;
        this.contentTextView = content;
        this.closeTipView = closeTipView;
        this.guideView = guideView;
    }

    @Override
    public void start(AnimStepCallback callback) {
        // The guide appears only when the sequencer state has a page config whose spotVoice asks
        // for the new-user guide, and a null config skips it.
        PageConfig pageConfig = ((StepSequencer) callback).state.pageConfig;
        if (pageConfig != null && pageConfig.spotVoice.showNewUserGuide) {
            guideView.setVisibility(View.VISIBLE);
            guideView.showGuide = true;
            guideView.guideImageView.setImageResource(R.drawable.xlx_voice_open_package_guide_click);
            guideView.startGuide(true);
        }
        voiceImage.setOpenPackageModel(true);
        // 设置点击
        voiceImage.setRecordListener(new XlxVoiceCustomVoiceImage.RecordListener() {
            @Override
            public void onRecordStart() {
            }

            @Override
            public void onNoPermission() {
            }

            @Override
            public void onRecordStop() {
                // Sends the click event with issuccess 0 and then resets the flag to true after
                // every stop.
                if (canReportClick) {
                    Map map = Collections.singletonMap("issuccess", 0);
                    ReportClient.reportEventWithData("reading_voice_click", map);
                }
                canReportClick = true;
                guideView.stop();
                guideView.setVisibility(View.INVISIBLE);
                // The verify tip stays visible while the request below is in flight.
                TipTextHelper.setTip(tipView, result, "tip_verify");
                // 校验朗读
                String logId = result.logId;
                HttpCallback<Object> verifyCallback = new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                        startReading(callback, result.advertOpen.getVoiceUrl());
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        voiceImage.stop();
                        // A network-error code selects the no-network tip and any other code
                        // selects the generic failure tip. Both paths stop the voice image and
                        // toast the server message.
                        if (e.code == VoiceConstant.NET_ERROR_CODE) {
                            TipTextHelper.setTip(tipView, result, "tip_no_net");
                        } else {
                            TipTextHelper.setTip(tipView, result, "tip_failed");
                        }
                        ToastUtil.showToast(e.msg);
                    }
                };
                ExperienceApi api = ExperienceApi.Holder.INSTANCE;
                HashMap map = new HashMap<>();
                map.put("logId", logId);
                // The request body carries only the logId, and the callback runs asynchronously
                // when the call completes.
                api.service.reportClickOpenSuccess(RequestParams.create(map)).enqueue(verifyCallback);
            }

            @Override
            public void stop() {
            }
        });
    }

    @Override
    public void resume() {
        // Resuming replays through the strategy, matching pause below, and both skip silently when
        // no audio exists.
        if (audioStrategy != null)
            audioStrategy.replay();
    }

    @Override
    public void pause() {
        if (audioStrategy != null)
            audioStrategy.pause();
    }

    @Override
    public void cancel() {
    }

    private void notifyStepFinished(final AnimStepCallback callback) {
        // The field is read once so the null check and the call use the same reference.
        ReadStateListener listener = readStateListener;
        if (listener != null)
            listener.onStepFinished(callback);

        ((StepSequencer) callback).advance();
    }

    public final void startReading(final AnimStep.AnimStepCallback callback, String audioUrl) {
        ReadStateListener listener = readStateListener;
        if (listener != null)
            listener.onStart();

        // The close tip stays visible but unclickable during reading when either flag is 1, and
        // its text changes only if readingNoReward is 0. Otherwise the tip is removed from layout.
        if (result.hasAutomaticOpen == 1 || result.hasCloseGetReward == 1) {
            if (result.readingNoReward == 0)
                closeTipView.setText(result.readingTips.getCloseTipsTwo());

            closeTipView.setClickable(false);
        } else
            closeTipView.setVisibility(View.GONE);

        // A null or empty URL skips audio entirely, so success shows after 1000 ms and the step
        // advances 1000 ms later, two seconds in all.
        if (TextUtils.isEmpty(audioUrl)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showReadSuccessDelayed(callback);
                }
            }, 1000L);
        } else {
            audioStrategy = AudioPlayManager.getAudioStrategy();
            audioStrategy.setAudioListener(new IAudioListener() {
                @Override
                public void playReady() {
                    try {
                        // 根据朗读速度设置时间
                        int myTime = (int) audioStrategy.getDuration() / (result.adContent.length() + 2);
                        contentTextView.setEachTextTime(myTime);
                    } catch (Throwable e) {
                    }
                    // The empty completion means typing does not end the step, and playEnd does
                    // instead.
                    contentTextView.startTyping(() -> {
                    });
                }

                @Override
                public void playEnd(int totalReadMills) {
                    // Success follows the end of playback whatever totalReadMills reports.
                    showReadSuccess(callback);
                }
            });
            // The listener is registered before play so playReady and playEnd are not missed.
            audioStrategy.play(audioUrl);
        }
    }

    private void showReadSuccessDelayed(final AnimStep.AnimStepCallback callback) {
        // Adds no delay itself, because the one-second wait comes from the caller's postDelayed.
        showReadSuccess(callback);
    }

    public final void showReadSuccess(final AnimStep.AnimStepCallback callback) {
        TipTextHelper.setTip(tipView, result, "tip_success");
        // Resets the voice button and swaps its icon to the completed image. The handler then
        // waits 1000 ms before finishing the step.
        voiceImage.reset();
        voiceImage.iconView.setImageResource(R.drawable.xlx_voice_voice_read_complete);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyStepFinished(callback);
            }
        }, 1000L);
    }
}
