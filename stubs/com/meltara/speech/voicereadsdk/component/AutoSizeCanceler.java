// Stand-in for the voice SDK's AndroidAutoSize hook (AutoSizeCanceler; AndroidAutoSize is not in this app or served).
package com.meltara.speech.voicereadsdk.component;

import android.app.Activity;
import android.content.res.Resources;

/**
 * stop(activity) gives the page the system's own density (as AutoSize's cancel does); restart()
 * lets adaptation apply again once the ad closes.
 */
public final class AutoSizeCanceler {
    private static boolean stopped;

    private AutoSizeCanceler() {
    }

    public static void stop(Activity activity) {
        stopped = true;
        activity.getResources().getDisplayMetrics().setTo(Resources.getSystem().getDisplayMetrics());
    }

    public static void restart() {
        stopped = false;
    }

    public static boolean isStopped() {
        return stopped;
    }
}
