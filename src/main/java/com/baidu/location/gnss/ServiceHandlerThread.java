/*
 * Creates and starts one shared HandlerThread at background priority the first time it is asked
 * for, and returns that same thread on later calls. If construction or start throws, the field
 * goes back to null, null is returned, and the next call tries again.
 */
package com.baidu.location.gnss;

import android.os.HandlerThread;
import android.os.Process;

public class ServiceHandlerThread {

    private static HandlerThread handlerThread;

    public static synchronized HandlerThread getHandlerThread() {
        if (handlerThread == null) {
            try {
                handlerThread = new HandlerThread("ServiceStartArguments",
                        Process.THREAD_PRIORITY_BACKGROUND);
                handlerThread.start();
            } catch (Throwable t) {
                t.printStackTrace();
                handlerThread = null;
            }
        }
        return handlerThread;
    }
}
