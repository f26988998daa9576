/*
 * Runs one guide step that plays an audio clip while the view drops 60 dp with a bounce. It hands
 * control to a StepSequencer only after two completion signals, or after a 20-second timeout. The
 * latch in finished, the single pending timeoutTask and the handler created in start are shared by
 * the audio listener, the timeout and pause/resume. start must run before pause, resume or
 * schedulePlayTimeout, because those use handler.
 */
package app.speech.ui.playback;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import com.meltara.speech.download.DensityUtil;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import java.util.concurrent.atomic.AtomicBoolean;

import app.voice.anim.AnimStep;
import app.voice.anim.StepSequencer;

public class SpeechPlayPresenter implements AnimStep {

    public Animator animator;
    public Activity activity;
    public View view;
    public Handler handler;
    public IAudioStrategy audioStrategy;
    public String audioPath;
    /**
     * Completion latch: the first signal flips it to true and the second finds it true and
     * advances. It is then reset to false so the step can run again.
     */
    public AtomicBoolean finished = new AtomicBoolean(false);
    public Runnable timeoutTask;
    public ViewGroup container;
    public AnimStep.AnimStepCallback listener;

    public SpeechPlayPresenter(Activity mContext, final View mView, ViewGroup container, IAudioStrategy strategy, String mAudioPath) {
        activity = mContext;
        view = mView;
        audioStrategy = strategy;
        audioPath = mAudioPath;
        this.container = container;
    }

    @Override
    public void pause() {
        audioStrategy.pause();

        if(animator != null){
            animator.pause();
        }

        // Pausing arms the timeout so a step left paused still advances. schedulePlayTimeout adds
        // nothing if a task is already pending, such as the one posted in start.
        schedulePlayTimeout();
    }

    @Override
    public void resume() {
        audioStrategy.replay();

        if(animator != null){
            animator.resume();
        }

        // Clearing the field as well as the callback lets a later pause arm a fresh timeout.
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    @Override
    public void start(AnimStep.AnimStepCallback callback) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1.0f);

        if (Build.VERSION.SDK_INT>24) {
            view.setScaleX(1.2f);
            view.setScaleY(1.2f);
        }

        // A Handler created this way binds to the calling thread's Looper, so start must be called
        // on a thread that has one.
        handler = new Handler();
        listener = callback;
        audioStrategy.setAudioListener(new IAudioListener() {
            @Override
            public void playReady() {
            }

            @Override
            public void playEnd(int mAudioId) {
                notifyFinished();
            }
        });
        schedulePlayTimeout();
        audioStrategy.play(audioPath);

        float translationY = view.getTranslationY();
        // Moves the view from its current offset down by 60 dp in 500 ms; for example, an offset
        // of 0 ends at dpToPx(60).
        animator = ObjectAnimator.ofFloat(view,"translationY",translationY,translationY + DensityUtil.dpToPx(60f));
        animator.setDuration(500);
        animator.setInterpolator(new BounceInterpolator());
        animator.addListener(new GuideEntryAnimListener(this));
        animator.start();
    }

    private void onPlayTimeout() {
        finished.set(true);
        notifyFinished();
    }

    public final void schedulePlayTimeout() {
        if(timeoutTask == null){
            timeoutTask = () -> onPlayTimeout();
            handler.postDelayed(timeoutTask, 20000);
        }

    }

    @Override
    public void cancel() {
        // The listener is cleared before stop so that no later playEnd can reach notifyFinished.
        audioStrategy.setAudioListener(null);
        audioStrategy.stop();
    }

    // Advances only on the second completion signal, or right away after the timeout
    public final void notifyFinished() {
        // Trace: audio playEnd arrives with false, so getAndSet returns false and nothing happens.
        // The next call sees true, removes the timeout, advances and resets. listener must be a
        // StepSequencer because of the cast.
        if (finished.getAndSet(true)) {
            handler.removeCallbacks(timeoutTask);
            ((StepSequencer) listener).advance();
            finished.set(false);
        }
    }
}
