/*
 * Runs a list of steps one after another as a chain of sequencers that share one StepState and one
 * SequencerRef. Each advance starts the step at its index and hands that step a new sequencer for
 * the next index, which the step calls when it completes. cancel, pauseStep and resumeStep forward
 * through the shared ref to the sequencer whose step is running.
 */
package app.voice.anim;

import java.util.List;

public class StepSequencer implements AnimStep.AnimStepCallback {

    public List<AnimStep> steps;
    public int index;
    public StepState state;
    // Shared by all sequencers of one run; points to the one whose step is currently running.
    public SequencerRef ref;

    public void cancel() {
        // The flag is set on the shared state first, so any later advance in the chain returns
        // early even if the running step still finishes.
        state.cancelled = true;
        StepSequencer childSequencer = ref.sequencer;
        if (childSequencer != null) {

            if (childSequencer == this) {
                if (index < steps.size()) {
                    steps.get(index).cancel();
                }
            } else {
                childSequencer.cancel();
            }
        }
    }

    public void pauseStep() {
        StepSequencer childSequencer = ref.sequencer;
        if (childSequencer != null) {

            if (childSequencer == this) {
                if (index < steps.size()) {
                    steps.get(index).pause();
                }
            } else {
                childSequencer.pauseStep();
            }
        }
    }

    public void resumeStep() {
        StepSequencer childSequencer = ref.sequencer;
        if (childSequencer != null) {

            if (childSequencer == this) {
                if (index < steps.size()) {
                    steps.get(index).resume();
                }
            } else {
                childSequencer.resumeStep();
            }
        }
    }

    public StepSequencer() {
        this.index = 0;
        this.state = new StepState();
        this.ref = new SequencerRef();
    }

    public StepSequencer(List<AnimStep> steps, int index, StepState state, SequencerRef ref) {
        this.index = index;
        this.steps = steps;
        this.ref = ref;
        this.state = state;
    }

    public void advance() {
        if (this.state.cancelled) {
            return;
        }

        // Example: with two steps A and B, index 0 starts A with a sequencer at 1, that sequencer
        // starts B with one at 2, and advance at 2 does nothing.
        if (this.index < this.steps.size()) {
            AnimStep step = this.steps.get(this.index);
            StepSequencer childSequencer = new StepSequencer(this.steps, this.index + 1, this.state, this.ref);
            this.ref.sequencer = this;
            step.start(childSequencer);
        }
    }

    public static class SequencerRef {
        public StepSequencer sequencer;
    }
}
