/*
 * Drives one step of an animation sequence that plays a video with a live countdown, a delayed
 * skip or close control, and an optional mid-play question dialog. start takes the shared
 * StepState from the StepSequencer, wires the skip view and an audio listener, starts a 100 ms
 * polling ticker built on this page, and begins playback. onProgress updates the countdown,
 * reveals the skip view and, at a set position, pauses playback and the ticker to show a dialog.
 * Dismissing that dialog restarts both. Finishing or skipping hides the controls and calls advance
 * on the sequencer.
 */
package app.voice.anim.video;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meltara.speech.report.ReportClient;
import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.PollingHandler;
import com.meltara.speech.download.TextViewUtils;
import com.meltara.speech.dialog.DuplicatesExcludeQuestionDialog;
import com.meltara.speech.dialog.DuplicatesExcludeDialog;
import com.meltara.speech.dialog.ExcludeQuestionDialog;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

import java.util.Collections;

import app.voice.anim.AnimStep;
import app.voice.anim.StepSequencer;
import app.voice.anim.StepState;

public class VideoSkipPage implements AnimStep {
    public StepState host;
    public IVideoPlayer videoPlayer;
    public SingleAdDetailResult adDetail;
    public Activity activity;
    /**
     * Holds the live ticker; it is nulled on cancel and replaced with a new one on every resume
     * after the question dialog.
     */
    public PollingHandler countDownTimer;
    public IAudioListener audioListener;
    public TextView countdownText;
    public TextView skipView;
    public int skipType;
    public final int skipShowSecond;
    public CheckBox skipCheckBox;

    public String countdownSuffix = "";

    public String countdownPrefix = "";

    public int pageType;

    /**
     * questionShown is fixed at construction, and questionHandled makes the dialog fire once;
     * pausedForQuestion marks that the dialog, not the host, owns the pause.
     */
    public boolean questionShown = false;
    public boolean questionHandled = false;
    public boolean pausedForQuestion = false;

    @Override
    public void start(AnimStepCallback callback) {
        // host must be set here before any skip click or play end, since onPlayFinished
        // dereferences it.
        host = ((StepSequencer) callback).state;

        setupSkipView(callback);

        countDownTimer = new PollingHandler(100L);
        countDownTimer.start(new SkipProgressTicker(this));

        videoPlayer.play();

        ReportClient.reportEventWithData("videoapp_page_view", Collections.singletonMap("page_type", pageType));
    }

    public VideoSkipPage(Activity activity, SingleAdDetailResult adDetail, TextView countdownText,
                         TextView skipView, CheckBox skipCheckBox, String countdownSuffix, String countdownPrefix,
                         int skipType, int skipShowSecond, IVideoPlayer videoPlayer, int pageType) {
        this.activity = activity;
        this.adDetail = adDetail;
        this.countdownText = countdownText;
        this.skipView = skipView;
        this.countdownSuffix = countdownSuffix;
        this.countdownPrefix = countdownPrefix;
        this.skipType = skipType;
        this.skipShowSecond = skipShowSecond;
        this.videoPlayer = videoPlayer;
        this.skipCheckBox = skipCheckBox;
        this.pageType = pageType;

        questionShown = adDetail.duplicatesExcludeQuestion.isShow();
    }

    public void setupSkipView(AnimStepCallback callback) {
        skipCheckBox.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);

        skipView.setVisibility(View.GONE);
        // skipType 1 labels the view as close and 2 as skip; any other value leaves it blank, and
        // a click then takes the close path.
        skipView.setText(skipType == 1 ? " | 关闭" : skipType == 2 ? " | 跳过" : "");
        // The view stays hidden until onProgress passes skipShowSecond.
        skipView.setOnClickListener(v -> onSkipClick(callback, v));

        audioListener = new IAudioListener() {
            @Override
            public void playReady() {
            }

            @Override
            public void playEnd(int ID) {
                onPlayFinished();
                ((StepSequencer) callback).advance();
            }
        };
        videoPlayer.setAudioListener(audioListener);
    }

    private void onSkipClick(AnimStepCallback callback, View v) {
        boolean skipCheck = true;

        // Skip detaches the listener before stopping, so playEnd cannot also run onPlayFinished
        // and advance.
        if (skipType == 2) {
            skipCheck = false;
            host.ended = true;
            videoPlayer.setAudioListener(null);
            videoPlayer.stop();

            onPlayFinished();
            ((StepSequencer) callback).advance();
        } else {
            // Every other type closes the whole activity stack instead of advancing.
            ActivityStack.Holder.INSTANCE.finishAll();
        }

        // The report sends 0 for a type 2 skip and 1 for a close.
        final int i = (skipCheck ? 1 : 0);
        ReportClient.reportEventWithData("videoapp_skip_click", Collections.singletonMap("skiptype", i));
    }

    public void onPlayFinished() {
        videoPlayer.removeAudioListener(audioListener);

        // host 为空时抛出异常
        host.getClass();

        cancelCountDown();

        ReportClient.reportEventWithData("video_complete", Collections.singletonMap("page_type", pageType));

        skipView.setVisibility(View.GONE);
        countdownText.setVisibility(View.INVISIBLE);
        skipCheckBox.setVisibility(View.INVISIBLE);
    }

    /**
     * For a 30000 ms video at 12500 ms, currentSeconds is 12 and leftSeconds is 17, because
     * integer division truncates 17500 / 1000.
     */
    public final void onProgress(long currentDuration) {
        // A duration of zero or less means it is not yet known, so nothing is drawn and no dialog
        // can fire.
        if (videoPlayer.getDuration() <= 0) {
            return;
        }

        final int currentSeconds = (int) (currentDuration / 1000);
        final int leftSeconds = (int) ((videoPlayer.getDuration() - currentDuration) / 1000);
        TextViewUtils.highlightText(countdownText,
                leftSeconds + countdownSuffix,
                countdownPrefix, "#FFE556");

        // With skipShowSecond 5, the view appears at the first tick at or past 6000 ms, since the
        // test is strictly greater.
        if (skipView.getVisibility() != View.VISIBLE && currentSeconds > skipShowSecond) {
            skipView.setVisibility(View.VISIBLE);
        }

        if (activity == null || adDetail == null) {
            return;
        }
        if (!questionShown) {
            return;
        }
        if (questionHandled) {
            return;
        }
        // The position and this threshold are compared directly, in the same unit the player
        // reports.
        if (currentDuration >= adDetail.duplicatesExcludeQuestion.getShowDuplicatesExcludeQuestionTime()) {
            try {
                // 暂停
                if (adDetail.duplicatesExcludeQuestion.isShow()) {
                    questionHandled = true;
                    pausedForQuestion = true;
                    videoPlayer.pause();

                    cancelCountDown();
                }
                ExcludeQuestionDialog dialog;
                // Question type 1 gets the question dialog, and any other type gets the plain
                // exclude dialog.
                if (adDetail.duplicatesExcludeQuestion.getQuestionType() == 1) {
                    dialog = new DuplicatesExcludeQuestionDialog(activity, adDetail.logId, adDetail.tagId
                            , adDetail.duplicatesExcludeQuestion);
                    if (!activity.isFinishing() && adDetail.duplicatesExcludeQuestion.isShow()) {
                        dialog.show();
                    }
                } else {
                    dialog = new DuplicatesExcludeDialog(activity, adDetail.logId, adDetail.tagId
                            , adDetail.duplicatesExcludeQuestion);
                    if (!activity.isFinishing() && adDetail.duplicatesExcludeQuestion.isShow()) {
                        dialog.show();
                    }
                }

                // The listener is attached after show, and it only restarts playback and the
                // ticker.
                dialog.setOnDismissListener(this::onDialogDismiss);
            } catch (Throwable ignore) {
                // 弹框异常时恢复播放和倒计时
                if (pausedForQuestion) {
                    // Passing null is fine because the handler ignores its argument.
                    onDialogDismiss(null);
                }
            }
        }
    }

    /**
     * The ticker is rebuilt because cancelCountDown nulled the old one when the question paused
     * playback.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        videoPlayer.restart();
        pausedForQuestion = false;
        countDownTimer = new PollingHandler(100L);
        countDownTimer.start(new SkipProgressTicker(this));
    }

    /**
     * Safe to call repeatedly, since a null ticker is skipped and the field always ends up null.
     */
    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = null;
    }

    @Override
    public void pause() {
        videoPlayer.pause();
    }

    @Override
    public void resume() {
        // While the question dialog holds the pause, an outside resume must not restart the video
        // under it. Dismissing the dialog does that.
        if (!pausedForQuestion) {
            videoPlayer.restart();
        }
    }

    @Override
    public void cancel() {
        // Unlike a skip, this neither reports nor advances the sequencer.
        cancelCountDown();
        videoPlayer.stop();
    }
}
