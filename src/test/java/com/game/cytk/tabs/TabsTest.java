package com.game.cytk.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallanor.common.utils.JsonUtils;
import com.game.cytk.Drive;
import com.game.app.utils.QuickManager;
import com.game.cytk.R;
import com.game.cytk.adapter.TaskAdapter;
import com.game.cytk.social.FeedbackTest;
import com.game.cytk.appaction.AppConfigHolder;
import com.game.cytk.databinding.FragmentMyBinding;
import com.game.cytk.databinding.FragmentTaskBinding;
import com.game.cytk.mvc.view.activity.HomeActivity;
import com.game.cytk.mvc.view.fragment.SettingFragment;
import com.game.cytk.mvc.view.fragment.TaskFragment;
import com.game.cytk.net.bean.DynamicConfig;
import com.game.cytk.net.bean.HomeDetailBean;
import com.game.cytk.net.bean.TaskBean;
import com.game.cytk.net.bean.TaskAppBean;
import com.game.cytk.utils.SPUtilsApp;
import com.game.cytk.widegt.AppDownloadButton;
import com.game.cytk.widegt.dialogs.AppDownloadDialog;
import com.game.cytk.widegt.dialogs.AppRewardDialog;
import com.hz.lib.xutil.data.DailyPrefs;
import com.hz.lib.xutil.data.SpUtils;

import backend.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Daily tasks (task tab) and settings (me tab) as HomeActivity shows them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    private static boolean requestedSince(int from, String path) {
        return FeedbackTest.requestsSince(from).contains(path);
    }

    /** Lets the loopback answers arrive and their main-thread callbacks run. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Robolectric keeps statics across tests: the app's state (SPUtilsApp's cached prefs of another test's app and more) starts afresh. */
    @Before
    @After
    public void resetAppState() throws Exception {
        Drive.resetAppState(null);
    }

    @Before
    public void startBackend() throws Exception {
        StandInServer.start();
    }

    private static <T extends Fragment> T openTab(int tab, Class<T> type) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().visible().get();
        // The task tab takes the home detail's enable as it shows (enabled while there is none): the home's answer comes first.
        until("home detail", () -> HomeActivity.getDetailBean() != null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        home.switchTab(tab);
        ShadowLooper.idleMainLooper();
        assertEquals(tab, home.getBinding().viewPager.getCurrentItem());
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " is not a tab");
    }

    private static TextView rowButton(FragmentTaskBinding b, int position) {
        View row = b.rvTask.getLayoutManager().findViewByPosition(position);
        assertNotNull("row " + position + " laid out", row);
        return row.findViewById(R.id.btn);
    }

    private static String progressOf(FragmentTaskBinding b, int position) {
        return ((TextView) b.rvTask.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_progress)).getText().toString();
    }

    private static void watchVideoAndClaim(FragmentTaskBinding b, int row) throws InterruptedException {
        int from = StandInServer.REQUESTS.size();
        rowButton(b, row).performClick();
        until("reward claim", () -> requestedSince(from, "/app/api/single/activity/fake"));
        until("reward dialog", () -> ShadowDialog.getLatestDialog() instanceof AppRewardDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private static void enableRewards(TaskFragment task) {
        HomeDetailBean detail = new HomeDetailBean();
        detail.setEnable(1);
        task.detailSuccess(detail);
    }

    @Test
    public void taskTabShowsTheDailyRowsAndAWatchedVideoClaimsThenCoolsDown() throws Exception {
        int from = StandInServer.REQUESTS.size();
        TaskFragment task = openTab(HomeActivity.TAB_TASK, TaskFragment.class);
        FragmentTaskBinding b = task.getViewBinding();
        TaskAdapter adapter = (TaskAdapter) b.rvTask.getAdapter();
        assertEquals(7, adapter.getItemCount());
        String[] titles = {"看广告赚金币", "开宝箱赚金币", "领取飞翔红包5次", "领取飞翔红包10次", "今日答对3题", "今日答对6题", "今日答对10题"};
        for (int i = 0; i < 7; i++) {
            TaskBean row = adapter.getData().get(i);
            assertEquals(titles[i], row.getTitle());
            assertEquals(i + 1, row.getType());
        }
        assertEquals("领取奖励", rowButton(b, 0).getText().toString());
        assertEquals("0/40", progressOf(b, 0));
        assertEquals(View.VISIBLE, b.rlBox.getVisibility());
        // The app-install tasks come from the day task list; the stand-in's list is empty, so the section stays hidden.
        until("app task list", () -> requestedSince(from, "/app/api/day/task/list"));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.GONE, b.rlApp.getVisibility());

        // The stand-in's home detail parses as empty (enable 0): the ad tasks answer with the daily-limit toast and play nothing.
        rowButton(b, 0).performClick();
        settle();
        assertFalse(requestedSince(from, "/app/api/single/activity/fake"));
        assertEquals(0, SpUtils.getInt("today_reward_video_num", 0));

        // With the detail a readable backend gives (enable 1), the stand-in reward video plays through QuickManager;
        // its close claims the reward and shows the gold.
        enableRewards(task);
        watchVideoAndClaim(b, 0);
        assertEquals(1, SpUtils.getInt("today_reward_video_num", 0));
        assertEquals("1/40", progressOf(b, 0));
        // Without a configured countdown the row cools down 15 s; one of the 5 cooldowns before a long one is used.
        assertEquals(15000L, QuickManager.INSTANCE.getIntervalTime());
        assertEquals(4, DailyPrefs.getInt("reward_video_stop_interval_num", -1));
        assertEquals("15s", rowButton(b, 0).getText().toString());
        assertFalse(rowButton(b, 0).isEnabled());

        // The box row plays a full-screen video through QuickManager; its close counts the box and the floating
        // box shows the cooldown instead of its button.
        watchVideoAndClaim(b, 1);
        assertEquals(1, SpUtils.getInt("today_full_video_num", 0));
        assertEquals("1/10", progressOf(b, 1));
        assertEquals(View.VISIBLE, b.tvBoxCool.getVisibility());
        assertEquals(View.INVISIBLE, b.btnBox.getVisibility());
        assertEquals("15s", b.tvBoxCool.getText().toString());
    }

    @Test
    public void theFloatingBoxsButtonCountsTheBoxLikeItsRow() throws Exception {
        TaskFragment task = openTab(HomeActivity.TAB_TASK, TaskFragment.class);
        FragmentTaskBinding b = task.getViewBinding();
        enableRewards(task);
        int from = StandInServer.REQUESTS.size();
        b.btnBox.performClick();
        until("reward claim", () -> requestedSince(from, "/app/api/single/activity/fake"));
        until("reward dialog", () -> ShadowDialog.getLatestDialog() instanceof AppRewardDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The box opened from the floating box counts toward the daily box limit and starts its cooldown.
        assertEquals(1, SpUtils.getInt("today_full_video_num", 0));
        assertEquals("1/10", progressOf(b, 1));
        assertEquals(View.VISIBLE, b.tvBoxCool.getVisibility());
        assertEquals(View.INVISIBLE, b.btnBox.getVisibility());
    }

    @Test
    public void theLastShortCooldownIsFollowedByOneStretchedByTheConfiguredStopInterval() throws Exception {
        TaskFragment task = openTab(HomeActivity.TAB_TASK, TaskFragment.class);
        FragmentTaskBinding b = task.getViewBinding();
        AppConfigHolder.Companion.getInstance().setDynamicConfig(JsonUtils.fromJson(
                "{\"appIn\":{\"rewardVideoCountdown\":\"10\",\"rewardVideoStopIntervalNum\":\"3\"}}", DynamicConfig.class));
        enableRewards(task);
        DailyPrefs.putInt("reward_video_stop_interval_num", 1);
        watchVideoAndClaim(b, 0);
        // The counter ran out: this cooldown is 10 s times the stop interval (3), and the counter starts again at 3.
        assertEquals(30000L, QuickManager.INSTANCE.getIntervalTime());
        assertEquals(3, DailyPrefs.getInt("reward_video_stop_interval_num", -1));
        assertEquals("30s", rowButton(b, 0).getText().toString());
    }

    @Test
    public void aRedBagRowAtItsTargetIsClaimedOnceAndAnUnreachedOneSendsToTheHomeTab() throws Exception {
        SpUtils.putInt("today_move_red_bag_num", 7);
        TaskFragment task = openTab(HomeActivity.TAB_TASK, TaskFragment.class);
        FragmentTaskBinding b = task.getViewBinding();
        // 7 red bags: the 5-bag row is capped at 5/5 and can be claimed; the 10-bag row is still to do.
        assertEquals("5/5", progressOf(b, 2));
        assertEquals("领取奖励", rowButton(b, 2).getText().toString());
        assertEquals("7/10", progressOf(b, 3));
        assertEquals("去完成", rowButton(b, 3).getText().toString());
        enableRewards(task);
        watchVideoAndClaim(b, 2);
        // The claim flag is written once the reward request succeeded, and the row turns claimed.
        assertTrue(SpUtils.getBoolean("TODAY_move_red_bag_count_5", false));
        assertEquals("已领取", rowButton(b, 2).getText().toString());
        assertFalse(rowButton(b, 2).isEnabled());

        rowButton(b, 3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(HomeActivity.TAB_HOME, ((HomeActivity) task.requireActivity()).getBinding().viewPager.getCurrentItem());
    }

    @Test
    public void meTabAsksForTheUserAndKeepsItsTogglesAndOpensTheMenuScreens() throws Exception {
        SettingFragment me = openTab(HomeActivity.TAB_ME, SettingFragment.class);
        FragmentMyBinding b = me.getViewBinding();
        b.tvUserName.setText("stale");
        b.tvUserId.setText("stale");
        int from = StandInServer.REQUESTS.size();
        me.refreshData();
        until("user info", () -> requestedSince(from, "/user/api/user/info"));
        settle();
        // The stand-in's payload is plain text the app cannot decrypt: the user parses as empty, and its missing name
        // stops the refresh (NullPointerException, taken by the app's Rx error handler) before name and id are written.
        assertEquals("stale", b.tvUserName.getText().toString());
        assertEquals("stale", b.tvUserId.getText().toString());
        assertEquals("", QuickManager.INSTANCE.getNickname());

        assertTrue(b.musicCheck.isChecked());
        assertTrue(b.soundCheck.isChecked());
        b.musicCheck.performClick();
        assertFalse(SPUtilsApp.INSTANCE.getBoolean("game_music", true));

        // FAQ, feedback and customer service (no recruiting without the white-list flag).
        RecyclerView list = b.rvList;
        assertEquals(3, list.getAdapter().getItemCount());
        list.getLayoutManager().findViewByPosition(2).performClick();
        Intent next = shadowOf(me.requireActivity()).getNextStartedActivity();
        assertEquals("com.game.cytk.mvc.view.activity.CustomerActivity", next.getComponent().getClassName());

        // A later home shows the music toggle as it was left.
        SettingFragment again = openTab(HomeActivity.TAB_ME, SettingFragment.class);
        assertFalse(again.getViewBinding().musicCheck.isChecked());
        assertTrue(again.getViewBinding().soundCheck.isChecked());
    }

    /** An app task's APK (com.example.game, version 7) that its download finished, in the app's download folder. */
    private static File downloadedApk() throws Exception {
        // The mounted state's name is hidden (it reads "", see README): external storage is there when its state reads so.
        ShadowEnvironment.setExternalStorageState("");
        // FileProvider keeps the roots it first read, and each test has its own storage folder: read them anew.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        File apk = new File(Environment.getExternalStorageDirectory(), "yw/down/app/成语游戏.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{'P', 'K'});
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.versionCode = 7;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
        return apk;
    }

    private static void assertInstallerOpened(File apk) {
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("installer opened", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // Through the app's FileProvider, as a file: URI handed to another app throws from Android 7.
        assertEquals(Uri.parse("content://com.game.cytk.fileprovider/app_download/" + Uri.encode(apk.getName())), install.getData());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(apk.exists());
    }

    @Test
    public void anAppTasksDownloadDialogOpensTheInstallerForItsFinishedDownload() throws Exception {
        TaskFragment task = openTab(HomeActivity.TAB_TASK, TaskFragment.class);
        File apk = downloadedApk();
        TaskAppBean.ListDTO row = new TaskAppBean.ListDTO();
        row.setPackageName("com.example.game");
        row.setVersionCode(7);
        row.setPutAppName("成语游戏");
        row.setDownloadUrl("http://127.0.0.1:18080/download/game.apk");
        new AppDownloadDialog(task.requireActivity(), row).show();
        assertInstallerOpened(apk);
    }

    @Test
    public void tappingInstallOverAnOlderCopyOpensTheInstaller() throws Exception {
        TaskFragment task = openTab(HomeActivity.TAB_TASK, TaskFragment.class);
        File apk = downloadedApk();
        PackageInfo older = new PackageInfo();
        older.packageName = "com.example.game";
        older.versionCode = 5;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(older);
        AppDownloadButton button = new AppDownloadButton(task.requireActivity());
        button.bindData("1", "com.example.game", 7, "成语游戏", "", "http://127.0.0.1:18080/download/game.apk");
        TextView label = button.findViewById(R.id.tv_download_desc);
        assertEquals(task.getString(R.string.hzwz_text_install), label.getText().toString());
        button.findViewById(R.id.rl_back).performClick();
        assertInstallerOpened(apk);
    }
}
