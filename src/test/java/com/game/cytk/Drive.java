package com.game.cytk;

import android.app.Dialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Runs the main looper in 100 ms steps (background threads and the loopback server in real time). */
public final class Drive {
    private Drive() {
    }

    /**
     * Resets the app's process-wide state between tests (Robolectric keeps statics across tests): the
     * cached prefs files of SPUtilsApp and of the SDK's prefs helpers (the stats queue), the dynamic config
     * (null, or parsed from the given JSON) and its refresh timer (a home starts it again), HomeActivity's
     * white-list flag and home detail, a risk rule's hit (it forbids ads and withdrawals) and the backend
     * stand-in's recorded requests.
     */
    public static void resetAppState(String dynamicConfigJson) throws Exception {
        java.lang.reflect.Field prefs = com.game.cytk.utils.SPUtilsApp.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        java.lang.reflect.Field helpers = com.velraria.core.utils.SharedPrefsHelper.class.getDeclaredField("INSTANCES");
        helpers.setAccessible(true);
        ((java.util.Map<?, ?>) helpers.get(null)).clear();
        com.game.cytk.appaction.AppConfigHolder.Companion.getInstance().setDynamicConfig(dynamicConfigJson == null ? null
                : com.dallanor.common.utils.JsonUtils.fromJson(dynamicConfigJson, com.game.cytk.net.bean.DynamicConfig.class));
        com.game.cytk.appaction.AppConfigHolder.Companion.getInstance().cancelTimerDisposable();
        com.game.cytk.mvc.view.activity.HomeActivity.setRecruitVisible(false);
        com.game.cytk.mvc.view.activity.HomeActivity.setDetailBean(null);
        com.synolia.risk.net.manager.RiskConfigManager.getInstance().setRiskItemBean(null);
        backend.StandInServer.REQUESTS.clear();
    }

    /** Advances until the condition holds; fails after the given simulated seconds. */
    static void until(String what, int seconds, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            if (condition.getAsBoolean()) return;
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out waiting for " + what);
    }

    /** The showing dialog of the given type, or null. */
    static <T extends Dialog> T showing(Class<T> type) {
        Dialog d = ShadowDialog.getLatestDialog();
        return type.isInstance(d) && d.isShowing() ? type.cast(d) : null;
    }
}
