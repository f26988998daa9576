package com.bytedance.msdk.adapter;

import static com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl.AD_LOADED;
import static com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl.AD_LOAD_FAILED;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.splash.SplashAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import sdkbridge.proto.value.set.builder.internal.ValueBuilder;

/**
 * The mediation SDK's part for the two custom adapters, on the GDT and Kuaishou stand-ins: creates each by its class
 * name, asks it to load for the slot given with -DslotId (client bidding), shows the splash in a container, takes the
 * banner view, and prints what each adapter told the mediation SDK's bridge.
 * mvn -B -q test -Dtest=AdapterExample -Dsurefire.failIfNoSpecifiedTests=false -DslotId=5001
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {
    private static final Map<Integer, String> CALLS = Map.of(AD_LOADED, "loaded", AD_LOAD_FAILED, "load failed",
            1008, "shown", 1009, "clicked", 1011, "dismissed", 1014, "closed", 1051, "zoomed out",
            1052, "zoom-out play ended", 8140, "ad details");

    @Test
    public void example() throws Exception {
        String slotId = System.getProperty("slotId", "5001");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        System.out.println("Slot " + slotId);

        GMBridge splash = load("com.bytedance.msdk.adapter.gdt.GdtSplashLoader", activity, slotId, 2, 0);
        if (splash.codes.contains(AD_LOADED)) {
            splash.loadedAd().call(6152, ValueBuilder.create(1).putObject(20060, container).build(), Void.class);
            System.out.println("The container shows: " + text(container));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAD.SHOW_MILLIS));
        }
        print("GdtSplashLoader", splash);

        GMBridge banner = load("com.bytedance.msdk.adapter.ks.KsBannerLoader", activity, slotId, 1, 4);
        if (banner.codes.contains(AD_LOADED)) {
            View view = banner.loadedAd().call(6081, null, View.class);
            container.removeAllViews();
            container.addView(view);
            System.out.println("The banner view shows: " + text(view));
        }
        print("KsBannerLoader", banner);
    }

    private static GMBridge load(String adapter, Activity activity, String slotId, int originType, int subType) throws Exception {
        MediationAdLoaderImpl loader = (MediationAdLoaderImpl) Class.forName(adapter).getDeclaredConstructor().newInstance();
        GMBridge gm = new GMBridge();
        loader.load(activity, new MediationAdSlotValueSet(ValueBuilder.create(4).putObject(MediationAdSlotValueSet.ADN_ID, slotId)
                .putObject(MediationAdSlotValueSet.ORIGIN_TYPE, originType).putObject(MediationAdSlotValueSet.AD_SUB_TYPE, subType)
                .putObject(MediationAdSlotValueSet.BIDDING_TYPE, 1).build()), gm);
        shadowOf(Looper.getMainLooper()).idle();
        return gm;
    }

    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        return view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 ? text(((ViewGroup) view).getChildAt(0)) : "";
    }

    private static void print(String adapter, GMBridge gm) {
        System.out.println(adapter + " told the bridge:");
        for (int i = 0; i < gm.codes.size(); i++) {
            int code = gm.codes.get(i);
            ValueSet values = gm.values.get(i);
            String detail = code == AD_LOADED ? values.objectValue(0, Object.class).getClass().getSimpleName() + ", cpm " + values.objectValue(1, Double.class)
                    : code == AD_LOAD_FAILED ? values.intValue(0) + " " + values.objectValue(1, String.class)
                    : values == null ? "" : values.toString();
            System.out.println("  " + code + " " + CALLS.getOrDefault(code, "") + " " + detail);
        }
    }
}
