package com.bytedance.msdk.adapter.gdt;

import static com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl.AD_LOADED;
import static com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl.AD_LOAD_FAILED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.GMBridge;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.splash.SplashAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdkbridge.proto.value.set.builder.internal.ValueBuilder;

/**
 * GdtSplashLoader on the GDT stand-in: the fetch it asks for, the load it reports, and the bridge's calls on the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtSplashLoaderTest {

    private static MediationAdSlotValueSet slot(String adnId, int originType, int timeout) {
        return new MediationAdSlotValueSet(ValueBuilder.create(5).putObject(MediationAdSlotValueSet.ADN_ID, adnId)
                .putObject(MediationAdSlotValueSet.ORIGIN_TYPE, originType).putObject(MediationAdSlotValueSet.LOAD_TIMEOUT, timeout)
                .putBoolean(MediationAdSlotValueSet.SPLASH_PRELOAD, originType == 0)
                .putObject(MediationAdSlotValueSet.BIDDING_TYPE, 1).build());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fetchesTheSplashAndPassesItsEventsAndTheBridgesCallsOn() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> requests = SplashAD.requests();
        int before = requests.size();
        GMBridge gm = new GMBridge();
        new GdtSplashLoader().load(activity, slot("7001", 0, 8000), gm);
        idle();
        assertEquals(List.of("preload 7001", "fetch 7001 full-screen 5000 ms {shakable=0}"), requests.subList(before, requests.size()));
        assertEquals(List.of(AD_LOADED), gm.codes);
        assertEquals(1000.0, gm.last(AD_LOADED).objectValue(1, Double.class), 0);
        Bridge ad = gm.loadedAd();
        assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_READY, ad.call(8121, null, Object.class));

        ad.call(6152, ValueBuilder.create(1).putObject(20060, container).build(), Void.class);
        container.getChildAt(0).performClick();
        assertNotNull(ad.call(6163, null, Bitmap.class));
        Map<String, Object> loss = new HashMap<>();
        loss.put("bidding_lose_reason", MediationConstant.BiddingLossReason.LOW_PRICE);
        ad.call(8142, ValueBuilder.create(1).putObject(8006, new HashMap<>()).build(), Void.class);
        ad.call(8144, ValueBuilder.create(1).putObject(8006, loss).build(), Void.class);
        assertEquals(List.of("win 1000", "loss 0 reason 1"), requests.subList(before + 2, requests.size()));
        // The click opened the ad's page: the splash's end zooms out, and its dismissal waits for the return.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAD.SHOW_MILLIS));
        assertEquals(List.of(AD_LOADED, 1008, 1009, 1051), gm.codes);
        controller.resume();
        ad.call(6162, null, Void.class);
        idle();
        assertEquals(List.of(AD_LOADED, 1008, 1009, 1051, 1011, 1052), gm.codes);
        ad.call(8109, null, Void.class);
        assertEquals(true, ad.call(8120, null, Boolean.class));

        GMBridge refused = new GMBridge();
        new GdtSplashLoader().load(activity, slot("", 2, -1), refused);
        idle();
        assertEquals("fetch  splash 3000 ms {shakable=0}", requests.get(requests.size() - 1));
        assertEquals(List.of(AD_LOAD_FAILED), refused.codes);
    }
}
