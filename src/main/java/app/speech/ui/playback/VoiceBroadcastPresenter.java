/*
 * Runs one voice-broadcast step: it plays the ad audio, counts down the remaining time, shows
 * intro captions on a timeline and moves or preloads poster images. The step runs when start is
 * called with a StepSequencer callback, so start supplies the shared state, and playback ends
 * through playEnd, skipBroadcast or cancel. Before playback it may raise the media volume or ask
 * the user to, and it restores the earlier volume when the step ends. A question dialog from the
 * ad detail can pause playback midway and resume it when dismissed.
 */
package app.speech.ui.playback;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.adapter.PicturePosterItem;
import com.meltara.speech.adapter.PosterAdapter;
import com.meltara.speech.dialog.DuplicatesExcludeDialog;
import com.meltara.speech.dialog.DuplicatesExcludeQuestionDialog;
import com.meltara.speech.dialog.ExcludeQuestionDialog;
import com.meltara.speech.dialog.PermissionAlertDialog;
import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.download.PagingHelper;
import com.meltara.speech.download.PollingHandler;
import com.meltara.speech.download.TextViewUtils;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.volume.VolumeReceiver;
import com.meltara.speech.voicereadsdk.bean.resp.AdAppIntroduceInfoList;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.bean.resp.VolumeAdjusting;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import app.voice.anim.AnimStep;
import app.voice.anim.StepSequencer;
import app.voice.anim.StepState;

/**
 * Runs as an AnimStep, and each path that ends the step successfully calls advance on the
 * sequencer passed to start.
 */
public class VoiceBroadcastPresenter implements AnimStep {

    /**
     * Set only by the Activity constructor, and it gates the question dialogs together with
     * activity.
     */
    public SingleAdDetailResult adDetail;
    public PollingHandler countDownTimer;
    /**
     * Position in introList of the next caption whose timeline has not yet been reached.
     */
    public int introIndex;
    public PageConfig pageConfig;
    public StepState state;
    public TextView countdownView;
    public TextView introText;
    public TextView skipView;
    public RecyclerView recyclerView;
    /**
     * Number of elapsed seconds after which skipView is shown; it shows once playback passes this
     * value, not when it equals it.
     */
    public final int firstCloseTime;
    public PosterAdapter posterAdapter;
    public PicturePosterItem imageData;
    public List<AdAppIntroduceInfoList> introList;
    public final String audioUrl;
    /**
     * Audio length in milliseconds, taken from the intro duration in seconds times 1000 and then
     * truncated, so a duration of 15.5 gives 15500.
     */
    public final int totalDurationMs;
    public String tips = "";
    public String tipsBold = "";
    public final IAudioStrategy audioStrategy;
    public final VolumeReceiver audioController;
    /**
     * Volume before this step raised it, or -1 when this step has not changed the volume, so -1
     * means there is nothing to restore.
     */
    public int originalVolume = -1;
    public boolean autoScroll = true;

    /**
     * When true, the countdown shows plain seconds plus S instead of the highlighted tips text;
     * only the Activity constructor sets it.
     */
    public boolean simpleCountdown = false;
    public Activity activity;
    /**
     * Selects the skip button: 1 means close and finish all activities, 2 means skip to the next
     * step, and any other value leaves the label empty.
     */
    public int firstShowClose;
    /**
     * Makes sure the question dialog is offered at most once per presenter.
     */
    public boolean duplicateShown = false;
    /**
     * While true, resume does not restart audio, so a lifecycle resume cannot play sound under the
     * question dialog.
     */
    public boolean dialogShowing = false;
    /**
     * When false, start plays at once and never checks or changes the volume.
     */
    public boolean regulateEnabled = true;
    private Handler skipHandler;

    /**
     * Adapter-based variant: it leaves activity and adDetail null, so question dialogs never
     * appear, and it preloads images from posterAdapter.
     */
    public VoiceBroadcastPresenter(RecyclerView recyclerView, TextView countdownView, TextView skipView, TextView introText, SingleAdDetailResult result, PosterAdapter posterAdapter, VolumeReceiver audioController) {
        this.recyclerView = recyclerView;
        this.countdownView = countdownView;
        this.skipView = skipView;
        this.introText = introText;
        this.posterAdapter = posterAdapter;
        this.audioStrategy = AudioPlayManager.getAudioStrategy();
        this.audioController = audioController;
        if (result.voicePlayTips != null) {
            this.tips = result.voicePlayTips.getTips();
            this.tipsBold = result.voicePlayTips.getTipsBold();
        }
        totalDurationMs = (int) (1000 * result.advertVoiceIntroduce.duration);
        firstCloseTime = result.playFirstShowCloseTime;
        firstShowClose = result.playFirstShowClose;
        introList = result.advertVoiceIntroduce.infoList;
        audioUrl = result.advertVoiceIntroduce.audio;
    }

    /**
     * Activity-based variant: images come from imageData, because posterAdapter stays null, and
     * keeping adDetail and activity makes question dialogs possible.
     */
    public VoiceBroadcastPresenter(Activity activity, RecyclerView recyclerView, TextView countdownView, TextView skipView, SingleAdDetailResult result, PicturePosterItem imageData, VolumeReceiver audioController, boolean enabled) {
        this.activity = activity;
        this.simpleCountdown = true;
        this.skipView = skipView;
        this.recyclerView = recyclerView;
        this.countdownView = countdownView;
        this.imageData = imageData;
        this.audioStrategy = AudioPlayManager.getAudioStrategy();
        this.audioController = audioController;
        if (result.voicePlayTips != null) {
            this.tips = result.voicePlayTips.getTips();
            this.tipsBold = result.voicePlayTips.getTipsBold();
        }
        totalDurationMs = (int) (1000 * result.advertVoiceIntroduce.duration);
        firstCloseTime = result.playFirstShowCloseTime;
        firstShowClose = result.playFirstShowClose;
        introList = result.advertVoiceIntroduce.infoList;
        audioUrl = result.advertVoiceIntroduce.audio;

        this.regulateEnabled = enabled;

        adDetail = result;
    }

    /**
     * Detaches the listener before stopping so that a stop cannot run onComplete and advance the
     * sequence; it also clears timers and the pending delayed skip and restores any raised volume.
     */
    @Override
    public void cancel() {
        audioStrategy.setAudioListener(null);
        audioStrategy.stop();
        cancelTimer();
        if (skipHandler != null) {
            skipHandler.removeCallbacksAndMessages(null);
        }
        if (originalVolume > -1) {
            audioController.setVolume(originalVolume);
            originalVolume = -1;
        }
    }

    /**
     * Hides the playback views and puts the volume back only if this step changed it, then resets
     * the marker so a second call does not restore it again.
     */
    public void onComplete() {
        cancelTimer();
        ReportClient.reportEvent("broadcast_complete");
        if (skipView != null) {
            skipView.setVisibility(View.GONE);
        }
        countdownView.setVisibility(View.INVISIBLE);
        if (introText != null) {
            introText.setVisibility(View.INVISIBLE);
        }
        if (originalVolume > -1) {
            audioController.setVolume(originalVolume);
            originalVolume = -1;
        }
    }

    /**
     * playTime is the playback position in ms: with totalDurationMs 15500 and playTime 4200,
     * passedSecond is 4, remainMs is 11300 and the countdown shows 11.
     */
    public final void updateCountdown(long playTime) {
        int passedSecond = (int) (playTime / 1000);
        long remainMs = totalDurationMs - playTime;
        int remainSecond = (int) (remainMs / 1000);
        if (simpleCountdown) {
            countdownView.setText(remainSecond + "S");
        } else {
            //总时长减去当前播放进度，（转为秒，再透出去）
            TextViewUtils.highlightText(countdownView, remainSecond + tips, tipsBold, "#FFE556");
        }

        //控制关闭按钮显示
        if (skipView != null && skipView.getVisibility() != View.VISIBLE && passedSecond > firstCloseTime) {
            skipView.setVisibility(View.VISIBLE);
        }

        // Once every caption has been consumed, only the countdown and skip button are still
        // updated.
        if (introIndex >= introList.size()) {
            return;
        }
        AdAppIntroduceInfoList info = introList.get(introIndex);
        // Timelines are in seconds, and BigDecimal converts them to ms without float rounding, so
        // 3.5 becomes 3500, which a playTime of 4200 reaches.
        BigDecimal showTime = new BigDecimal(info.timeLine).multiply(new BigDecimal(1000));

        // Handles at most one caption per call, so captions whose times have all passed are
        // consumed on later calls, one per call.
        if (new BigDecimal(playTime).compareTo(showTime) >= 0) {
            if (introText != null) {
                introText.setText(info.text);
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = linearLayoutManager.findFirstVisibleItemPosition();
            // Scrolls one page ahead for captions marked switchImg, except the first one;
            // otherwise it only preloads the next image so the next scroll has it ready.
            if (info.switchImg && introIndex > 0) {
                if (autoScroll) {
                    recyclerView.smoothScrollToPosition(first + 1);
                }
            } else {
                // Preloads from the adapter's items in the adapter variant and from imageData in
                // the Activity variant; the bounds check skips the last page.
                if (null != posterAdapter) {
                    if (first + 1 < posterAdapter.items.size()) {
                        ImageLoaderUtil.getImageLoader().loadImage(recyclerView.getContext(), posterAdapter.items.get(first + 1));
                    }
                } else {
                    if (first + 1 < imageData.items.size()) {
                        ImageLoaderUtil.getImageLoader().loadImage(recyclerView.getContext(), (String) imageData.items.get(first + 1));
                    }
                }
            }

            if (activity != null && adDetail != null && info.showDuplicatesExcludeQuestion) {//弹题
                if (!duplicateShown) {
                    try {
                        // The audio and the timer are held only when the question is really going
                        // to be shown; dialogShowing marks that playback must be resumed later.
                        if (adDetail.duplicatesExcludeQuestion.isShow()) {
                            duplicateShown = true;
                            dialogShowing = true;
                            audioStrategy.pause();

                            cancelTimer();
                        }

                        ExcludeQuestionDialog resDialog;
                        // Question type 1 selects the question dialog and every other type selects
                        // the plain exclude dialog.
                        if (adDetail.duplicatesExcludeQuestion.getQuestionType() == 1) {
                            Activity activity = this.activity;
                            resDialog = new DuplicatesExcludeQuestionDialog(activity, adDetail.logId, adDetail.tagId, adDetail.duplicatesExcludeQuestion);
                            if (!activity.isFinishing() && adDetail.duplicatesExcludeQuestion.isShow()) {
                                resDialog.show();
                            }
                        } else {
                            Activity activity = this.activity;
                            resDialog = new DuplicatesExcludeDialog(activity, adDetail.logId, adDetail.tagId, adDetail.duplicatesExcludeQuestion);
                            if (!activity.isFinishing() && adDetail.duplicatesExcludeQuestion.isShow()) {
                                resDialog.show();
                            }
                        }
                        // Dismissing the dialog resumes audio and restarts the timer through
                        // onRegulateDialogDismiss.
                        resDialog.setOnDismissListener(this::onRegulateDialogDismiss);
                    } catch (Throwable unused) {
                        // If building or showing the dialog throws after playback was paused,
                        // playback is resumed at once so the step does not stay stuck.
                        if (dialogShowing) {
                            onRegulateDialogDismiss(null);
                        }
                    }
                }
            }
            // Advances only when this caption's time has been reached.
            introIndex++;
        }
    }

    /**
     * Resets the views and installs the end-of-audio listener that finishes the step; introIndex
     * is reset so a restarted step reads captions from the start.
     */
    public void initPlayViews(AnimStep.AnimStepCallback callback) {
        if (introText != null && null != introList && introList.size() > 0) {
            introText.setText(introList.get(0).text);
        }
        countdownView.setVisibility(View.VISIBLE);
        if (introText != null) {
            introText.setVisibility(View.VISIBLE);
            introText.setSelected(true);
        }
        if (skipView != null) {
            skipView.setVisibility(View.GONE);
            // The skip button starts hidden and appears in updateCountdown after firstCloseTime.
            skipView.setText(firstShowClose == 1 ? " | 关闭" : firstShowClose == 2 ? " | 跳过" : "");
            skipView.setOnClickListener(v -> {
                int skiptype = 1;
                // The report's skiptype is 0 for a skip inside the sequence and 1 for closing all
                // activities.
                if (firstShowClose == 2) {
                    skiptype = 0;
                    skipBroadcast(callback);
                } else {
                    ActivityStack.Holder.INSTANCE.finishAll();
                }
                ReportClient.reportEventWithData("broadcast_skip_click", Collections.singletonMap("skiptype", skiptype));
            });
        }

        audioStrategy.setAudioListener(new IAudioListener() {
            @Override
            public void playReady() {

            }

            @Override
            public void playEnd(int playTime) {
                // Natural end of the audio: it cleans up, then moves the sequence to the next
                // step.
                onComplete();
                ((StepSequencer) callback).advance();
            }
        });
        introIndex = 0;
    }

    /**
     * Marks the shared state as ended and detaches the listener before stopping, so the step
     * advances only once.
     */
    public final void skipBroadcast(AnimStep.AnimStepCallback callback) {
        state.ended = true;
        audioStrategy.setAudioListener(null);
        audioStrategy.stop();
        onComplete();
        ((StepSequencer) callback).advance();
    }

    /**
     * Setting the field to null makes repeated calls harmless, and startPlayback and
     * onRegulateDialogDismiss replace it with a new timer.
     */
    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    @Override
    public void start(AnimStep.AnimStepCallback callback) {
        // Casts the callback, so callers must pass a StepSequencer, and caches its state and page
        // config for the volume checks.
        pageConfig = (state = ((StepSequencer) callback).state).pageConfig;
        autoScroll = true;
        PagingHelper.bindPagerTouch(recyclerView, this);
        initPlayViews(callback);
        // With no usable audio URL, including the literal text null, the step skips itself after
        // 5000 ms, and cancel removes that pending skip.
        if (TextUtils.isEmpty(audioUrl) || audioUrl.equals("null")) {
            skipHandler = new Handler();
            skipHandler.postDelayed(() -> skipAfterDelay(callback), 5000);
            return;
        }

        if (!regulateEnabled) {
            startPlayback();
            return;
        }

        //静音、无页面配置或非正常铃声模式且配置要求弹窗时，询问是否调高音量
        boolean needAdjust = audioController.getCurrentVolume() <= 0;
        // Asks when the volume is zero, when there is no page config, or when the ringer mode is
        // not normal and the config is absent or has isShow equal to 1.
        if (needAdjust || null == pageConfig || (audioController.getAudioManager().getRingerMode() != AudioManager.RINGER_MODE_NORMAL && (null == pageConfig.volumeAdjusting || 1 == pageConfig.volumeAdjusting.isShow))) {
            showVolumeDialog();
        } else {
            // Records the volume before raising it so that onComplete or cancel can restore it.
            originalVolume = audioController.getCurrentVolume();
            float volumeRate = 0.3f;
            if (null != pageConfig && null != pageConfig.volumeAdjusting) {
                volumeRate = pageConfig.volumeAdjusting.getClientVolumeRate() / 100.f;
            }
            // The target is the maximum times the rate, truncated: a maximum of 15 at rate 0.3
            // gives 4, so a current volume of 3 is raised and 4 is left alone.
            int targetVolume = (int) (audioController.getMaxVolume() * volumeRate);
            if (originalVolume < targetVolume) {
                audioController.raiseVolume(volumeRate);
            }

            startPlayback();
        }
    }

    private void skipAfterDelay(AnimStep.AnimStepCallback callback) {
        skipBroadcast(callback);
    }

    /**
     * Without a config it uses a built-in prompt at a 30 percent rate; the dialog opens only if
     * the current volume is below the target, otherwise playback starts directly.
     */
    public final void showVolumeDialog() {
        VolumeAdjusting volumeAdjusting = null;
        if (null != state.pageConfig) {
            volumeAdjusting = state.pageConfig.volumeAdjusting;
        }
        PermissionAlertDialog promptDialog = new PermissionAlertDialog(recyclerView.getContext());
        if (null == volumeAdjusting) {
            volumeAdjusting = new VolumeAdjusting("调节音量", "该广告需要播放声音才能正常浏览， 是否将音量跳高到30%", "确认", "不调整", 30, 1);
        }
        if (promptDialog.titleView != null) {
            promptDialog.titleView.setText(volumeAdjusting.getTitle());
        }
        if (promptDialog.contentView != null) {
            promptDialog.contentView.setText(volumeAdjusting.getTip());
        }
        if (promptDialog.confirmView != null) {
            promptDialog.confirmView.setText(volumeAdjusting.getBtn());
        }
        if (promptDialog.cancelView != null) {
            promptDialog.cancelView.setText(volumeAdjusting.getCancelBtn());
        }
        float volumeRate = volumeAdjusting.getClientVolumeRate() / 100.f;
        promptDialog.confirmCallback = confirmedDialog -> onRegulateConfirm(volumeRate, confirmedDialog);
        promptDialog.cancelCallback = promptDialog1 -> onRegulateAbandon(promptDialog1);
        int targetVolume = (int) (audioController.getMaxVolume() * volumeRate);
        if (audioController.getCurrentVolume() < targetVolume) {
            ReportClient.reportEvent("voice_regulate_view");
            promptDialog.show();
        } else {
            startPlayback();
        }
    }

    /**
     * Saves the current volume before raising it so the raise can be undone when the step ends.
     */
    private void onRegulateConfirm(float volumeRate, PermissionAlertDialog promptDialog) {
        ReportClient.reportEvent("voice_regulate_click");
        originalVolume = audioController.getCurrentVolume();
        audioController.raiseVolume(volumeRate);
        startPlayback();
        promptDialog.dismiss();
    }

    /**
     * Plays at the current volume and leaves originalVolume unchanged, so nothing is restored
     * later.
     */
    private void onRegulateAbandon(PermissionAlertDialog promptDialog1) {
        ReportClient.reportEvent("voice_regulate_abandon_click");
        startPlayback();
        promptDialog1.dismiss();
    }

    /**
     * A new PollingHandler is created with 100 and bound to a ProgressUpdater for this presenter
     * before the audio URL is played.
     */
    public final void startPlayback() {
        countDownTimer = new PollingHandler(100);
        countDownTimer.start(new ProgressUpdater(this));
        audioStrategy.play(audioUrl);
    }

    /**
     * Undoes the pause from updateCountdown: it replays the audio, clears dialogShowing and starts
     * a new timer, because the old one was cancelled.
     */
    private void onRegulateDialogDismiss(DialogInterface dialog) {
        audioStrategy.replay();
        dialogShowing = false;
        countDownTimer = new PollingHandler(100);
        countDownTimer.start(new ProgressUpdater(this));
    }

    @Override
    public void pause() {
        audioStrategy.pause();
    }

    @Override
    public void resume() {
        // Resume is suppressed while the question dialog holds playback, and dismissing the dialog
        // restarts it.
        if (!dialogShowing) {
            audioStrategy.replay();
        }

    }
}
