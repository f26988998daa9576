package com.meltara.speech.voicereadsdk.senduobus;

/**
 * The thread a subscriber runs on.
 */
public enum ThreadMode {
    /** The poster's thread (SyncSchedule). */
    POSTING,
    /** The main thread (HandlerSchedule). */
    MAIN,
    /** A pool thread when posted from the main thread, else the poster's (LooperSchedule). */
    BACKGROUND,
    /** Always a pool thread (PoolSchedule). */
    ASYNC
}
