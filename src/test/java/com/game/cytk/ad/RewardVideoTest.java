package com.game.cytk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.game.cytk.R;
import com.game.cytk.widegt.WindowUtils;
import com.game.cytk.widegt.dialogs.AdLoadingDialog;
import com.game.cytk.widegt.dialogs.AdTipsDialog;
import com.synolia.risk.net.manager.RiskConfigManager;
import com.synolia.risk.sdk.entity.RiskItemData;

import com.game.app.utils.AppConfig;
import com.game.app.utils.DeviceCheckUtils;
import com.game.app.utils.QuickManager;
import com.synolia.sdk.bean.YWAdInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's reward video through QuickManager, AdMutex, SpecialRewardVideo, RewardVideo and the
 * ad SDK, on the CSJ stand-in; and the gates that refuse it.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    private final List<String> events = new ArrayList<>();

    private final QuickManager.RewardVideoListener screen = new QuickManager.RewardVideoListener() {
        public void onFail(@NonNull String modOpt, @NonNull String msg) { events.add("fail " + msg); }
        public void onRewardVideoLoad() { events.add("loaded"); }
        public void onRewardVideoShown(@NonNull YWAdInfo info) {
            events.add("shown " + info.getEcpm());
            WindowUtils.showAdTips();
        }
        public void onSuccess(@NonNull String modOpt) { events.add("reward"); }
        public void onVideoPlayComplete() { events.add("complete"); }
        public void onVideoClose(int rewardVerify) { events.add("close " + rewardVerify); }
    };

    private Activity screenActivity() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.init(app);
        AppConfig.initSdk(app, "5001", "key");
        return Robolectric.buildActivity(Activity.class).setup().visible().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    @After
    public void reset() {
        RiskConfigManager.getInstance().setRiskItemBean(null);
        QuickManager.setBanAd(0);
        QuickManager.setTipWord("");
        DeviceCheckUtils.getInstance().setLimits(0, 0, 0, 0, 0);
        RewardVideo.getInstance().onDestroy();
    }

    @Test
    public void aWatchedVideoGrantsAVerifiedRewardAndFreesTheMutex() {
        Activity activity = screenActivity();
        QuickManager.showRewardVideo(activity, "task_watch_video", screen);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof AdLoadingDialog && loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // the last "loaded" is the next video, preloaded after the close for the same listener
        assertEquals(List.of("loaded", "shown 10.0", "complete", "reward", "close 2", "loaded"), events);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount()); // the ad-tips overlay WindowUtils added
        assertEquals("10.0", QuickManager.INSTANCE.getEcpm());
        assertFalse(AdMutex.getInstance().checkMutex());
    }

    @Test
    public void aVideoAskedForWhileTheNextOneIsPreloadingPlaysWithoutAFailure() {
        Activity activity = screenActivity();
        QuickManager.showRewardVideo(activity, "task_watch_video", screen);
        // the first video closes; the preload for the next one is asked for, not yet answered
        for (int i = 0; i < 100 && !events.contains("close 2"); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        events.clear();
        QuickManager.showRewardVideo(activity, "task_watch_video", screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("loaded", "shown 10.0", "complete", "reward", "close 2", "loaded"), events);
        assertFalse(AdMutex.getInstance().checkMutex());
    }

    @Test
    public void aBannedUserARiskFlaggedDeviceOrAReachedDailyCapIsRefusedAndTheMutexFreed() {
        Activity activity = screenActivity();
        QuickManager.setBanAd(1);
        QuickManager.setTipWord("账号观看受限，请联系客服");
        QuickManager.showRewardVideo(activity, "task_watch_video", screen);
        idle();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof AdTipsDialog && tips.isShowing());
        assertEquals("账号观看受限，请联系客服", ((TextView) tips.findViewById(R.id.content_tv)).getText().toString());
        QuickManager.setBanAd(0);
        QuickManager.setTipWord("");
        RiskConfigManager.getInstance().setRiskItemBean(new RiskItemData());
        QuickManager.showRewardVideo(activity, "task_watch_video", screen);
        idle();
        RiskConfigManager.getInstance().setRiskItemBean(null);
        DeviceCheckUtils.getInstance().countShow();
        DeviceCheckUtils.getInstance().setLimits(1, 0, 0, 0, 0);
        QuickManager.showRewardVideo(activity, "task_watch_video", screen);
        idle();
        assertEquals(List.of("fail 禁止展示广告", "fail 风控不允许展示", "fail 激励视频已达日限"), events);
        assertFalse(AdMutex.getInstance().checkMutex());
    }
}
