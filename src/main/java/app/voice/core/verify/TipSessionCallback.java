/*
 * Links session events to a ReadContext's widget and tips. On start it swaps the voice view for a
 * loading view, disables the image and shows the verify tip. Errors and failures both show the
 * code's tip through showErrorTip and then reset the image.
 */
package app.voice.core.verify;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import app.voice.anim.AnimStep;
import app.voice.core.listener.SessionCallback;

public class TipSessionCallback implements SessionCallback {

    public final ReadContext context;
    public final AnimStep.AnimStepCallback stepCallback;

    public TipSessionCallback(ReadContext context, AnimStep.AnimStepCallback stepCallback) {
        this.context = context;
        this.stepCallback = stepCallback;
    }

    /**
     * The callback, when set, must also implement ReadingTipPresenter, or the cast throws.
     */
    public void onStart() {
        XlxVoiceCustomVoiceImage voiceImage = context.voiceImage;
        // context.voiceImage must be non-null, because it is used here without a check.
        voiceImage.voiceView.setVisibility(View.INVISIBLE);
        voiceImage.recording = false;
        voiceImage.loadingView.setVisibility(View.VISIBLE);
        voiceImage.setEnabled(false);

        ReadContext.ReadCallback callback = context.callback;
        if (callback != null) {
            ((ReadingTipPresenter) callback).showTip("tip_verify");
        }
    }

    public void reportError(int errorCode) {
        ReadContext.showErrorTip(this.context, errorCode);
        // The reset runs after the tip, so the image is restored for every code, including ones
        // with no tip.
        this.context.voiceImage.reset();
    }

    public void reportFailure(int errorCode) {
        ReadContext.showErrorTip(this.context, errorCode);
        this.context.voiceImage.reset();
    }
}
