package com.fenneLin.utils;

import android.content.Context;

import com.fenneLin.views.ThemeSettings;

/** First start step (YmAdInitializer's background thread): the device id kept on storage is read back. */
public class AppStartTasks {
    public static void start(Context context) {
        ThemeSettings.getImei();
    }
}
