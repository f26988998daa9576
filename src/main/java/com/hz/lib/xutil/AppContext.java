package com.hz.lib.xutil;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the application context for the utility library and runs work on the main thread.
 */
public final class AppContext {
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private AppContext() {
    }

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    /** The context given to init, else the process's current Application. */
    public static Context getContext() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) sContext = ((Application) app).getApplicationContext();
            } catch (Throwable ignored) {
            }
        }
        return sContext;
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
