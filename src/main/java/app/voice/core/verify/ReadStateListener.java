/*
 * Lets a caller attach an animation step callback and then resume the implementer.
 */
package app.voice.core.verify;

import app.voice.anim.AnimStep;

public interface ReadStateListener {

    void setCallback(AnimStep.AnimStepCallback callback);

    void resume();
}
