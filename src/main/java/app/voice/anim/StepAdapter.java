package app.voice.anim;

/**
 * Default no-op pause, resume and cancel for steps with nothing to control.
 */
public abstract class StepAdapter implements AnimStep {


    @Override
    public void pause() {
        // do nothing by default
    }

    @Override
    public void resume() {
        // do nothing by default
    }

    @Override
    public void cancel() {

    }
}
