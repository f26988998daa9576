package com.fenneLin;

import android.app.Application;

import com.fenneLin.activityComm.ActivityCommManager;
import com.fenneLin.ad.AdRegistry;
import com.fenneLin.ad.RewardVideoManager;
import com.fenneLin.ad.TtAdSdkInitializer;
import com.fenneLin.adconfig.AppDatabase;
import com.fenneLin.adconfig.ConfigCache;
import com.fenneLin.adinit.YmAdInitializer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.StandInServer;

/** The novel SDK's tests' shared steps: a fresh SDK state per test (its statics outlive a test), its start, and waiting. */
final class Novel {
    private Novel() {
    }

    /** Forgets the SDK's process-wide state and starts the backend stand-in. */
    static Application reset() throws Exception {
        awaitStartupThreads(); // an earlier test's would reopen the database on that test's files
        StandInServer.start();
        YmAdInitializer.initialized = false;
        YmAdInitializer.tbsAvailable = false;
        YmAdInitializer.sdkVersionsJson = "";
        YmAdInitializer.versionCode = 0;
        set(AppDatabase.class, "instance", null);
        ((androidx.collection.LruCache<?, ?>) get(ConfigCache.class, "memoryCache")).evictAll();
        ConfigCache.resetAdRecords();
        set(ActivityCommManager.class, "instance", null);
        ((Map<?, ?>) get(AdRegistry.class, "ads")).clear();
        set(RewardVideoManager.class, "instance", new RewardVideoManager());
        set(TtAdSdkInitializer.class, "initialized", false);
        return RuntimeEnvironment.getApplication();
    }

    /** initialize as an app calls it, then waits for its background steps (the SDK versions probe). */
    static Application start() throws Exception {
        Application app = reset();
        YmAdInitializer.initialize(app, "ym-app", "", false);
        until("sdk versions", 5, () -> !YmAdInitializer.sdkVersionsJson.isEmpty());
        awaitStartupThreads(); // its start-up thread goes on (migration, expired records): let it end before a test goes on
        return app;
    }

    private static void awaitStartupThreads() throws InterruptedException {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : t.getValue()) {
                if (frame.getClassName().startsWith(YmAdInitializer.class.getName())) {
                    for (int i = 0; i < 50 && t.getKey().isAlive(); i++) {
                        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                        t.getKey().join(25);
                    }
                    break;
                }
            }
        }
    }

    /** Runs the main looper in 100 ms steps (the loopback server and background threads in real time). */
    static void until(String what, int seconds, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            if (condition.getAsBoolean()) return;
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out waiting for " + what);
    }

    static Object get(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    static void set(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
