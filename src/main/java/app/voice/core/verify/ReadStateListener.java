package app.voice.core.verify;

import app.voice.anim.AnimStep;

public interface ReadStateListener {

    /**
     * The reading's step has finished; the callback is the step sequencer about to go on.
     */
    void onStepFinished(AnimStep.AnimStepCallback callback);

    /** The read text starts to play. */
    void onStart();
}
