package com.synolia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import com.synolia.sdk.db.AdStatDb;
import com.synolia.sdk.stat.AdErrorManager;
import com.synolia.sdk.stat.adinfo.AdBizInfo;
import com.yw.core.SdkInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdStatTest {

    // A version 3 ad-stat database upgrades to 4 (adnEcpm added as TEXT, as the entity
    // has it) and keeps its rows; stored rows are read back and deleted once sent.
    @Test
    public void adStatDbUpgradesAndKeepsRowsUntilSent() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("hz_ad_stat.db").getPath(), null);
        old.execSQL("CREATE TABLE `AdBizInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adType` TEXT, `requestId` TEXT, "
                + "`adUnitId` TEXT, `adId` TEXT, `placeId` TEXT, `actionType` INTEGER NOT NULL, `adShowId` TEXT, `createType` INTEGER NOT NULL, "
                + "`appId` INTEGER NOT NULL, `ecpm` TEXT, `tagId` TEXT, `networkType` TEXT, `loadTime` INTEGER NOT NULL, "
                + "`userTime` INTEGER NOT NULL, `uuid` TEXT, `timestamp` INTEGER NOT NULL, `capSign` TEXT, `transId` TEXT)");
        old.execSQL("INSERT INTO AdBizInfo (adId, actionType, createType, appId, loadTime, userTime, timestamp) VALUES ('old', 1, 0, 0, 0, 0, 0)");
        old.setVersion(3);
        old.close();

        AdStatDb db = Room.databaseBuilder(app, AdStatDb.class, "hz_ad_stat.db").allowMainThreadQueries()
                .addMigrations(AdStatDb.MIGRATION_1_2, AdStatDb.MIGRATION_2_3, AdStatDb.MIGRATION_3_4).build();
        AdBizInfo info = new AdBizInfo();
        info.adId = "new";
        info.adnEcpm = "12.5";
        db.put(info);
        List<AdBizInfo> rows = db.queryAll();
        assertEquals(2, rows.size());
        assertEquals("old", rows.get(0).adId);
        assertEquals("12.5", rows.get(1).adnEcpm);
        db.deleteList(rows.subList(0, 1));
        assertEquals("new", db.queryAll().get(0).adId);
        db.close();
    }

    // An error report without its info fails inside the worker's try, so reporting is not
    // locked for later errors.
    @Test
    public void aMissingErrorInfoDoesNotLockReporting() throws Exception {
        SdkInitializer.context = RuntimeEnvironment.getApplication();
        AdErrorManager manager = AdErrorManager.Companion.getInstance();
        manager.request(1, null);
        Field requesting = AdErrorManager.class.getDeclaredField("isRequesting");
        requesting.setAccessible(true);
        long end = System.currentTimeMillis() + 5000;
        while (requesting.getBoolean(manager) && System.currentTimeMillis() < end) Thread.sleep(20);
        assertFalse(requesting.getBoolean(manager));
    }
}
