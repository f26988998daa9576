package ads.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.synolia.sdk.bean.YWAdError;
import com.synolia.sdk.bean.YWAdInfo;
import com.synolia.sdk.stat.AdBizStatManager;
import com.synolia.sdk.stat.adinfo.AdBizInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.feed.SdkManager;
import app.ad.feed.api.banner.OnHZBannerListener;
import app.hz.ads.HZSplashAd;
import app.sdk.splash.ad.listener.OnHZSplashListener;

/**
 * The ad SDK's init, splash and banner, run on the CSJ stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    private final List<String> events = new ArrayList<>();

    private YWAdInfo shown;

    /** The ad stat records (type, slot, action) stored for the ad last shown. */
    private List<String> statsOfShownAd() {
        List<String> actions = new ArrayList<>();
        for (AdBizInfo info : AdBizStatManager.getInstance().getDbStatInfo()) {
            if (shown.getUuid().equals(info.uuid)) actions.add(info.adType + " " + info.adId + " " + info.actionType);
        }
        return actions;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity startedActivity() {
        HZAdSdk.INSTANCE.init((Application) RuntimeEnvironment.getApplication(), "5001", "key");
        return Robolectric.buildActivity(Activity.class).setup().visible().get();
    }

    @Test
    public void initStartsTheNetworkSdkOnceAndKeepsTheAppContext() {
        HZAdSdk.INSTANCE.init(RuntimeEnvironment.getApplication(), "5001", "key");
        android.content.Context first = SdkManager.getInstance().getContext();
        HZAdSdk.INSTANCE.init(new Application(), "other", "key");
        assertTrue(TTAdSdk.isInitSuccess());
        assertTrue(first instanceof Application);
        assertSame(first, SdkManager.getInstance().getContext());
    }

    private HZSplashAd splash(Activity activity, String codeId) {
        HZSplashAd ad = new HZSplashAd(activity, codeId, "splash_place");
        Map<String, Object> size = new HashMap<>();
        size.put("width", 320);
        size.put("height", 400);
        ad.setLocalExtra(size);
        ad.setListener(new OnHZSplashListener() {
            public void onSplashLoaded(boolean ready) { events.add("loaded"); }
            public void onSplashShown(@NonNull YWAdInfo info) { shown = info; events.add("shown " + info.getEcpm() + " " + info.getHzPlaceId()); }
            public void onSplashShowFailed(@NonNull YWAdError e) { events.add("showFailed"); }
            public void onSplashClicked() { events.add("clicked"); }
            public void onSplashClosed() { events.add("closed"); }
            public void onSplashSkip() { events.add("skip"); }
            public void onSplashLoadFailed(@NonNull YWAdError e) { events.add("loadFailed " + e.getErrorMsg()); }
        });
        return ad;
    }

    @Test
    public void splashLoadsShowsInTheContainerAndReportsClickAndSkip() {
        Activity activity = startedActivity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        HZSplashAd ad = splash(activity, "887001");
        ad.load();
        idle();
        assertTrue(ad.isLoaded());
        ad.show(container);
        idle();
        assertEquals(1, container.getChildCount());
        ViewGroup splashView = (ViewGroup) container.getChildAt(0);
        splashView.performClick();
        ((TextView) splashView.getChildAt(1)).performClick();
        assertEquals(List.of("loaded", "shown 10.0 splash_place", "clicked", "skip"), events);
        assertFalse(ad.isVaild());
        assertEquals(List.of("splash 887001 1", "splash 887001 2", "splash 887001 5"), statsOfShownAd());
    }

    @Test
    public void splashTimesOverIntoCloseAndAFailedLoadReachesTheListener() {
        Activity activity = startedActivity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        HZSplashAd ad = splash(activity, "887001");
        ad.load();
        idle();
        ad.show(container);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.SHOW_MILLIS));
        splash(activity, "").load();
        idle();
        assertEquals(List.of("loaded", "shown 10.0 splash_place", "closed", "loadFailed code id is empty"), events);
    }

    @Test
    public void splashShownWhileItsLoadIsPendingFailsTheShowAndShowsOnceLoaded() {
        Activity activity = startedActivity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        HZSplashAd ad = splash(activity, "887001");
        ad.load();
        ad.show(container);
        idle();
        ad.show(container);
        idle();
        assertEquals(List.of("showFailed", "loaded", "shown 10.0 splash_place"), events);
    }

    @Test
    public void bannerRendersItsViewAndReportsShowClickAndClose() {
        Activity activity = startedActivity();
        HZBannerAd banner = new HZBannerAd(activity, "945001", "banner_place");
        banner.setListener(new OnHZBannerListener() {
            public void onBannerLoaded() { events.add("loaded"); }
            public void onBannerShown(@NonNull YWAdInfo info) { shown = info; events.add("shown " + info.getEcpm()); }
            public void onBannerClicked() { events.add("clicked"); }
            public void onBannerClosed() { events.add("closed"); }
            public void onBannerLoadFailed(@NonNull YWAdError e) { events.add("loadFailed"); }
            public void onBannerShowFailed(@NonNull YWAdError e) { events.add("showFailed"); }
        });
        banner.load();
        idle();
        View view = banner.getBannerView();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        container.addView(view);
        idle();
        view.performClick();
        ((ViewGroup) view).getChildAt(1).performClick();
        assertEquals(List.of("loaded", "shown 10.0", "clicked", "closed"), events);
        assertEquals(List.of("banner 945001 1", "banner 945001 2", "banner 945001 6"), statsOfShownAd());
    }
}
