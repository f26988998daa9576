/*
 * Shows a non-cancellable reward summary whose texts are bound from a completion config or from
 * built-in defaults. Once attached to a window, it posts an entry animation that shrinks the
 * reward texts and then grows a tip area into view. The countdown hooks inherited from
 * BaseRetainDialog keep the confirm button disabled and suffixed with the remaining seconds until
 * the countdown finishes. The inherited retainable flag suppresses the page-view and click
 * reports. Views are looked up in the constructor, so setRewardInfo and bindCompleteDialog work
 * only after construction.
 */
package com.meltara.speech.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;

    public class UninstallRewardDialog extends BaseRetainDialog {

        public TextView tvConfirm,tvRewardCount,tvRewardUnit,tvExtendedReward,tvUninstallTip,tvExtendedRewardTip;
        public View layoutReward,layoutTip;
        /**
         * Base label of the confirm button. Ticks append seconds to it, so bindCompleteDialog
         * updates it together with the button text.
         */
        public String confirmText = "知道了";

        /**
         * Shrinks the unit text one pixel at a time until the name fits the 100dp width. It stops
         * once the size drops below the 26dp floor, so the last step can land up to one pixel
         * under that floor.
         */
        public void setRewardInfo(AdReward rewardInfo) {
            tvRewardCount.setText(rewardInfo.getFormatRewardCount());
            tvRewardUnit.setText(rewardInfo.getRewardName());
            // 当前最大宽度
            float maxWidth = getContext().getResources().getDimension(R.dimen.xlx_voice_dp_100);
            // 如果获取到的宽度大于最大宽度，则缩小文字
            float width = tvRewardUnit.getPaint().measureText(rewardInfo.getRewardName());
            while (width > maxWidth){
                tvRewardUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvRewardUnit.getTextSize() - 1);
                width = tvRewardUnit.getPaint().measureText(rewardInfo.getRewardName());
                if (tvRewardUnit.getTextSize() < getContext().getResources().getDimension(R.dimen.xlx_voice_dp_26)){
                    break;
                }
            }
        }

        public UninstallRewardDialog(@NonNull Context context) {
            super(context, R.style.xlx_voice_dialog);
            // The layout must be set before initViews, which finds every view by id.
            setContentView(R.layout.xlx_voice_dialog_multiple_reward_task_complete_uninstall_tips);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            initViews();
        }

        /**
         * With a config, all four texts come from it and confirmText follows its button text.
         * Without one, only the extended-reward tip and uninstall tip are set, from fixed strings
         * plus the ad name, so adInfo must then be non-null.
         */
        public void bindCompleteDialog(ExperienceAdvertPageInfo.CompleteDialogConfigDTO completeDialog, IAdData adInfo) {
            if (completeDialog != null){
                tvExtendedReward.setText(completeDialog.getExtendedRewardTitle());
                tvExtendedRewardTip.setText(Html.fromHtml(completeDialog.getExtendedRewardTip()));
                tvUninstallTip.setText(completeDialog.getUninstallTip());
                tvConfirm.setText(completeDialog.getButton());
                confirmText = completeDialog.getButton();
            }else {
                tvExtendedRewardTip.setText(Html.fromHtml("明天还可获得<font color='#FF295B'>体验奖励</font>！"));
                tvUninstallTip.setText(String.format("不要卸载【%s】", adInfo.getAdName()));
            }
        }

        @Override
        public void onCountdownStart() {
            // The button stays disabled for the whole countdown; onCountdownFinish re-enables it
            // and restores full alpha.
            tvConfirm.setEnabled(false);
        }

        @Override
        public void onTick2(long millisUntilFinished) {
            // Rounds to the nearest second. For example, 2400 ms shows 2 and 2600 ms shows 3.
            tvConfirm.setText(confirmText + "(" + Math.round(millisUntilFinished / 1000f) + ")");
        }

        @Override
        public void onCountdownFinish() {
            tvConfirm.setEnabled(true);
            tvConfirm.setAlpha(1f);
            tvConfirm.setText(confirmText);
        }

        public final void initViews() {
            setCancelable(false);
            tvConfirm = findViewById(R.id.xlx_voice_tv_confirm);
            tvConfirm.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // retainable is inherited and suppresses the click event.
                    if (!retainable) {
                        ReportClient.reportEvent("experiencereward_page_click");
                    }
                    // Dismissal happens whatever retainable is; only the report is skipped.
                    dismissAndExit();
                }
            });
            layoutReward = findViewById(R.id.xlx_voice_layout_reward);
            layoutTip = findViewById(R.id.xlx_voice_layout_tip);
            tvRewardCount = findViewById(R.id.xlx_voice_tv_reward_count);
            tvRewardUnit = findViewById(R.id.xlx_voice_tv_reward_unit);
            tvExtendedReward = findViewById(R.id.xlx_voice_tv_extended_reward);
            tvUninstallTip = findViewById(R.id.xlx_voice_tv_uninstall_tip);
            tvExtendedRewardTip = findViewById(R.id.xlx_voice_tv_extended_reward_tip);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // retainable also suppresses the page view event.
            if (!retainable) {
                ReportClient.reportEvent("experiencereward_page_view");
            }
        }

        /**
         * Plays two 400 ms animators in sequence. After an 800 ms delay, the reward count shrinks
         * from the 52dp size to 35dp, the unit text shrinks to 26dp and the reward block's top
         * margin goes from 31dp to 20dp. The tip area then grows from zero to its measured height
         * while fading in.
         */
        public final void startEntryAnimation() {
            // 1、改变奖励动画
            ValueAnimator rewardSizeAnimator = ValueAnimator.ofFloat(0, 1);
            rewardSizeAnimator.setDuration(400L);
            // Captured once, so the unit animates from whatever size setRewardInfo left it at.
            float textSize = tvRewardUnit.getTextSize();
            rewardSizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    final Resources resources = getContext().getResources();
                    float value = valueAnimator.getAnimatedFraction();
                    tvRewardCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.xlx_voice_dp_52) - resources.getDimensionPixelSize(R.dimen.xlx_voice_dp_17) * value);
                    tvRewardUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - (textSize - resources.getDimensionPixelSize(R.dimen.xlx_voice_dp_26)) * value);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutReward.getLayoutParams();
                    params.topMargin = (int) (resources.getDimensionPixelSize(R.dimen.xlx_voice_dp_31) - resources.getDimensionPixelSize(R.dimen.xlx_voice_dp_11) * value);
                    layoutReward.setLayoutParams(params);
                }
            });
            rewardSizeAnimator.setStartDelay(800);

            // 2、体验提示区
            ViewGroup parent = (ViewGroup) layoutTip.getParent();
            // Measures the tip at the parent's current measured width with unbounded height,
            // giving its full natural height before it is shown. The width is 0 if the parent has
            // not been measured yet.
            layoutTip.measure(
                    View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
            int measuredHeight = layoutTip.getMeasuredHeight();

            ValueAnimator heightAnimator = ValueAnimator.ofFloat(0, 1);
            heightAnimator.setDuration(400);
            heightAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The tip becomes visible only when the height animator starts, after the
                    // reward animation ends.
                    layoutTip.setVisibility(View.VISIBLE);
                }
            });
            heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = animation.getAnimatedFraction();

                    // When measurement gave zero, the layout params and alpha are left untouched.
                    if (measuredHeight <= 0) {
                        return;
                    }

                    ViewGroup.LayoutParams layoutParams = layoutTip.getLayoutParams();
                    // For example, a 200px tip at fraction 0.5 gets a height of 100px and alpha
                    // 0.5.
                    layoutParams.height = (int) (measuredHeight * value);
                    layoutTip.setLayoutParams(layoutParams);
                    layoutTip.setAlpha(value);
                }
            });

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(rewardSizeAnimator, heightAnimator);
            animatorSet.start();
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();

            // Posting to the content view runs the animation in a later UI-thread message, after
            // the pending layout, so that measured sizes are normally available.
            findViewById(R.id.xlx_voice_cl_content).post(this::startEntryAnimation);
        }

        @Override
        public void show() {
            try {
                super.show();
                // The window attributes are read after super.show. Width and height of -1 are
                // MATCH_PARENT, so the dialog fills the window. Any exception from showing is
                // swallowed.
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.width = -1;
                layoutParams.height = -1;
                getWindow().setAttributes(layoutParams);
            }catch (Throwable e){}
        }
    }
