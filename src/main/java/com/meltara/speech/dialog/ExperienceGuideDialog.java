/*
 * Full-screen guide that cannot be cancelled, shown during an experience-ad task to display the
 * reward, the task requirements and a progress bar counted in seconds. updateRewardInfo fills it
 * from the page info and the reward, and it must run before anything that depends on pageInfo,
 * such as surplusSeconds. Clicks on the confirm and secondary buttons go through
 * handleConfirmClick, which plays a timed mask guide the first time each button is used and
 * afterwards calls confirmListener. While the activity is not started, showing is put off through
 * its pendingTasks. Dismiss cancels that delayed show and stops the gesture animation.
 */
package com.meltara.speech.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.download.FormatUtil;
import com.meltara.speech.download.TextViewUtils;
import com.meltara.speech.download.ToastUtil;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceUnderlineTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExperienceGuideDialog extends BaseDialog2 {
    /**
     * Null until updateRewardInfo receives non-null page info. While it is null, the click
     * handlers fall back to their defaults: a mask guide is shown, and the secondary button
     * behaves like confirm.
     */
    public ExperienceAdvertPageInfo pageInfo;
    public BaseActivity2 activity;

    /**
     * When true, showMaskGuide skips the mask and calls confirmListener at once, so the raiders
     * link and the mask guide never appear together.
     */
    public final boolean showRaiders;

    public XlxVoiceUnderlineTextView requirementText1, requirementText2;
    public View requirementLayout2;
    public ProgressBar progressBar;
    public TextView actionTaskProgressText, decorationTaskProgressText;
    public TextView rewardCountText, rewardNameText;
    public TextView confirmButton, receiveButton;
    public TextView maskButton, guideTipText;
    public TextView raidersText;
    public View maskView, maskTip;
    public ImageView gestureImage;
    public View gestureLayout;

    /**
     * Stays -1 until updateRewardInfo runs with page info, so a toast shown before then fills
     * ${duration} with -1.
     */
    public int surplusSeconds = -1;

    public AnimatorSet animatorSet;

    public AnimationCreator.AnimationDisposable gestureDisposable;
    public DialogInterface.OnClickListener confirmListener;

    /**
     * Group 1 holds the inner text of the first font tag whose class attribute is 'under-line' in
     * single quotes. The reluctant quantifiers stop the match at the nearest closing tag.
     */
    public static final Pattern UNDERLINE_PATTERN = Pattern.compile("<font[^>]*?class='under-line'[^>]*?>(.*?)</font>");
    public static final Pattern STRIKE_PATTERN = Pattern.compile("<font[^>]*?class='strike-thru'[^>]*?>(.*?)</font>");

    /**
     * Chooses between the experience_ and unexperience_ event names for every reported click and
     * for the page view.
     */
    public boolean isExperience;
    // 是否开启手势引导
    public boolean gestureGuideEnabled;

    public ExperienceGuideDialog(@NonNull BaseActivity2 context, boolean showRaiders, String raiders) {
        super(context, R.style.xlx_voice_dialog);
        // The back key and touches outside do not close the dialog. It closes through the close
        // icon, or through whatever confirmListener does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        activity = context;
        this.showRaiders = showRaiders;

        setContentView(R.layout.xlx_voice_dialog_multiple_reward_experience_guide);

        maskView = findViewById(R.id.xlx_voice_mask_view);
        maskButton = findViewById(R.id.xlx_voice_mask_button);
        maskTip = findViewById(R.id.xlx_voice_mask_tip);
        confirmButton = findViewById(R.id.xlx_voice_tv_confirm);

        requirementText1 = findViewById(R.id.xlx_voice_tv_require1);
        requirementText2 = findViewById(R.id.xlx_voice_tv_require2);
        requirementLayout2 = findViewById(R.id.xlx_voice_layout_require2);
        progressBar = findViewById(R.id.xlx_voice_pb_experience);
        progressBar.setEnabled(false);
        rewardCountText = findViewById(R.id.xlx_voice_tv_reward_count);
        rewardNameText = findViewById(R.id.xlx_voice_tv_reward_name);
        actionTaskProgressText = findViewById(R.id.xlx_voice_tv_experienced_times);
        decorationTaskProgressText = findViewById(R.id.xlx_voice_tv_remaining_times);
        receiveButton = findViewById(R.id.xlx_voice_tv_receive);
        gestureImage = findViewById(R.id.xlx_voice_iv_gesture);
        gestureLayout = findViewById(R.id.xlx_voice_layout_gesture);
        guideTipText = findViewById(R.id.xlx_voice_tv_guide_tip);

        raidersText = findViewById(R.id.xlx_voice_tv_raiders);
        // Sets the underline flag on the paint directly, so the raiders text is underlined without
        // any markup.
        raidersText.getPaint().setUnderlineText(true);
        raidersText.setVisibility(showRaiders ? View.VISIBLE : View.GONE);
        raidersText.setText(raiders);

        TextViewUtils.setBold(rewardNameText);

        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ReportClient.reportEvent(isExperience ? "experience_page_click" : "unexperience_page_click");
                handleConfirmClick(ExperienceGuideDialog.this, 1);
            }
        });

        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ReportClient.reportEvent(isExperience ? "experience_drop_click" : "unexperience_drop_click");
                dismiss();
            }
        });

        receiveButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ReportClient.reportEvent(isExperience ? "experience_page_sub_click" : "unexperience_page_sub_click");
                // Type 2 marks the secondary button. When pageInfo is missing or
                // subButtonClickType is 1, it follows the confirm path. Otherwise it only shows
                // the configured tip, with ${duration} replaced by the seconds left, for example
                // "45".
                if (pageInfo == null || pageInfo.getExperienceGuide().getSubButtonClickType() == 1) {
                    handleConfirmClick(ExperienceGuideDialog.this, 2);
                } else {
                    ToastUtil.showToast(pageInfo.getExperienceGuide().getSubButtonClickTips()
                            .replace("${duration}", String.valueOf(surplusSeconds)), false);
                }
            }
        });
    }

    /**
     * Static helper that takes the dialog as a parameter. Type 1 comes from the confirm button and
     * type 2 from the secondary button.
     */
    public static void handleConfirmClick(ExperienceGuideDialog dialog, int type) {
        dialog.gestureLayout.setVisibility(View.GONE);
        boolean needShowMaskGuide = true;
        if (dialog.pageInfo != null) {
            // With no page info the mask guide is shown by default. A showGuideType of anything
            // other than 1 goes straight to confirmListener.
            needShowMaskGuide = dialog.pageInfo.getExperienceGuide().getShowGuideType() == 1;
        }

        // handledTypes records each button separately. The first confirm click shows the guide,
        // and the next confirm click calls the listener, even if the secondary button has not been
        // used yet.
        if (needShowMaskGuide && !dialog.handledTypes.get(type)) {
            dialog.showMaskGuide(new AnimEndClickListenerA(dialog), type == 2);

            // 表示处理过该按钮的点击行为
            dialog.handledTypes.put(type, true);
        } else {
            // Both button types report the confirm button's id to the listener, so the listener
            // cannot tell which button was pressed.
            if (dialog.confirmListener != null) {
                dialog.confirmListener.onClick(dialog, dialog.confirmButton.getId());
            }
        }
    }

    /**
     * Keyed by click type (1 or 2). A missing key reads as false, so a button's first click always
     * counts as not yet handled.
     */
    public SparseBooleanArray handledTypes = new SparseBooleanArray();

    /**
     * The reward count and name are always updated, but requirements, button texts and progress
     * change only when advertInfo is non-null. In the secondary button text, ${rewardName} is
     * filled from getRewardInfo, not from the reward name.
     */
    public void updateRewardInfo(ExperienceAdvertPageInfo advertInfo, AdReward adReward) {
        rewardCountText.setText(FormatUtil.formatNumber(adReward.getRewardCount()));
        rewardNameText.setText(adReward.getRewardName());

        if (advertInfo != null) {
            this.pageInfo = advertInfo;

            // 更新剩余秒数
            this.surplusSeconds = pageInfo.getSurplusNeedSeconds();

            // 更新文案及进度
            setRequirementText(requirementText1, pageInfo.getExperienceGuide().getTaskRequirement1());
            setRequirementText(requirementText2, pageInfo.getExperienceGuide().getTaskRequirement2());
            receiveButton.setText(advertInfo.getExperienceGuide().getSubButton()
                    .replace("${rewardName}", adReward.getRewardInfo()));
            guideTipText.setText(advertInfo.getExperienceGuide().getGuideTip());

            refreshTaskProgress(pageInfo.getExperienceGuide().getButton(), advertInfo.getSurplusNeedSeconds());
        }
    }

    @Override
    public void dismiss() {

        // The gesture animation is disposed and the field cleared, so a later showGestureGuide
        // builds a new one.
        if (gestureDisposable != null) {
            gestureDisposable.dispose();
            gestureDisposable = null;
        }

        gestureLayout.setVisibility(View.GONE);

        // If showing was put off, the queued runnable is taken out of the activity's list so it
        // can no longer show a dialog that has already been dismissed.
        if (showRunnable != null) {
            activity.pendingTasks.remove(showRunnable);
            showRunnable = null;
        }
        super.dismiss();
    }

    public Animator guideAnimator;

    /**
     * The listener passed in is attached to guideAnimator and so fires when the guide duration
     * ends. The mask tip is shown only for the secondary-button flow (showMaskTip is true for type
     * 2).
     */
    public final void showMaskGuide(Animator.AnimatorListener listener, boolean showMaskTip) {
        if (showRaiders) {
            if (confirmListener != null) {
                confirmListener.onClick(this, confirmButton.getId());
            }
            return;
        }

        // 显示蒙层和遮罩
        maskTip.setVisibility(showMaskTip ? View.VISIBLE : View.GONE);
        maskView.setVisibility(View.VISIBLE);
        maskView.setClickable(true);
        maskButton.setVisibility(View.VISIBLE);

        // 让蒙层遮罩淡入
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // The alpha fade and the dots animation start together. The dots animator repeats forever,
        // so its only end point is whatever guideAnimator's listeners do with it.
        animator.setDuration(800);
        animator.addUpdateListener(new AlphaUpdateListener(this));
        animator.start();

        // 让提示动画执行
        ValueAnimator dotAnimator = ValueAnimator.ofInt(0, 4);
        dotAnimator.setDuration(1500);
        dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
        dotAnimator.addUpdateListener(new JumpingDotsListener(this));
        dotAnimator.start();

        // 执行点击
        guideAnimator = ValueAnimator.ofFloat(0, 1);
        // The guide lasts showGuideDuration seconds from the page info, or 3 seconds without it.
        // For example, a duration of 5 gives 5000 ms.
        guideAnimator.setDuration((pageInfo != null ? pageInfo.getExperienceGuide().getShowGuideDuration() : 3) * 1000L);
        // HideViewsAnimatorListener is added before the caller's listener and is given the
        // endlessly repeating dots animator, which nothing else keeps a reference to.
        guideAnimator.addListener(new HideViewsAnimatorListener(this, dotAnimator));
        guideAnimator.addListener(listener);
        guideAnimator.start();
    }

    @SuppressLint("DefaultLocale")
    public final void refreshTaskProgress(String text, int surplusSeconds) {

        // Needs pageInfo to be set already. For example, with taskNeedSeconds 60 and 15 seconds
        // left, completed is 45, the texts show 45 and 15, and the bar shows 75.
        int completedSeconds = pageInfo.getTaskNeedSeconds() - surplusSeconds;

        // 已体验
        actionTaskProgressText.setText(Html.fromHtml(
                String.format("已体验<font color='#FF295B'>%d</font>秒", completedSeconds)));
        // 剩余
        decorationTaskProgressText.setText(Html.fromHtml(
                String.format("剩余<font color='#FF295B'>%d</font>秒", surplusSeconds)));

        confirmButton.setText(text.replace("${duration}", String.valueOf(surplusSeconds)));

        // The float ratio is truncated to a whole percentage. For 45 of 60, 0.75 gives 75.
        float percent = completedSeconds * 1.0f / pageInfo.getTaskNeedSeconds();
        progressBar.setProgress((int) (percent * 100));
    }

    /**
     * Shows the gesture layout every time it is called, but builds the gesture animation only when
     * none is active. Calling it again reuses the running one until dismiss disposes it.
     */
    public void showGestureGuide(boolean showTip) {
        guideTipText.setVisibility(showTip ? View.VISIBLE : View.GONE);
        gestureLayout.setVisibility(View.VISIBLE);

        Resources resources = getContext().getResources();
        if (gestureDisposable == null) {
            gestureDisposable = AnimationCreator.createGestureAnimation(gestureLayout, gestureImage,
                    resources.getDimensionPixelOffset(R.dimen.xlx_voice_dp_7),
                    -resources.getDimensionPixelOffset(R.dimen.xlx_voice_dp_30));
        }
    }

    /**
     * Renders the HTML into the view and then marks the first underline span. A strike-through
     * span is handled after layout, because line positions are only known once the view is laid
     * out.
     */
    public final void setRequirementText(XlxVoiceUnderlineTextView view, String html) {
        view.setText(Html.fromHtml(html));
        applyUnderline(view, html);

        final Matcher matcher = STRIKE_PATTERN.matcher(html);
        if (matcher.find()) {

            // Posted to the view's queue so that getLayout is available when the struck text's
            // line positions are compared.
            view.post(new Runnable() {
                @Override
                public void run() {
                    String body = matcher.group(1);
                    String content = Html.fromHtml(html).toString();
                    int index = content.indexOf(body);

                    // The struck text is found in the rendered plain text by its first occurrence.
                    // If it does not appear there, no strike-through is set.
                    if (index < 0) {
                        return;
                    }

                    int start = content.indexOf(body) + 0;
                    int end = start + body.length();

                    // 判断当前是否在一行
                    if (view.getLayout().getLineForOffset(start)
                            != view.getLayout().getLineForOffset(end)) {

                        // 不在一行，则换行
                        String newHtml = html.replace(matcher.group(), "<br/>" + matcher.group());
                        // Html.fromHtml renders the inserted <br/> as one newline character, so
                        // offsets move by one. For example, if the text was at 10–14, it is now at
                        // 11–15.
                        start = index + 1;
                        end = start + body.length();
                        view.setText(Html.fromHtml(newHtml));

                        // 应用下划线
                        applyUnderline(view, newHtml);
                    }

                    // If the span already fits on one line, the original offsets are kept.
                    // Otherwise the offsets shifted past the inserted line break are used.
                    view.setStrikeThruPoint(new XlxVoiceUnderlineTextView.TextRange(start, end));
                }
            });
        }
    }

    /**
     * Only the first underline span is applied. Its offsets come from the first place its inner
     * text occurs in the rendered plain text, which can be an earlier copy of the same words.
     */
    public final void applyUnderline(XlxVoiceUnderlineTextView view, String html) {
        Matcher matcher = UNDERLINE_PATTERN.matcher(html);
        if (matcher.find()) {
            String content = matcher.group(1);
            int start = Html.fromHtml(html).toString().indexOf(content);
            int end = start + content.length();
            view.setUnderLinePoint(new XlxVoiceUnderlineTextView.TextRange(start, end));
        }
    }

    /**
     * Non-null only while a show is waiting in the activity's pendingTasks. The runnable clears it
     * itself, and dismiss clears it too.
     */
    public Runnable showRunnable;

    @Override
    public void show() {
        try {
            // Window settings are applied before showing, so a show that is put off still opens
            // full-screen with a 0.8 dim. Any exception while setting them is caught and the
            // dialog is shown anyway.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.8f;
            getWindow().setAttributes(params);
        } catch (Exception ignored) {
        }

        // 页面未就绪时，延后到就绪后再显示
        if (activity.started) {
            super.show();
        } else {
            // Calls the base show directly, so the started check is not repeated when the queued
            // runnable finally runs.
            showRunnable = new Runnable() {
                @Override
                public void run() {
                    showRunnable = null;
                    ExperienceGuideDialog.super.show();
                }
            };
            activity.pendingTasks.add(showRunnable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reported in onStart, so the view event is counted each time the dialog actually starts,
        // not when show is first called.
        ReportClient.reportEvent(isExperience ? "experience_page_view" : "unexperience_page_view");
    }
}
