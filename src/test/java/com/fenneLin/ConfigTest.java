package com.fenneLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenneLin.activityComm.DownloadService;
import com.fenneLin.adconfig.ConfigCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ConfigCache over its LRU and ymads.db (BkConfig, AdRecord), and the IMEI kept on storage. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    private static void forgetMemory() throws Exception {
        ((androidx.collection.LruCache<?, ?>) Novel.get(ConfigCache.class, "memoryCache")).evictAll();
    }

    @Test
    public void configOutlivesTheMemoryCacheAndAbsentKeysAreRemembered() throws Exception {
        Novel.start();
        ConfigCache.putConfig("k", "v");
        ConfigCache.putInt("n", 3);
        assertEquals("d", ConfigCache.getConfig("absent", "d"));
        forgetMemory();
        assertEquals("v", ConfigCache.getConfig("k", null)); // read back from BkConfig
        assertEquals(3, ConfigCache.getInt("n", 0));

        assertEquals("d", ConfigCache.getConfig("absent", "d")); // remembered as absent
        ConfigCache.putConfig("absent", "now");
        assertEquals("now", ConfigCache.getConfig("absent", "d"));

        ConfigCache.removeConfig("k", "n");
        forgetMemory();
        assertNull(ConfigCache.getConfig("k", null));
        assertEquals("now", ConfigCache.getConfig("absent", null));
        ConfigCache.removeConfig();
        assertNull(ConfigCache.getConfig("absent", null));
    }

    @Test
    public void downloadRecords() throws Exception {
        Novel.start();
        DownloadService.AdRecord r = new DownloadService.AdRecord();
        r.url = "http://127.0.0.1:18080/app.apk";
        r.packageName = "com.example.game";
        r.name = "游戏";
        long id = ConfigCache.insertAdRecord(r);
        assertTrue(ConfigCache.isAdPending(r.url));
        assertEquals(id, ConfigCache.getLatestAdRecord("com.example.game").id);

        ConfigCache.markAdRecordDone(id);
        assertFalse(ConfigCache.isAdPending(r.url));
        ConfigCache.updateAdRecordPackage(id, "com.o'brien");
        assertEquals(2, ConfigCache.getLatestAdRecord("com.o'brien").state);

        long pending = ConfigCache.insertAdRecord(r);
        ConfigCache.deleteExpiredAdRecords(); // drops unfinished (state 1) and day-old records
        assertNull(ConfigCache.getLatestAdRecord("com.example.game"));
        assertEquals(id, ConfigCache.getLatestAdRecord("com.o'brien").id);
        assertTrue(pending > id);
    }

    @Test
    public void imeiKeptOnStorage() throws Exception {
        Novel.start();
        assertTrue(ConfigCache.saveImei("861234567890123"));
        assertEquals("861234567890123", ConfigCache.readImei());
    }
}
