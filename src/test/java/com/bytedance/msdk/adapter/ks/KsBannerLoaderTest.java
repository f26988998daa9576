package com.bytedance.msdk.adapter.ks;

import static com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl.AD_LOADED;
import static com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl.AD_LOAD_FAILED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.adapter.GMBridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import sdkbridge.proto.value.set.builder.internal.ValueBuilder;

/**
 * KsBannerLoader on the Kuaishou stand-in: a template banner slot gets a feed ad, served as the banner view.
 */
@RunWith(RobolectricTestRunner.class)
public class KsBannerLoaderTest {

    private static MediationAdSlotValueSet bannerSlot(String adnId) {
        return new MediationAdSlotValueSet(ValueBuilder.create(6).putObject(MediationAdSlotValueSet.ADN_ID, adnId)
                .putObject(MediationAdSlotValueSet.AD_SUB_TYPE, 4).putObject(MediationAdSlotValueSet.ORIGIN_TYPE, 1)
                .putObject(MediationAdSlotValueSet.EXPRESS_WIDTH, 300f).putBoolean(MediationAdSlotValueSet.MUTED, true)
                .putObject(MediationAdSlotValueSet.BIDDING_TYPE, 1).build());
    }

    @Test
    public void servesTheFeedAdAsTheBannerViewAndTellsTheBridgeOfShowClickAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GMBridge gm = new GMBridge();
        new KsBannerLoader().load(activity, bannerSlot("5001"), gm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(8140, AD_LOADED), gm.codes);
        assertTrue(gm.last(8140).booleanValue(8033));
        assertEquals(1000.0, gm.last(AD_LOADED).objectValue(1, Double.class), 0);

        ViewGroup banner = (ViewGroup) gm.loadedAd().call(6081, null, View.class);
        assertEquals((int) (300 * activity.getResources().getDisplayMetrics().density), banner.getLayoutParams().width);
        assertEquals("feed ad (muted)", ((TextView) banner.getChildAt(0)).getText().toString());
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        container.addView(banner);
        banner.performClick();
        banner.getChildAt(1).performClick();
        assertEquals(List.of(8140, AD_LOADED, 1008, 1009, 1014), gm.codes);

        GMBridge refused = new GMBridge();
        new KsBannerLoader().load(activity, bannerSlot("0"), refused);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(AD_LOAD_FAILED), refused.codes);
        assertEquals(40003, refused.last(AD_LOAD_FAILED).intValue(0));
    }
}
