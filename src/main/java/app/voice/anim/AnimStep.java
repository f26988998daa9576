/*
 * Contract for one animation step that reports completion through a callback and can be paused,
 * resumed or cancelled.
 */
package app.voice.anim;

public interface AnimStep {
    void start(AnimStepCallback callback);

    void pause();

    void resume();

    void cancel();

    interface AnimStepCallback {


    }
}
