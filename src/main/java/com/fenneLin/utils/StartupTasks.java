package com.fenneLin.utils;

import com.fenneLin.adconfig.ConfigCache;

/** Last start step (YmAdInitializer's background thread): finished or day-old download records are dropped. */
public class StartupTasks {
    public static void run() {
        ConfigCache.deleteExpiredAdRecords();
    }
}
