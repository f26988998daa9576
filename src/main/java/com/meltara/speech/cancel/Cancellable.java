/*
 * Single-method contract for stopping pending work, implemented by future and handler wrappers.
 */
package com.meltara.speech.cancel;

public interface Cancellable {
    void cancel();
}
