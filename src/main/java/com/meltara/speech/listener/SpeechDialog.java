/*
 * Runs a reward landing screen that leads the user through three steps: install the advertised
 * app, try it out, then collect the reward. updateSurplusSeconds fills the header, tags, guide
 * texts and download button from server page info. Download and install callbacks (onStart2,
 * onProgress, onPaused, onInstalled, onResume) then move currentStep through setStep, which
 * redraws the check marks, colours, guide text and tips bubble. A one-time scroll animation
 * shrinks the icon into a title row. Expand ads add a deadline, expandExpiredTime, that is kept
 * across recreation with isFirstClick. initViews must run before initAfterCreate, and onDestroy
 * undoes the receiver, handler and countdown that they set up.
 */
package com.meltara.speech.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.meltara.speech.ad.ViewBackgroundUtils;
import com.meltara.speech.dialog.AnimEndClickListenerA;
import com.meltara.speech.dialog.BaseDialog3;
import com.meltara.speech.dialog.ContinueButtonUpdateListener;
import com.meltara.speech.dialog.ExperienceGuideDialog;
import com.meltara.speech.dialog.ProgressAnimatorUpdateListener;
import com.meltara.speech.dialog.ReduceDurationDialog;
import com.meltara.speech.dialog.StartInstallDialog;
import com.meltara.speech.dialog.VoiceRewardDialog;
import com.meltara.speech.dialog.WebRewardQuitDialog;
import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.AppInfoUtils;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.download.FormatUtil;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.download.MultipleRewardController;
import com.meltara.speech.download.StatusBarUtil;
import com.meltara.speech.download.TextViewUtils;
import com.meltara.speech.download.ToastUtil;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.ReduceDurationConfig;
import com.meltara.speech.voicereadsdk.component.RewardConverter;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.game.cytk.widegt.CircularProgressView;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownCloseImg;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceGlitterImage;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses supply the default quit dialog, the download button text, the icon offset, the scroll
 * range and the reward text. Reward expansion can be turned off by overriding isRewardExpandable.
 */
@SuppressLint({"SetTextI18n", "DefaultLocale"})
public abstract class SpeechDialog extends ExperienceActivity {

    // Moved only through scrollContent. A scrollY of 0 is the "still at top" test used by
    // handleFirstClick, animateStepIn, onProgress and the title text in updateSurplusSeconds.
    public ViewGroup scrollView;

    public ViewGroup tagLayout;

    public TextView appNameView;

    public TextView appIntroduceView;

    public View appIntroduceLayout;

    public TextView stepTitleView;

    public XzVoiceRoundImageView rewardIconView;

    public ImageView pauseButton;

    public CircularProgressView progressView;

    public ConstraintLayout stepLayout;

    public ViewGroup stepTipsLayout;

    public TextView stepNameView;

    public TextView stepDescView;

    public TextView stepActionView;

    public TextView downloadButton;

    public TextView downloadHintView;

    public ImageView gestureIcon;

    public XlxVoiceGlitterImage nextIcon;

    public TextView raidersView;

    public ViewGroup expandCountDownLayout;

    public ValueAnimator scrollAnimator;

    public XlxVoiceRewardView rewardView;

    public CountDownCloseImg countDownCloseImg;

    // Holds three views in step order; setStep casts each one to Checkable and marks index i
    // checked when step > i.
    public List<? extends View> stepCheckViews;

    // Same order and size as stepCheckViews, because setStep indexes both lists with the same i.
    public List<TextView> stepTextViews;

    // Holds 0 while installing, 1 while trying the app, 2 once the reward dialog shows, and 3 when
    // rewardCpa is set. setStep clamps to 2 when it picks the guide item and tip drawable.
    public int currentStep;

    public ExperienceGuideDialog guideDialog;

    public StartInstallDialog installDialog;

    // onResume replays and onStop pauses audio only while this is non-null and equal to the
    // strategy's current play URL.
    public String audioUrl;
    public IAudioStrategy audioStrategy;

    // A SystemClock.elapsedRealtime() deadline, so wall-clock changes don't move it. It is set in
    // initAfterCreate, saved in onSaveInstanceState and checked by isExpireTimeReached.
    public long expandExpiredTime;

    public MultipleRewardController increaseRewardManager;

    // Cleared by handleFirstClick and restored in onCreate from "stat_first_click", so the
    // first-click handling runs once even across recreation.
    public boolean isFirstClick = true;

    // Posts the delayed reward dialog dismissal; onDestroy removes all of its callbacks so that
    // runnable can't fire on a destroyed screen.
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final int INIT_COUNT;

    static {
        // 0 is the reward text's start value and the experienceStatus before the first experience.
        INIT_COUNT = 0;
    }

    // Matches the whole text, and group 2 is the first run of digits directly followed by 秒,
    // because the leading group is reluctant. For "1.继续体验30秒领取", the "1" is rejected because "."
    // follows it, so group 2 is "30".
    public final Pattern secondsPattern = Pattern.compile("^(.|\\n)*?(\\d+)秒(.|\\n)*$");

    // Blends the icon stroke from red to white in applyScrollTransition.
    public ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    // Indexed by Math.min(2, step) in setStep, so step 3 reuses the third drawable.
    public final List<Integer> stepTipDrawables = Arrays.asList(
            R.drawable.xlx_voice_landing_multiple_reward_step_tips1,
            R.drawable.xlx_voice_landing_multiple_reward_step_tips2,
            R.drawable.xlx_voice_landing_multiple_reward_step_tips3
    );

    public DownloadCompleteReceiver downloadCompleteReceiver;

    // Makes sure "landing_page_view" is reported at most once per screen instance, even though
    // updateSurplusSeconds runs repeatedly.
    public boolean experienceReported = false;

    public abstract BaseDialog3 createDefaultQuitDialog();

    // An inner (non-static) class, so it can read the enclosing adData and open the enclosing
    // install dialog.
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //判断是不是安装包包名
            if (intent.getAction().equals("com.meltara.speech.download_complete")) {
                // TextUtils.equals treats two nulls as equal and doesn't throw when the extra is
                // absent; only a broadcast for this ad's package starts the install countdown.
                if (TextUtils.equals(intent.getStringExtra("packageName"), adData.getPackageName())) {
                    //显示完成弹窗
                    getInstallTipsDialog().startCountdown();
                }
            }
        }
    }

    // Always false for non-expand ads. For expand ads it becomes true once the monotonic clock
    // reaches the deadline set in initAfterCreate.
    public boolean isExpireTimeReached() {
        return adData.isExpand() && SystemClock.elapsedRealtime() >= expandExpiredTime;
    }

    // Server text overrides the default title and content only when non-empty. The ${duration} and
    // ${rewardName} placeholders are then filled in. Example: surplusSeconds 25 and reward "0.5元"
    // render as "只需再体验25秒即可获得0.5元" with both values in red via Html.fromHtml.
    public WebRewardQuitDialog createRewardQuitDialog() {
        IAdData ad = adData;
        ExperienceAdvertPageInfo info = experienceInfo;

        String rewardName = getCurrentReward().getRewardInfo();
        // Takes a snapshot of the remaining seconds; the dialog text won't follow later changes to
        // surplusSeconds.
        int needSecond = surplusSeconds;
        WebRewardQuitDialog dialog = new WebRewardQuitDialog(this);

        String title = ad.isExpand() ? "你还未获得膨胀奖励，真的要走吗?" : "您还未获得奖励，真的要走吗？";
        String content = "只需再体验<font color='#FF295B'>${duration}秒</font>即可获得<font color='#FF295B'>${rewardName}</font>";
        if (info != null) {
            if (!TextUtils.isEmpty(info.getExperiencingQuitTitle())) title = info.getExperiencingQuitTitle();
            if (!TextUtils.isEmpty(info.getExperiencingQuitContent())) content = info.getExperiencingQuitContent();
        }

        dialog.titleView.setText(title);
        dialog.exitView.setText(ad.isExpand() ? "放弃【膨胀】奖励" : "放弃奖励");
        dialog.contentView.setText(
                Html.fromHtml(content.replace("${duration}", String.valueOf(needSecond)).replace("${rewardName}", rewardName))
        );
        dialog.confirmView.setText(String.format("去领%s", rewardName));
        dialog.iconView.setImageResource(ad.isExpand() ? R.drawable.xlx_voice_landing_multiple_reward_expand_icon : R.drawable.xlx_voice_web_view_quit);

        return dialog;
    }

    public void registerScreenReceiver() {
        // Screenshot tasks get no screen on/off receiver; for all other ads both actions share one
        // receiver instance.
        if (!adData.isScreenshotTask()) {
            IntentFilter screenFilter = new IntentFilter("android.intent.action.SCREEN_ON");
            screenFilter.addAction("android.intent.action.SCREEN_OFF");
            screenReceiver = new ScreenStateReceiver(this);
            registerReceiver(screenReceiver, screenFilter);
        }
    }

    // With the handleFirstClick here, which always returns false, the first click sets up the
    // scroll and step and then still calls startExperience(0). reportLandingClick runs only when
    // an override returns true.
    public void onStepNext() {
        if (isFirstClick && handleFirstClick()) {
            reportLandingClick();
        } else {
            startExperience(0);
        }
    }

    // Must run before initAfterCreate, updateSurplusSeconds or any step call, since they all use
    // the views found here. It also registers downloadCompleteReceiver, which onDestroy
    // unregisters.
    @CallSuper
    public void initViews() {
        tagLayout = findViewById(R.id.xlx_voice_layout_tag);
        appNameView = findViewById(R.id.xlx_voice_tv_app_name);
        appIntroduceView = findViewById(R.id.xlx_voice_tv_app_introduce);
        appIntroduceLayout = findViewById(R.id.xlx_voice_layout_app_introduce);
        stepTitleView = findViewById(R.id.xlx_voice_tv_step_title);
        ImageView ivStepTips = findViewById(R.id.xlx_voice_iv_step_tips);
        rewardView = findViewById(R.id.xlx_voice_reward_view);
        countDownCloseImg = findViewById(R.id.xlx_voice_icon_back);

        // Pushes the close button below the status bar. This only applies when the parent uses
        // margin layout params.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = countDownCloseImg.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = statusBarHeight;
            countDownCloseImg.setLayoutParams(layoutParams);
        }
        scrollView = findViewById(R.id.xlx_voice_scroll_view);
        rewardIconView = findViewById(R.id.xlx_voice_iv_icon);
        // Icon top margin = status bar height + the 21dp dimension; the result is truncated to
        // int.
        int iconTopMargin = (int) (StatusBarUtil.getStatusBarHeight(this) + getResources().getDimension(R.dimen.xlx_voice_dp_21));
        ViewGroup.LayoutParams params = rewardIconView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) params;
            lp.topMargin = iconTopMargin;
            rewardIconView.setLayoutParams(lp);
        }

        pauseButton = findViewById(R.id.xlx_voice_iv_pause);
        stepTextViews = Arrays.asList(
                (TextView) findViewById(R.id.xlx_voice_tv_step1),
                (TextView) findViewById(R.id.xlx_voice_tv_step2),
                (TextView) findViewById(R.id.xlx_voice_tv_step3)
        );
        progressView = findViewById(R.id.xlx_voice_progress);
        // INVISIBLE rather than GONE keeps the ring's space in the layout for H5 downloads.
        progressView.setVisibility(adData.isH5Download() ? View.INVISIBLE : View.VISIBLE);
        CheckedTextView checkBox1 = findViewById(R.id.xlx_voice_cb_step1);
        stepCheckViews = Arrays.asList(
                checkBox1,
                findViewById(R.id.xlx_voice_cb_step2),
                findViewById(R.id.xlx_voice_cb_step3)
        );
        stepLayout = findViewById(R.id.xlx_voice_layout_step);
        stepTipsLayout = findViewById(R.id.xlx_voice_layout_step_tips);
        stepActionView = findViewById(R.id.xlx_voice_tv_step_action);
        // Stays disabled until setStep calls setNextEnabled(true).
        stepTipsLayout.setEnabled(false); // 默认不可点击
        stepTipsLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // A screenshot task whose app is already installed skips the step flow and goes
                // straight to the upload page.
                if (adData.isScreenshotTask() && appDownloader.isPackageInstalled()) {
                    launchUploadPage();
                } else {
                    onStepNext();
                }
            }
        });
        stepNameView = findViewById(R.id.xlx_voice_tv_step_name);
        stepDescView = findViewById(R.id.xlx_voice_tv_step_desc);
        checkBox1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The first step's check box starts or handles the download directly.
                handleDownloadClick(true);
            }
        });
        downloadButton = findViewById(R.id.xlx_voice_download_button);
        nextIcon = findViewById(R.id.xlx_voice_iv_next);
        gestureIcon = findViewById(R.id.xlx_voice_iv_gesture);
        downloadHintView = findViewById(R.id.xlx_voice_tv_download_hint);
        AnimationCreator.createGestureAnimation(gestureIcon);
        expandCountDownLayout = findViewById(R.id.xlx_voice_layout_expand_count_down);
        // Listens for the download-complete broadcast for the rest of the screen's life; onDestroy
        // unregisters it.
        downloadCompleteReceiver = new DownloadCompleteReceiver();
        //创建Intent过滤对象
        IntentFilter filter = new IntentFilter();
        //添加需要过滤的广播对象
        filter.addAction("com.meltara.speech.download_complete");
        //注册广播接收者
        registerReceiver(downloadCompleteReceiver, filter);

        raidersView = findViewById(R.id.xlx_voice_tv_raiders);
        // Uses the server's side-entrance label when a guide tip exists, otherwise the default
        // "如何领奖".
        raidersView.setText(adData.getGuideTip() != null ? adData.getGuideTip().getSideEntrance() : "如何领奖");
        raidersView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showEjectLayer(false);
            }
        });
    }

    // Creates the dialog lazily and reuses one instance. Confirm calls the superclass
    // onDownloadResumed directly, which skips this class's override; that override could otherwise
    // start this dialog's countdown again once the dialog is dismissed.
    public StartInstallDialog getInstallTipsDialog() {
        if (installDialog == null) {
            installDialog = new StartInstallDialog(this, adData.getInstallTips());
            installDialog.confirmListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog stays open while the APK is ready (isApkReady).
                    if (!appDownloader.isApkReady()) {
                        dialog.dismiss();
                    }
                    SpeechDialog.super.onDownloadResumed();
                }
            };
        }

        return installDialog;
    }

    @Override
    public void setProgressVisible(boolean isOpening) {
        // false shows the "opening" text (the H5 config button text or the default). true restores
        // the subclass button text, and only when page info is loaded.
        if (!isOpening) {
            downloadButton.setText((experienceInfo != null && experienceInfo.getDownloadH5Config() != null)
                    ? experienceInfo.getDownloadH5Config().getBtn() : "正在打开中...");
        } else if (experienceInfo != null) {
            downloadButton.setText(getDownloadButtonText(experienceInfo));
        }
    }

    @Override
    public void onInstalled(String pkgName) {
        // The placeholder ${appName} is replaced with the host app's name in either the server tip
        // or the default text.
        ToastUtil.showToast((experienceInfo != null ? experienceInfo.getPrepareExperienceTips() :
                "${appName}提醒您：请返回${appName}继续下一步哦！")
                .replace("${appName}", AppInfoUtils.getAppName(this)));
        // Once the expand deadline has passed, only the toast is shown; the dialogs and the step
        // change below are skipped.
        if (isExpireTimeReached()) return;

        if (adData.isScreenshotTask()) {
            if (started) {
                launchUploadPage();
            } else {
                // Deferred until the screen is started, so the upload page isn't launched while it
                // is not in front.
                pendingTasks.add(this::launchUploadPage);
            }
        } else if (hasReduceDuration()) {
            // hasReduceDuration already checked experienceInfo and the config for null, so both
            // are non-null here.
            ReduceDurationConfig config = experienceInfo.getReduceDurationConfig();
            ReduceDurationDialog dialog = new ReduceDurationDialog(this, config);
            dialog.setOnDismissListener(new LandingPageDismissListener(this));
            dialog.show();
        } else {
            showGuideDialogIfNeeded();
        }
        setStep(1);
    }

    public boolean hasReduceDuration() {
        // A reduce-duration status of 1 is the only value that enables the reduce dialog and the
        // count-down effect.
        return experienceInfo != null && experienceInfo.getReduceDurationConfig() != null && experienceInfo.getReduceDurationConfig().getReduceDurationStatus() == 1;
    }

    public void showGuideDialogIfNeeded() {
        // The guide shows when page info is missing or its disable flag is 0.
        if (experienceInfo == null || experienceInfo.getDisableExperienceGuideDialog() == 0) {
            ExperienceGuideDialog dialog = getGuideDialog();
            dialog.gestureGuideEnabled = true;
            dialog.showGestureGuide(false);
            dialog.show();
            if (hasReduceDuration()) {
                int reduceDuration = experienceInfo.getReduceDurationConfig().getReduceDuration();
                // Counts the dialog's seconds down from the unreduced value over 800 ms. With 30 s
                // left and a 10 s reduction, it animates 40 → 30.
                ValueAnimator countAnimator = ValueAnimator.ofInt(dialog.surplusSeconds + reduceDuration, dialog.surplusSeconds);
                countAnimator.setDuration(800);
                countAnimator.addUpdateListener(new ContinueButtonUpdateListener(dialog));
                countAnimator.start();
            }
        }
    }

    @Override
    public void onPaused() {
        // A paused download is shown as a full ring on step 0, with the progress mask removed and
        // the normal button text back.
        progressView.setProgress(100);
        setStep(0);
        ViewBackgroundUtils.removeMask(downloadButton);
        if (experienceInfo != null) downloadButton.setText(getDownloadButtonText(experienceInfo));
    }

    /**
     * 显示奖励
     * @param rewardView 文本框
     */
    public VoiceRewardDialog showRewardDialog(TextView rewardView, AdReward reward) {
        // 隐藏操作区域
        gestureIcon.setAlpha(0F);
        nextIcon.setAlpha(0F);
        downloadHintView.setScaleY(0F);
        downloadHintView.setScaleX(0F);
        // The reward is shown the same way each time: the operation area is hidden and the text
        // starts at "0". The dialog is dismissed after 2000 ms as the fly-in starts, and the
        // count-up runs when that fly-in ends.
        rewardView.setText(String.valueOf(INIT_COUNT));
        // Hides the expand button and countdown so they don't compete with the reward animation.
        if (adData.isExpand() && isRewardExpandable()) setExpandLayoutVisible(false);

        VoiceRewardDialog dialog = new VoiceRewardDialog(this);
        dialog.rewardName.setText(reward.getRewardInfo());
        // this.rewardView is the XlxVoiceRewardView field, while the bare rewardView in this
        // method is the TextView parameter that shadows it.
        this.rewardView.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animateRewardCount(rewardView, reward.getRewardCount());
            }
        });
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SpeechDialog.this.rewardView.playRewardAnimation(dialog.rewardIcon, rewardView);
                dialog.dismiss();
            }
        }, 2000L);

        dialog.show();
        return dialog;
    }

    public final void setExpandLayoutVisible(boolean visibile) {
        // The countdown and step layouts are only faded, so they keep their place in the layout;
        // the button is fully removed.
        downloadButton.setVisibility(visibile ? View.VISIBLE : View.GONE);
        expandCountDownLayout.setAlpha(visibile ? 1 : 0);
        stepLayout.setAlpha(visibile ? 1 : 0);
    }

    @Override
    public void onDownloadResumed() {
        // A wait time of -1 or less (or no page info) means no install countdown. The countdown
        // also starts only once the screen is started and the dialog is not already showing.
        boolean hasSecond = experienceInfo != null && experienceInfo.getDownloadCompleteWaitSecond() > -1;
        boolean hasDialog = installDialog != null && installDialog.isShowing();
        if (hasSecond && !hasDialog && started) {
            getInstallTipsDialog().startCountdown();
        } else {
            super.onDownloadResumed();
        }
    }

    // Built lazily with the current page info and reward. Later updates reach it through
    // updateRewardInfo in updateSurplusSeconds.
    public ExperienceGuideDialog getGuideDialog() {
        if (guideDialog == null) {
            guideDialog = new ExperienceGuideDialog(this, hasGuideTip(),
                    adData.getGuideTip() != null ? adData.getGuideTip().getMainEntrance() : "查看如何获得奖励");
            guideDialog.updateRewardInfo(experienceInfo, getCurrentReward());
            guideDialog.raidersText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showEjectLayer(false);
                }
            });
            guideDialog.confirmListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog stays open when the app is installed.
                    if (!appDownloader.isPackageInstalled()) guideDialog.dismiss();
                    // Runs whether or not the dialog was dismissed, so confirm always moves the
                    // flow on.
                    onStepNext();
                }
            };
        }
        return guideDialog;
    }

    public void updateStepLayout() {
        gestureIcon.setVisibility(View.GONE);
        downloadHintView.setVisibility(View.GONE);
        stepLayout.setVisibility(View.VISIBLE);
        String adName = adData.getAdName();
        // Switches the title to the bracketed form used in the collapsed header.
        appNameView.setText("【" + adName + "】" + "的语音红包");

        XlxVoiceGlitterImage image = nextIcon;
        ValueAnimator glitterAnimator = image.glitterAnimator;
        // Stops the next icon's glitter and drops the animator, since the icon is faded out by the
        // scroll transition.
        if (glitterAnimator != null) {
            glitterAnimator.cancel();
            image.glitterAnimator = null;
        }

        // A finished reward wins, then an installed app. If neither applies and isApkReady() is
        // false, currentStep keeps its value.
        if (rewardCpa) {
            currentStep = 3;
        } else if (appDownloader.isPackageInstalled()) {
            currentStep = 1;
        } else {
            if (appDownloader.isApkReady()) {
                currentStep = 0;
                progressView.setProgress(100);
            }
        }
    }

    @Override
    @CallSuper
    public void updateSurplusSeconds(ExperienceAdvertPageInfo info) {
        // Other methods, such as the quit dialog and handleCheckResult, read surplusSeconds after
        // this call, so it is updated before anything else.
        surplusSeconds = info.getSurplusNeedSeconds();
        if (guideDialog != null) guideDialog.updateRewardInfo(info, getCurrentReward());
        downloadButton.setText(getDownloadButtonText(info));
        // Reported only for experience ads, and only the first time page info arrives.
        if (adData.isExperience() && !experienceReported) {
            experienceReported = true;
            Map<String, Object> map = new HashMap<>();
            map.put("ad_name", info.getAdName());
            map.put("type", info.getPageMode());
            map.put("landing_type", 0);
            map.put("advertType", adData.getAdvertType());
            ReportClient.reportEventWithData("landing_page_view", map);
        }

        // Shows the gesture hint when the server asks for it; otherwise the download button gets
        // the pulse animation.
        if (info.getBtnTipsShow() == 1) {
            gestureIcon.setVisibility(View.VISIBLE);
        } else {
            startDownloadButtonAnimation();
        }

        ImageLoaderUtil.getImageLoader().loadImage(this, info.getSponsorLogo(), rewardIconView);
        // At the top of the page the plain name is shown; after scrolling, the collapsed-header
        // form is kept so a refresh doesn't undo the transition.
        appNameView.setText(scrollView.getScrollY() == 0 ? info.getAdName() : "【" + info.getAdName() + "】" + "的语音红包");
        appIntroduceView.setText(!TextUtils.isEmpty(info.getHeaderGuide()) ? info.getHeaderGuide() : info.getAdIntroduce());

        countDownCloseImg.startCountDown(info.getDelaySeconds(), true, false, "");

        String rewardName = getCurrentReward().getRewardInfo();
        // The ${rewardName} placeholder in the guide tip becomes the reward name in yellow.
        stepTitleView.setText(Html.fromHtml(
                info.getGuideTip().replace("${rewardName}", "<font color='#FFE034'>" + rewardName + "</font>"))
        );
        // Bounded by both sizes, so a shorter guide list leaves the remaining step labels
        // untouched.
        for (int i = 0; i < stepTextViews.size() && i < info.getGuideList().size(); i++) {
            stepTextViews.get(i).setText(info.getGuideList().get(i).getTitle());
        }
        // Redraws the current step, because its guide text and name come from the newly loaded
        // guide list.
        setStep(currentStep);

        // Cleared first so repeated updates don't duplicate the tags.
        tagLayout.removeAllViews();
        for (String tag : info.getAdvertTags()) {
            View tagView = getLayoutInflater().inflate(R.layout.xlx_voice_item_landing_multiple_reward_tag, tagLayout, false);
            TextView tvTag = tagView.findViewById(R.id.xlx_voice_tv_tag_name);
            tvTag.setText(tag);
            tagLayout.addView(tagView);
        }

        try {
            TextViewUtils.highlightText(downloadHintView, adData.getDownloadTipsText(), adData.getDownloadTipsTextKeyWords(), "#FFE556");
        } catch (Throwable e) {
            // Any failure while highlighting falls back to the fixed "点我领奖励" text.
            downloadHintView.setText(Html.fromHtml("点我<font color='#FFE556'>领奖励</font>"));
        }
        raidersView.setVisibility(hasGuideTip() ? View.VISIBLE : View.GONE);
    }

    public abstract String getDownloadButtonText(ExperienceAdvertPageInfo info);

    public void scrollContent(int scrollY) {
        Animator rewardAnimator = rewardView.rewardAnimator;
        if (rewardAnimator != null && rewardAnimator.isRunning()) {
            // While the reward fly animation runs, the reward view moves up by the scroll amount
            // so it keeps pace with the scrolled content.
            rewardView.setTranslationY(-scrollY);
        }
        scrollView.setScrollY(scrollY);
    }

    @Override
    public void handleCheckResult(ExperienceCheckResult result) {
        try {
            ExperienceAdvertPageInfo info = experienceInfo;
            if (info != null && result != null) {
                // Always uses the second guide item. A shorter list throws, and the catch below
                // swallows it, so only the text animation is skipped.
                ExperienceAdvertPageInfo.GuideListDTO dto = info.getGuideList().get(1);
                // Inserts 继续 after the first "N." or "、". For example, "1.体验30秒领取" becomes
                // "1.继续体验30秒领取".
                String content = dto.getContent().replaceFirst("(\\d+\\.|、)", "$1继续");
                Matcher matcher = secondsPattern.matcher(content);
                if (matcher.matches()) {
                    String secondStr = matcher.group(2);
                    // Replaces the matched number with an underlined %s slot, e.g.
                    // "1.继续体验<u>%s</u>秒领取", which updateGuideText fills on each frame.
                    String txt = content.substring(0, matcher.start(2)) + "<u>%s</u>" + content.substring(matcher.end(2));
                    // A surplusSeconds of -1 means no value has been set yet, so the number parsed
                    // from the text is the starting point.
                    ValueAnimator animator = ValueAnimator.ofInt(surplusSeconds == -1 ? Integer.parseInt(secondStr) : surplusSeconds, result.getNeedSecond());
                    animator.addUpdateListener(animation -> updateGuideText(txt, dto, animation));
                    animator.setDuration(500);
                    animator.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The guide dialog is reused to show the check result without its gesture guide.
        if (experienceInfo == null || experienceInfo.getDisableExperienceGuideDialog() == 0) {
            ExperienceGuideDialog dialog = getGuideDialog();
            // 关闭手势引导
            dialog.gestureGuideEnabled = false;
            if (!dialog.isShowing()) dialog.show();
            if (dialog.pageInfo != null) {
                // Cancels any running shake so two sequences don't drive the same views at once.
                if (dialog.animatorSet != null && dialog.animatorSet.isRunning()) {
                    dialog.animatorSet.cancel();
                }

                List<View> viewList;
                // Below the server threshold only the count text shakes; otherwise the reward name
                // shakes first and then the count. With no result, the dialog's own seconds are
                // compared.
                if ((result == null ? dialog.surplusSeconds : result.getNeedSecond())
                        < dialog.pageInfo.getExperienceGuide().getFailureAnimationModifySeconds()) {
                    viewList = Collections.singletonList(dialog.rewardCountText);
                } else {
                    viewList = Arrays.asList(dialog.rewardNameText, dialog.rewardCountText);
                }

                List<Animator> animatorList = new ArrayList<>(viewList.size());
                for (int i = 0; i < viewList.size(); i++) {
                    View textView = viewList.get(i);
                    Animator shakeAnimator = ObjectAnimator.ofFloat(textView, "translationX", 0f, 10f);
                    shakeAnimator.setInterpolator(new CycleInterpolator(2f));
                    shakeAnimator.setDuration(1000);

                    if (i == viewList.size() - 1 && result != null) {
                        ValueAnimator countUpAnimator = ValueAnimator.ofInt(dialog.surplusSeconds, result.getNeedSecond());
                        // Duration is 100 ms per second of change, capped at 16 seconds' worth.
                        // Going 30 → 20 takes 1000 ms; going 60 → 10 is capped at 1600 ms.
                        countUpAnimator.setDuration(Math.min(Math.abs(dialog.surplusSeconds - result.getNeedSecond()), 16) * 100L);
                        countUpAnimator.addUpdateListener(new ProgressAnimatorUpdateListener(dialog));

                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(shakeAnimator, countUpAnimator);
                        shakeAnimator = set;
                    }

                    animatorList.add(shakeAnimator);
                }
                // 开始动画
                dialog.animatorSet = new AnimatorSet();
                // Plays the shakes one after another, with the last shake running alongside the
                // seconds count.
                dialog.animatorSet.playSequentially(animatorList);
                dialog.animatorSet.start();
            }
        }

        // The superclass runs last, after the guide text and dialog animations have been set up.
        super.handleCheckResult(result);
    }

    public boolean canShowEjectLayer() {
        // True only after experienceStatus reaches 3, before the reward is done and before the
        // expand deadline.
        return experienceStatus >= 3 && !rewardCpa && !isExpireTimeReached();
    }

    public void onDownloadStatusChanged(int status) {
        // Screenshot tasks always open the upload page. The download UI is reset unless a download
        // is still running with status 0.
        if (adData.isScreenshotTask()) {
            isLaunchApp = true;
            openUploadPage(true, status);
            if (!appDownloader.isDownloading() || status != 0) resetDownloadUi();
        } else {
            // Other tasks show the eject layer while downloading with any status but 4; every
            // other case resets the download UI.
            if (appDownloader.isDownloading() && status != 4) {
                showEjectLayer(true);
            } else {
                resetDownloadUi();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Before the reward, back opens the exit dialog (which may not show while the close
        // countdown runs). After the reward, every activity on the stack is finished.
        if (!rewardCpa) {
            showExitDialog();
        } else {
            ActivityStack.Holder.INSTANCE.finishAll();
        }
    }

    @Override
    public void onResume() {
        if (audioUrl != null && TextUtils.equals(audioStrategy.getCurrentPlayUrl(), audioUrl)) {
            audioStrategy.replay();
        }
        // Only one of the two dialogs stays up. An install dialog is closed once the app is
        // installed; otherwise the guide dialog is closed behind it.
        if (installDialog != null && installDialog.isShowing()) {
            if (appDownloader.isPackageInstalled()) {
                getInstallTipsDialog().dismiss();
            } else if (guideDialog != null && guideDialog.isShowing()) {
                guideDialog.dismiss();
            }
        } else if (guideDialog != null && guideDialog.isShowing()){
            if (appDownloader.isPackageInstalled()) {
                // The gesture guide shows only before any experience, with experienceStatus still
                // INIT_COUNT, and with begin mode 0.
                if (experienceInfo != null && experienceInfo.getBeginExperienceMode() == 0 && experienceStatus == INIT_COUNT) {
                    guideDialog.showGestureGuide(true);
                }
            } else {
                // The guide dialog is replaced by the install tips dialog when the app is no
                // longer installed, except for H5 downloads.
                guideDialog.dismiss();
                if (!adData.isH5Download()) {
                    getInstallTipsDialog().show();
                }
            }
        }

        if (!rewardCpa) {
            boolean beginAble = appDownloader.isPackageInstalled();
            // Syncs the step with isPackageInstalled(): 0 when false, 1 when true.
            if (!beginAble && currentStep != 0) {
                setStep(0);
                if (appDownloader.isApkReady()) progressView.setProgress(100);
            } else if (beginAble && currentStep != 1) {
                setStep(1);
            }
        }

        // The superclass resume runs after the dialogs and step have been brought into line with
        // the install state.
        super.onResume();
    }

    public void showExitDialog() {
        // Does nothing while the close countdown forbids closing, so back presses during it are
        // ignored.
        if (!countDownCloseImg.canClose) return;
        // The reward-quit dialog is used only when the app is installed and the ad is not a
        // screenshot task.
        BaseDialog3 dialog = appDownloader.isPackageInstalled() && !adData.isScreenshotTask() ?
                createRewardQuitDialog() : createDefaultQuitDialog();

        dialog.confirmListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
                // When the app is installed, the routes are tried in order: upload page, eject
                // layer when a guide tip exists, then the guide dialog with a mask when a quit
                // wait time is set. Otherwise, and whenever the app isn't installed, onStepNext
                // runs.
                if (appDownloader.isPackageInstalled()) {
                    if (adData.isScreenshotTask()) {
                        launchUploadPage();
                        return;
                    }

                    if (SpeechDialog.this.hasGuideTip()) {
                        showEjectLayer(true);
                        return;
                    }

                    // 退出到体验提示弹窗
                    if (experienceInfo != null && experienceInfo.getQuitToExperienceWaitSecond() > 0) {
                        ExperienceGuideDialog guideDialog = getGuideDialog();
                        guideDialog.show();
                        guideDialog.showMaskGuide(new AnimEndClickListenerA(guideDialog), true);
                        return;
                    }
                }
                onStepNext();
            }
        };
        dialog.show();
    }

    public void initAfterCreate(@Nullable Bundle savedInstanceState) {
        // Needs the views from initViews, since the expand branch below changes downloadButton and
        // expandCountDownLayout.
        initDownloadController();

        audioStrategy = AudioPlayManager.getAudioStrategy();
        audioStrategy.init(this);

        // 还原展示文本
        IAdData adData = this.adData;
        // A fresh expand screen first shows the smaller expand reward, and animateRewardCount
        // later counts it up to the current reward. A restored screen shows the current reward
        // straight away.
        AdReward adReward = adData.isExpand() && isRewardExpandable() && savedInstanceState == null ? getExpandReward() : getCurrentReward();
        setRewardText(adReward.getFormatRewardCount());

        // 加钱管理器
        increaseRewardManager = new MultipleRewardController(this, adData.getLogId(), adData.getTagId(), adData.getIncreaseRewardConfig());
        if (adData.isExpand()) {
            // The deadline is read from saved state, then from the intent extra. -1 in both means
            // no deadline yet.
            expandExpiredTime = savedInstanceState != null ? savedInstanceState.getLong("state_expand_expired_time", -1L) :
                    getIntent().getLongExtra("extra_expand_expired_time", -1L);
            if (expandExpiredTime == -1L) {
                long expiredCountdown = adData.getIncreaseRewardConfig().getExpiredCountdown();
                // New deadline = now + countdown seconds × 1000. For example, a 600 s countdown
                // gives elapsedRealtime() + 600000.
                expandExpiredTime = SystemClock.elapsedRealtime() + expiredCountdown * 1000;
            }
            // 显示膨胀倒计时
            expandCountDownLayout.setVisibility(View.VISIBLE);
            downloadButton.setBackgroundResource(R.drawable.xlx_voice_landing_multiple_reward_expand_button);
            int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_14);
            ViewGroup.MarginLayoutParams downloadLayoutParams = (ViewGroup.MarginLayoutParams) downloadButton.getLayoutParams();
            // Each side margin shrinks by 14dp while the padding grows by the same amount, so the
            // wider expand background fits and the text area stays the same width.
            downloadLayoutParams.leftMargin -= horizontalPadding;
            downloadLayoutParams.rightMargin -= horizontalPadding;
            downloadButton.setPadding(
                    downloadButton.getPaddingLeft() + horizontalPadding,
                    downloadButton.getPaddingTop(),
                    downloadButton.getPaddingRight() + horizontalPadding,
                    downloadButton.getPaddingBottom()
            );
            downloadButton.setLayoutParams(downloadLayoutParams);
            increaseRewardManager.startCountDown(expandExpiredTime);
        }
    }

    private void updateGuideText(String format, ExperienceAdvertPageInfo.GuideListDTO dto, ValueAnimator animation) {
        int current = ((Integer) animation.getAnimatedValue());
        // Writes each animated value back to surplusSeconds, so the field follows the animation
        // and ends at the checked value.
        surplusSeconds = current;
        CharSequence spanned = buildGuideText(String.format(format, current), dto.getGuideTip());
        stepDescView.setText(spanned);
    }

    public AdReward getExpandReward() {
        // Prices the reward at the current price minus the increase ICPM, converted through
        // rewardMap.
        return RewardConverter.getReward(rewardMap,
                getCurrentPrice() - adData.getIncreaseRewardConfig().getIncreaseIcpm(), 2, true);
    }

    public void startScrollAnimation() {
        // The step layout must be set up before the scroll reveals it.
        updateStepLayout();
        int scrollRange = getScrollRange();
        scrollAnimator = ValueAnimator.ofInt(0, scrollRange);
        scrollAnimator.setDuration(800);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int scrollY = (int) animation.getAnimatedValue();
                scrollContent(scrollY);
                // t = scrollY / scrollRange runs from 0 to 1 over the 800 ms animation.
                applyScrollTransition((float) scrollY / scrollRange);
            }
        });
        scrollAnimator.start();
    }

    public abstract int getIconOffsetHeight();

    public abstract int getScrollRange();

    public CharSequence buildGuideText(String content, String guideTip) {
        StringBuilder builder = new StringBuilder(content);
        if (!TextUtils.isEmpty(guideTip)) {
            // The guide tip goes on its own line under the content.
            builder.append("\n");
            builder.append(guideTip);
        }
        // html 换行符不生效，通过替换解决
        return Html.fromHtml(builder.toString().replace("\n", "<br/>"));
    }

    public void applyScrollTransition(float t) {
        // 缩放比例
        float scale = 1 - 0.53f * t;
        int iconWidth = rewardIconView.getWidth();
        int paddingWidth = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_12);
        // Horizontal start that centres the scaled icon, padding and name as one row. Example:
        // scroll width 1080, icon 200, name 300, padding 36, t = 1 gives (1080 − 94 − 300 − 36) /
        // 2 = 325.
        float cx = (scrollView.getWidth() - iconWidth * scale - appNameView.getWidth() - paddingWidth) / 2;
        float cy = -t * getIconOffsetHeight();
        // A pivot at the top-left corner lets the translations below place the scaled icon by that
        // corner.
        rewardIconView.setPivotX(0);
        rewardIconView.setPivotY(0);
        // Adding scrollY cancels the content scroll, so the icon stays in view while it moves up
        // by t × getIconOffsetHeight().
        rewardIconView.setTranslationY(cy + scrollView.getScrollY());
        rewardIconView.setTranslationX((cx - rewardIconView.getLeft()) * t);
        rewardIconView.setScaleX(scale);
        rewardIconView.setScaleY(scale);
        rewardIconView.setStrokeColor((int) argbEvaluator.evaluate(t, Color.parseColor("#C6032A"), Color.WHITE));
        float iconDisplayHeight = rewardIconView.getHeight() * scale;
        appNameView.setTranslationX((cx + iconWidth * scale + paddingWidth - appNameView.getLeft()) * t);
        // Puts the name to the right of the scaled icon, vertically centred on it, and also
        // offsets it by scrollY.
        appNameView.setTranslationY((rewardIconView.getTop() + cy + (iconDisplayHeight - appNameView.getHeight()) / 2 - appNameView.getTop()) * t + scrollView.getScrollY());
        // The tags and next icon fade out while the step layout fades in, crossing at t = 0.5.
        tagLayout.setAlpha(1 - t);
        stepLayout.setAlpha(t);
        nextIcon.setAlpha(1 - t);
    }

    // 设置当前的步骤
    public void setStep(int step) {
        // Every step change goes through here, so currentStep always matches what the step row
        // shows.
        currentStep = step;
        for (int i = 0; i < stepCheckViews.size(); i++) {
            ((Checkable) stepCheckViews.get(i)).setChecked(step > i);
            TextView tv = stepTextViews.get(i);
            // Reads as step > i || (i == 0 && isApkReady()), so the first step is also
            // highlighted while isApkReady() holds.
            tv.setTextColor(Color.parseColor(step > i || i == 0 && appDownloader.isApkReady() ? "#FFE034" : "#FFFFFF"));
        }
        // Only the middle check view gets the selected state, and only on step 1.
        stepCheckViews.get(1).setSelected(step == 1);
        if (step == 1) {
            setNextEnabled(true);
            stepActionView.setText(adData.isScreenshotTask() ? "去截图" : "去注册体验");
        } else if (step == 0) {
            // H5 downloads always allow the next action on step 0 and show the first step as
            // selected and yellow.
            if (adData.isH5Download()) {
                setNextEnabled(true);
                stepActionView.setText(experienceInfo != null && experienceInfo.getDownloadH5Config() != null ?
                        experienceInfo.getDownloadH5Config().getBtnOpen() : "打开页面下载安装");
                stepCheckViews.get(0).setSelected(true);
                stepTextViews.get(0).setTextColor(Color.parseColor("#FFE034"));
            } else if (appDownloader.isApkReady()) {
                setNextEnabled(true);
                stepActionView.setText("去安装");
            } else {
                setNextEnabled(false);
            }
        } else {
            // Steps 2 and 3 hide the action and disable the tips bubble.
            setNextEnabled(false);
        }

        // Step 3 reuses the third guide item and drawable, because index is capped at 2.
        int index = Math.min(2, step);
        ExperienceAdvertPageInfo experienceInfo = getExperienceInfo();
        // Guide text is skipped when page info is missing or too short, but the bubble styling
        // below still changes.
        if (experienceInfo != null && index < experienceInfo.getGuideList().size()) {
            ExperienceAdvertPageInfo.GuideListDTO dto = experienceInfo.getGuideList().get(index);
            stepDescView.setText(buildGuideText(dto.getContent(), dto.getGuideTip()));
            stepNameView.setText(dto.getStepName());
        }
        stepTipsLayout.setBackgroundResource(stepTipDrawables.get(index));
        stepNameView.setTextColor(Color.parseColor(index == 1 ? "#FF7800" : "#FFFFFF"));
        stepDescView.setTextColor(Color.parseColor(index == 1 ? "#333333" : "#FFFFFF"));

        // The tips bubble is tied to the first check view's start for index 0 and 1, and to the
        // third's end for index 1 and 2. Index 1 therefore spans the whole row.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(stepLayout);
        constraintSet.clear(R.id.xlx_voice_layout_step_tips, ConstraintSet.START);
        constraintSet.clear(R.id.xlx_voice_layout_step_tips, ConstraintSet.END);
        if (index == 0 || index == 1) {
            constraintSet.connect(R.id.xlx_voice_layout_step_tips, ConstraintSet.START, R.id.xlx_voice_cb_step1, ConstraintSet.START);
        }
        if (index == 1 || index == 2) {
            constraintSet.connect(R.id.xlx_voice_layout_step_tips, ConstraintSet.END, R.id.xlx_voice_cb_step3, ConstraintSet.END);
        }

        constraintSet.clear(R.id.xlx_voice_iv_step_tips, ConstraintSet.START);
        constraintSet.clear(R.id.xlx_voice_iv_step_tips, ConstraintSet.END);
        int startMargin, anchorStart, anchorEnd;
        // For index 0 and 1, the tip image's start is tied to the bubble's end. For index 2, the
        // image's end is tied to the bubble's start. Both use the same 6dp margin.
        if (index == 0 || index == 1) {
            startMargin = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_6);
            anchorStart = ConstraintSet.START;
            anchorEnd = ConstraintSet.END;
        } else {
            startMargin = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_6);
            anchorStart = ConstraintSet.END;
            anchorEnd = ConstraintSet.START;
        }
        constraintSet.connect(R.id.xlx_voice_iv_step_tips, anchorStart, R.id.xlx_voice_layout_step_tips, anchorEnd, startMargin);
        constraintSet.applyTo(stepLayout);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved state this is a first visit, so the first click is still pending.
        isFirstClick = savedInstanceState == null || savedInstanceState.getBoolean("stat_first_click", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the audio, drops the delayed dismissal and stops the expand countdown. The
        // receiver is nulled after unregistering, so a second call would skip it.
        audioStrategy.release(this);
        mainHandler.removeCallbacksAndMessages(null);
        increaseRewardManager.cancelCountDown();
        if (downloadCompleteReceiver != null) {
            unregisterReceiver(downloadCompleteReceiver);
            downloadCompleteReceiver = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // These keys are the ones read back in onCreate and initAfterCreate.
        outState.putBoolean("stat_first_click", isFirstClick);
        outState.putLong("state_expand_expired_time", expandExpiredTime);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Audio is paused only when the screen is stopped but not finishing, and only for this
        // screen's audio; onResume replays it.
        if (!isFinishing() && audioUrl != null && TextUtils.equals(audioStrategy.getCurrentPlayUrl(), audioUrl)) {
            audioStrategy.pause();
        }
    }

    @Override
    public void showRewardDialog(int seconds) {
        super.showRewardDialog(seconds);
        // Marks step 2 and closes the guide once the reward dialog is on screen.
        setStep(2);
        getGuideDialog().dismiss();
    }

    public abstract void setRewardText(String commonReward);

    public boolean isRewardExpandable() {
        // Subclasses return false to skip the expand reward display and reminder.
        return true;
    }

    public void startDownloadButtonAnimation() {
        // The button's tag marks that the pulse animation exists, so repeated updates don't create
        // another one.
        if (downloadButton.getTag() == null) {
            downloadButton.setTag(AnimationCreator.createScaleAnimation(downloadButton, 800L, 0.95f, 1.05f));
        }
    }

    public boolean handleFirstClick() {
        // Always returns false, so onStepNext still starts the experience after this setup.
        isFirstClick = false;
        gestureIcon.setVisibility(View.GONE);
        // The scroll transition runs only if the page is still at the top.
        if (scrollView.getScrollY() == 0) startScrollAnimation();
        // Reapplies the current step so the action and bubble match the now-visible step layout.
        setStep(currentStep);
        return false;
    }

    public void animateStepIn() {
        // 在顶部时执行动画
        if (scrollView.getScrollY() == 0) {
            nextIcon.animate().alpha(1).setDuration(800).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ExperienceAdvertPageInfo info = getExperienceInfo();
                    // The gesture icon comes back only when the server asks for it; the download
                    // hint always scales back in.
                    if (info != null && info.getBtnTipsShow() == 1) {
                        gestureIcon.animate().alpha(1).setDuration(800).start();
                    }
                    downloadHintView.animate().scaleX(1).scaleY(1).setDuration(800).start();
                }
            }).start();
        }
    }

    public void setNextEnabled(boolean enabled) {
        // Hiding the action text and disabling the tips bubble go together, so a hidden action
        // can't be clicked.
        stepActionView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        stepTipsLayout.setEnabled(enabled);
    }

    @Override
    public void scheduleAutoBegin() {
        // Screenshot tasks never start automatically.
        if (adData.isScreenshotTask()) return;
        super.scheduleAutoBegin();
    }

    public void resetDownloadUi() {
        pauseButton.setVisibility(View.GONE);
        progressView.setAlpha(1f);
    }

    @Override
    public void onStart2() {
        pauseButton.setVisibility(View.VISIBLE);
        progressView.setAlpha(0.6f);
        // The first of the two leading spaces is replaced by the pause icon through an ImageSpan
        // over index 0 to 1.
        SpannableStringBuilder builder = new SpannableStringBuilder("  暂停下载");
        ImageSpan imageSpan = new ImageSpan(this, R.drawable.xlx_voice_multiple_reward_pause, DynamicDrawableSpan.ALIGN_CENTER);
        builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        downloadButton.setText(builder);
    }

    @Override
    public void onProgress(int progress) {
        progressView.setProgress(progress);
        // Any progress counts as the first step starting, so its label turns yellow.
        stepTextViews.get(0).setTextColor(Color.parseColor("#FFE034"));
        // Starts the scroll transition at most once, on the first progress update, while still at
        // the top.
        if (scrollAnimator == null && scrollView.getScrollY() == 0) startScrollAnimation();
        ViewBackgroundUtils.applyDefaultMask(downloadButton, progress);
        // Shows the percentage in the button, e.g. a progress of 42 reads "正在加速下载中…（42%）".
        downloadButton.setText(String.format("正在加速下载中…（%d%%）", progress));
    }

    public ValueAnimator animateRewardCount(TextView tvContent, float realRewardAmount) {
        // Whole amounts count up as plain integers; other amounts go through
        // FormatUtil.formatNumber.
        final boolean isInteger = FormatUtil.isInteger(realRewardAmount);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(.0f, realRewardAmount);
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Builds the BigDecimal from the float's string form, so the displayed value
                // matches the printed float rather than its exact binary value.
                BigDecimal bigDecimal = new BigDecimal(animation.getAnimatedValue().toString());
                tvContent.setText(isInteger ? String.valueOf(bigDecimal.intValue()) : FormatUtil.formatNumber(bigDecimal.floatValue()));
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            // Animates the shown amount from the expand reward to the current reward over 800 ms
            // for the expand reminder.
            private void startRewardCountAnimation(SpeechDialog speechDialog) {
                float expandRewardAmount = getExpandReward().getRewardCount();
                boolean isInteger = FormatUtil.isInteger(expandRewardAmount);
                ValueAnimator contentAni = ValueAnimator.ofFloat(expandRewardAmount, speechDialog.getCurrentReward().getRewardCount());
                contentAni.setDuration(800);
                contentAni.addUpdateListener(new ProgressTextUpdater(speechDialog, isInteger));
                contentAni.start();
                contentAni.addListener(new AnimationEndListener(speechDialog));
            }

            /**
             * 如果是膨胀的，播放加钱提醒
             */
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Expand ads play the increase reminder after 1000 ms and then the expand count.
                // Other ads go straight to animateStepIn.
                if (adData.isExpand() && isRewardExpandable()) {
                    SpeechDialog speechDialog = SpeechDialog.this;
                    increaseRewardManager.showExpandReminder(audioStrategy, 1000L, () -> startRewardCountAnimation(speechDialog));
                } else {
                    animateStepIn();
                }
            }
        });

        valueAnimator.start();
        return valueAnimator;
    }
}
