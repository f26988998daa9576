package com.game.cytk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.app.utils.AppConfig;
import com.game.cytk.db.database.AppDatabase;
import com.game.cytk.db.download.DownloadApp;
import com.game.cytk.utils.SPUtilsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application's start (App.onCreate and its background init). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appInitRunsItsStepsAndReportsReady() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Drive.until("App.isAppInit", 20, () -> App.Companion.isAppInit());
        // the runtime config from the bundled asset
        assertEquals("YOUR_REWARD_ID", AppConfig.config.getAd().getRewardID());
        // first-open time stored once, by this app's background init (isAppInit may be an earlier test's app's)
        Drive.until("first-open time", 20, () -> SPUtilsApp.INSTANCE.getLong("firstInstallTime", 0L) != 0L);
        // the download database opens on a background task: it becomes usable and stores rows
        DownloadApp row = new DownloadApp("app", "http://127.0.0.1/a.apk", "", "com.example.a", 1L, 7, 100L, "/tmp/a.apk");
        Drive.until("download database", 10, () -> {
            if (AppDatabase.getDatabase() == null) return false;
            AppDatabase.getDao().insert(row);
            DownloadApp back = AppDatabase.getDao().findByPackageName("com.example.a");
            return back != null && back.getFileId() == 7;
        });
    }

    /** A failed config refresh before any config was ever loaded (first launch) is counted, not a crash. */
    @Test
    public void configRefreshFailureWithNoConfigIsCounted() throws Exception {
        backend.StandInServer.start();
        Drive.resetAppState(null);
        int before = com.hz.lib.xutil.data.SpUtils.getInt("dc_fail", 0);
        com.game.cytk.appaction.AppConfigHolder.Companion.getInstance().updateDynamicConfig();
        Drive.until("failure counted", 10, () -> com.hz.lib.xutil.data.SpUtils.getInt("dc_fail", 0) == before + 1);
    }
}
