package com.game.cytk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.game.app.utils.AppConfig;
import com.synolia.risk.net.manager.RiskConfigManager;
import com.synolia.sdk.api.full.OnHZFullVideoListener;
import com.synolia.sdk.api.interstitial.OnHZInterstitialListener;
import com.synolia.sdk.bean.YWAdError;
import com.synolia.sdk.bean.YWAdInfo;
import com.synolia.sdk.stat.AdBizStatManager;
import com.synolia.sdk.stat.adinfo.AdBizInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen video, interstitial and feed ads as the screens ask for them, on the CSJ stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdShowTest {
    private final List<String> events = new ArrayList<>();

    private Activity screen() {
        RiskConfigManager.getInstance().setRiskItemBean(null); // no risk rule hit on this device
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.init(app);
        AppConfig.initSdk(app, "5001", "key");
        return Robolectric.buildActivity(Activity.class).setup().visible().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private OnHZInterstitialListener interstitialListener(String tag) {
        return new OnHZInterstitialListener() {
            public void onInterstitialLoaded() { events.add(tag + " loaded"); }
            public void onInterstitialLoadFailed(@NonNull YWAdError e) { events.add(tag + " loadFailed " + e.getErrorMsg()); }
            public void onInterstitialShown(@NonNull YWAdInfo info) { events.add(tag + " shown " + info.getEcpm()); }
            public void onInterstitialShowFailed(@NonNull YWAdError e) { events.add(tag + " showFailed"); }
            public void onInterstitialClicked() { events.add(tag + " clicked"); }
            public void onInterstitialEnd() { events.add(tag + " end"); }
            public void onSkip() { events.add(tag + " skip"); }
            public void onInterstitialClosed() { events.add(tag + " closed"); }
        };
    }

    @Test
    public void aFullVideoHoldsTheMutexUntilItClosesThenAnInterstitialShows() {
        Activity activity = screen();
        AdMutex.getInstance().showFullVideo(activity, "task_full", new OnHZFullVideoListener() {
            public void onFullVideoStart() { events.add("full start"); }
            public void onFullVideoLoaded() { events.add("full loaded"); }
            public void onFullVideoLoadFailed(@NonNull YWAdError e) { events.add("full loadFailed"); }
            public void onFullVideoShown(@NonNull YWAdInfo info) { events.add("full shown " + info.getEcpm()); }
            public void onFullVideoShowFailed(@NonNull YWAdError e) { events.add("full showFailed"); }
            public void onFullVideoClicked() { events.add("full clicked"); }
            public void onFullVideoSkip() { events.add("full skip"); }
            public void onFullVideoEnd() { events.add("full end"); }
            public void onFullVideoError() { events.add("full error"); }
            public void onFullVideoRewardVerify(boolean isVerify) { events.add("full verify"); }
            public void onFullVideoClosed() { events.add("full closed"); }
        });
        AdMutex.getInstance().showInterstitial(activity, "busy", interstitialListener("second"));
        idle();
        AdMutex.getInstance().showInterstitial(activity, "after_full", interstitialListener("inter"));
        idle();
        assertEquals(List.of("full start", "second loadFailed 有广告正在展示中",
                "full loaded", "full shown 10.0", "full end", "full closed",
                "inter loaded", "inter shown 10.0", "inter closed"), events);
        assertFalse(AdMutex.getInstance().checkMutex());
    }

    @Test
    public void thePreloadedFeedKeepsTwoAdsAndFillsADialogsContainerFromThem() {
        Activity activity = screen();
        NativeExpressPrelaodAd.instance.onCreate(activity);
        idle();
        assertEquals(2, NativeExpressPrelaodAd.instance.getAdSize());
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        NativeExpressPrelaodAd.instance.showAd(container, () -> events.add("shown"), "");
        idle();
        assertEquals(List.of("shown"), events);
        assertEquals(1, container.getChildCount());
        assertEquals(2, NativeExpressPrelaodAd.instance.getAdSize());
    }

    @Test
    public void aFeedAdRendersIntoTheScreensContainerAndItsShowAndClickAreCounted() {
        Activity activity = screen();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        NativeExpressTask task = new NativeExpressTask();
        task.placeId = "feed_code";
        task.showNativeExpress(activity, "task_feed", container, new NativeExpressTask.OnNativeExpressCallback() {
            public void onSuccess() { events.add("success"); }
            public void onFail() { events.add("fail"); }
        });
        idle();
        assertEquals(List.of("success"), events);
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        List<String> actions = new ArrayList<>();
        for (AdBizInfo info : AdBizStatManager.getInstance().getDbStatInfo()) {
            if ("native".equals(info.adType) && "feed_code".equals(info.adId)) {
                actions.add(info.actionType + " " + info.placeId);
            }
        }
        assertEquals(List.of("1 task_feed", "2 task_feed"), actions);
    }

    @Test
    public void aFeedAdLeftInTheBufferFillsTheNextRequestsContainers() {
        Activity activity = screen();
        NativeExpressTask task = new NativeExpressTask();
        task.placeId = "feed_code";
        NativeExpressTask.OnNativeExpressCallback callback = new NativeExpressTask.OnNativeExpressCallback() {
            public void onSuccess() { events.add("success"); }
            public void onFail() { events.add("fail"); }
        };
        FrameLayout first = new FrameLayout(activity);
        FrameLayout second = new FrameLayout(activity);
        FrameLayout third = new FrameLayout(activity);
        task.showNativeExpress(activity, "task_feed", List.of(first), 0, 0, callback);
        task.showNativeExpress(activity, "task_feed", List.of(second), 0, 0, callback); // replaces the first: one ad is left over
        idle();
        task.showNativeExpress(activity, "task_feed", List.of(first), 0, 0, callback);
        idle();
        task.showNativeExpress(activity, "task_feed", List.of(second, third), 0, 0, callback);
        idle();
        assertEquals(List.of("success", "success", "success", "success"), events);
        assertEquals(1, third.getChildCount());
    }
}
