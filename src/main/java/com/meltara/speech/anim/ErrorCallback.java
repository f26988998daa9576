/*
 * Callback holding a single action that takes and returns nothing.
 */
package com.meltara.speech.anim;

public interface ErrorCallback {

    void execute();
}
