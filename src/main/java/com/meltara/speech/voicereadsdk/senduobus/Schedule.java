package com.meltara.speech.voicereadsdk.senduobus;

import com.meltara.speech.cancel.Cancellable;

/**
 * Where Senduobus runs a subscriber: app/voice/schedule holds one per ThreadMode.
 */
public interface Schedule {
    Cancellable submit(Runnable runnable);
}
