package com.fenneLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenneLin.ad.BookInfo;
import com.fenneLin.ad.RewardVideoManager;
import com.fenneLin.adinit.YmAdInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** RewardVideoManager.loadAd routes by the ad's network to that SDK (stand-ins) and caches per slot. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    private final List<String> results = new ArrayList<>();

    static BookInfo ad(String platform, String slot) {
        BookInfo info = new BookInfo();
        info.setName("ad-" + slot);
        info.setNote(platform);
        info.setAdId(slot);
        info.setComment("5001");
        info.setUrl("key-5001");
        return info;
    }

    private RewardVideoManager.AdCallback callback(String name) {
        return new RewardVideoManager.AdCallback() {
            @Override
            public void onSuccess() {
                results.add(name + " ok");
            }

            @Override
            public void onFailure() {
                results.add(name + " failed");
            }
        };
    }

    private void load(String platform, String slot) {
        RewardVideoManager.getInstance().loadAd(ad(platform, slot), callback(platform + "/" + slot));
    }

    @Test
    public void eachNetworkLoadsThroughItsSdk() throws Exception {
        Novel.start();
        Robolectric.buildActivity(Activity.class).setup(); // Sogou's video is bound to the resumed Activity
        for (String platform : new String[]{"dsp.snssdk", "gdtsdk", "sigmobsdk", "baidusdk", "sogousdk"}) {
            load(platform, "s1");
        }
        Novel.until("five answers", 5, () -> results.size() == 5);
        assertEquals("[dsp.snssdk/s1 ok, gdtsdk/s1 ok, sigmobsdk/s1 ok, baidusdk/s1 ok, sogousdk/s1 ok]", results.toString());
        assertTrue(RewardVideoManager.getInstance().getTtAds().get("s1").isValid());
    }

    @Test
    public void waitersShareOneLoadAndTheCacheAnswersAtOnce() throws Exception {
        Novel.start();
        load("snssdk", "s2");
        load("snssdk", "s2");
        assertTrue(results.isEmpty());
        Novel.until("both answers", 5, () -> results.size() == 2);

        load("snssdk", "s2"); // cached: answered before loadAd returns
        assertEquals("[snssdk/s2 ok, snssdk/s2 ok, snssdk/s2 ok]", results.toString());
    }

    @Test
    public void failures() throws Exception {
        Novel.start();
        load("othersdk", "s3");                    // no such network
        load("snssdk", "");                        // the SDK refuses an empty slot
        load("sigmobsdk", "s3");
        YmAdInitializer.sdkVersionsJson = "[]";    // no SDK found at start
        load("gdtsdk", "s4");
        Novel.until("four answers", 5, () -> results.size() == 4);
        assertEquals("[othersdk/s3 failed, gdtsdk/s4 failed, snssdk/ failed, sigmobsdk/s3 ok]", results.toString());
    }
}
