package com.fenneLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.fenneLin.adconfig.ConfigCache;
import com.fenneLin.adinit.YmAdInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** YmAdInitializer.initialize, once per process. */
@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void initStoresIdsProbesSdksAndMigratesOldPrefs() throws Exception {
        Application app = Novel.reset();
        app.getSharedPreferences("ibkad_config", Context.MODE_PRIVATE).edit().putString("local_city", "杭州").commit();
        File cache = new File(app.getExternalCacheDir(), "ibkcache/pics");
        cache.mkdirs();
        File stale = new File(cache, "old.png");
        File fresh = new File(cache, "new.png");
        stale.createNewFile();
        fresh.createNewFile();
        stale.setLastModified(System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
        YmAdInitializer.initialize(app, "ym-app", "", false);
        Novel.until("prefs migration", 5, () -> ConfigCache.getBoolean("pref_migrate_to_db", false));
        Novel.until("cache clean-up", 5, () -> !stale.exists());
        assertTrue(fresh.exists()); // files under 30 days old stay

        assertTrue(YmAdInitializer.initialized);
        assertTrue(YmAdInitializer.tbsAvailable);
        assertEquals("8098", YmAdInitializer.adAppId); // no ad app id given or stored: the default
        assertEquals("ym-app", ConfigCache.getConfig("last_appid", null));
        assertTrue(ConfigCache.getLong("app_install_time", 0) > 0);
        assertEquals("杭州", ConfigCache.getConfig("local_city", ""));
        for (String sdk : new String[]{"snssdk", "gdtsdk", "sigmobsdk", "baidusdk", "sogousdk"}) {
            assertTrue(sdk, YmAdInitializer.sdkVersionsJson.contains(sdk));
        }

        // later calls change nothing
        YmAdInitializer.initialize(app, "other", "9999", false);
        assertEquals("ym-app", YmAdInitializer.appId);
        assertEquals("8098", YmAdInitializer.adAppId);
    }

    @Test
    public void anotherAdAppIdClearsTheConfigAnEmptyAppIdTakesTheLastOne() throws Exception {
        Application app = Novel.reset();
        YmAdInitializer.initialize(app, "ym-app", "A1", false);
        ConfigCache.putConfig("user_agent", "UA");

        YmAdInitializer.initialized = false;
        YmAdInitializer.userAgent = null;
        YmAdInitializer.initialize(app, "", "a1", false); // same id in another case: config kept
        assertEquals("UA", YmAdInitializer.userAgent);
        assertEquals("ym-app", YmAdInitializer.appId);

        YmAdInitializer.initialized = false;
        YmAdInitializer.initialize(app, "", "B2", false);
        assertNull(ConfigCache.getConfig("user_agent", null));
        assertNull(YmAdInitializer.appId); // the stored app id went with the config
        assertEquals("B2", ConfigCache.getConfig("last_reward_appid", null));
    }
}
