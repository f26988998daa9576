/*
 * Reveals an ad's voice image and content view, then drives the close controls. prepare() shows
 * the root view. The animator flips the voice image layout down from edge-on while the content
 * fades in. When the set finishes, the step clears its animator, tells the StepSequencer callback
 * to advance, and then, if countdown display is enabled, either runs a countdown before showing
 * the close view or shows the close controls at once.
 */
package app.speech.ui.playback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import java.util.Objects;

import app.voice.anim.AnimStep;
import app.voice.anim.AnimatorStep;
import app.voice.anim.StepSequencer;

public class VoiceImageEntryAnimation extends AnimatorStep {
    public final View rootView;

    public XlxVoiceCustomVoiceImage voiceImage;

    public View contentView;

    public final CountDownTextView countDownView;

    public final boolean showCountDown;

    public View closeView;

    public SingleAdDetailResult adDetail;

    public VoiceImageEntryAnimation(View rootView,
                                    XlxVoiceCustomVoiceImage voiceImage,
                                    View contentView, View closeView,
                                    CountDownTextView countDownView, boolean showCountDown, int contentHeight,
                                    SingleAdDetailResult adDetail) {
        this.rootView = rootView;
        this.voiceImage = voiceImage;
        this.contentView = contentView;
        this.countDownView = countDownView;
        this.showCountDown = showCountDown;
        this.closeView = closeView;
        this.adDetail = adDetail;
    }

    @Override
    public Animator createAnimator() {
        // Rotation is set to -90 before the animator is built, so the layout sits edge-on until
        // the flip starts. The flip has no explicit duration, so the ValueAnimator default
        // applies.
        voiceImage.getVoiceImageLayout().setRotationX(-90);
        Animator voiceImageAnimator = ObjectAnimator.ofFloat(voiceImage.getVoiceImageLayout(), "rotationX", -90, 0);
        voiceImageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                voiceImage.getVoiceImageLayout().setVisibility(View.VISIBLE);
            }
        });

        // Alpha is cleared to 0 here so the content is hidden before the fade begins.
        contentView.setAlpha(0);
        Animator contentViewAnimator = ObjectAnimator.ofFloat(contentView, "alpha", 0, 1);
        contentViewAnimator.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(voiceImageAnimator).with(contentViewAnimator);
        return animatorSet;
    }

    @Override
    public void start(AnimStep.AnimStepCallback callback) {
        this.callback = callback;
        prepare();
        animator = createAnimator();
        animator.addListener(this);
        animator.start();
        // The callback must be a StepSequencer with a non-null state, otherwise this throws after
        // the animation has already started.
        Objects.requireNonNull(((StepSequencer) callback).state);
    }

    @Override
    public void prepare() {
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The sequencer is advanced before the close controls are handled, so the next step does
        // not wait for the countdown.
        this.animator = null;
        if (callback != null) {
            ((StepSequencer) callback).advance();
        }

        //倒计时手动关闭按钮
        if (showCountDown) {
            try {
                // With a positive close wait, for example 5, the countdown runs for 5 and
                // showCloseView fires from its listener. A wait of 0 or less, or a null adDetail,
                // shows both views immediately.
                if (adDetail != null && adDetail.readingTips.getCloseWaitSecond() > 0) {
                    countDownView.setOnCountDownListener(this::showCloseView);
                    countDownView.startCountDown(adDetail.readingTips.getCloseWaitSecond(), null);
                } else {
                    countDownView.setVisibility(View.VISIBLE);
                    closeView.setVisibility(View.VISIBLE);
                }
            } catch (Throwable throwable) {
                countDownView.setVisibility(View.VISIBLE);
                closeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only reached through the countdown listener, so the close view appears after the wait ends.
     */
    private void showCloseView() {
        closeView.setVisibility(View.VISIBLE);
    }
}
