/*
 * Hides each given view while keeping its layout space, then advances the sequencer at once, so
 * this step finishes synchronously.
 */
package app.speech.ui.playback;

import android.view.View;

import java.util.Arrays;
import java.util.List;

import app.voice.anim.AnimStep;
import app.voice.anim.StepAdapter;
import app.voice.anim.StepSequencer;

public class HideViewsAction extends StepAdapter {

    public List<View> views;

    public HideViewsAction(View... views) {
        this.views = Arrays.asList(views);
    }

    @Override
    public void start(AnimStep.AnimStepCallback callback) {
        for (View view : views)
            view.setVisibility(View.INVISIBLE);

        ((StepSequencer) callback).advance();
    }
}
