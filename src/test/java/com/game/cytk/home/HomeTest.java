package com.game.cytk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;

import com.dallanor.common.net.bean.ResultBean;
import com.game.cytk.Drive;
import com.game.cytk.ad.NativeExpressPrelaodAd;
import com.game.cytk.databinding.FragmentMainBinding;
import com.game.cytk.mvc.view.activity.HomeActivity;
import com.game.cytk.mvc.view.fragment.HomeFragment;
import com.game.cytk.net.ResultConsumer;
import com.game.cytk.net.bean.MineInfo;
import com.game.cytk.widegt.MultipleTextView;
import com.game.cytk.widegt.dialogs.HomeMaxRewardDialog;
import com.game.cytk.widegt.dialogs.NewRedDialog;
import com.game.cytk.widegt.dialogs.RewardDialog;

import backend.StandInServer;

import io.reactivex.subjects.PublishSubject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Home: the tabs, user info and companion state; the reward dialogs and buttons; what only the home starts. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    private static HomeActivity openHome() {
        return Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().visible().get();
    }

    private static HomeFragment homeTab(HomeActivity home) {
        return (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
    }

    /** Robolectric keeps statics across tests: the app's state starts afresh. */
    @Before
    public void resetAppState() throws Exception {
        Drive.resetAppState(null);
    }

    @Test
    public void homeOpensOnItsTabWithTheUserAndStartsWhatOnlyItStarts() throws Exception {
        StandInServer.start();
        HomeActivity.saveWhiteFlag(1);
        HomeActivity home = openHome();
        assertEquals(0, home.getBinding().viewPager.getCurrentItem());
        assertTrue(HomeActivity.isRecruitVisible());
        HomeFragment tab = homeTab(home);
        // The tab asks for the user and the home detail each time it shows; the red bag of a first home follows the reward list.
        until("user info request", () -> StandInServer.REQUESTS.contains("/user/api/user/info")
                && StandInServer.REQUESTS.contains("/app/api/single/activity/detail"));
        until("new-user red bag", () -> ShadowDialog.getLatestDialog() instanceof NewRedDialog);
        assertNotNull(HomeActivity.getDetailBean());

        MineInfo info = new MineInfo();
        info.setUserId("10001");
        info.setUserName("用户10001");
        info.setGold(1200);
        info.setPendingAmount("1.20");
        tab.showUserInfo(info);
        FragmentMainBinding b = tab.getViewBinding();
        assertEquals("用户10001", b.tvUserName.getText().toString());
        assertEquals("10001", b.tvUserId.getText().toString());
        assertEquals("1200", b.tvTopCoin.getText().toString());
        assertEquals("1.20", b.tvTopMoney.getText().toString());

        // The config refresh, the domain pool and the feed-ad pool started with the home.
        until("config and domain pool", () -> StandInServer.REQUESTS.contains("/app/api/app/dync/cfg")
                && StandInServer.REQUESTS.contains("/app/api/dm/info"));
        LinearLayout slot = new LinearLayout(home);
        NativeExpressPrelaodAd.instance.showAd(slot, null, "");
        until("feed ad in a slot", () -> slot.getChildCount() > 0);
    }

    @Test
    public void redBagPaysThroughHomeRewardAndButtonsOpenTheirScreens() throws Exception {
        StandInServer.start();
        HomeActivity home = openHome();
        FragmentMainBinding b = homeTab(home).getViewBinding();
        until("reward list", () -> StandInServer.REQUESTS.contains("/app/api/single/activity/rewardList"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();

        b.moveRedIv.performClick();
        until("max reward dialog", () -> ShadowDialog.getLatestDialog() instanceof HomeMaxRewardDialog);
        HomeMaxRewardDialog max = (HomeMaxRewardDialog) ShadowDialog.getLatestDialog();
        max.binding.btn.performClick();
        assertFalse(max.isShowing());
        // The stand-in reward video plays and closes; the claim goes to the reward path and its gold shows.
        until("reward dialog", () -> ShadowDialog.getLatestDialog() instanceof RewardDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(StandInServer.REQUESTS.contains("/app/api/single/activity/fake"));
        MultipleTextView gold = ShadowDialog.getLatestDialog().findViewById(com.game.cytk.R.id.text_gold);
        assertEquals("+0", gold.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        b.btnTopWithdrawal.performClick();
        assertEquals(HomeFragment.WITHDRAWAL_ACTIVITY, shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        b.btnShare.performClick();
        until("invite settings", () -> StandInServer.REQUESTS.contains("/app/api/ivt/cfg"));
        until("share screen", () -> {
            Intent next = shadowOf(home).peekNextStartedActivity();
            return next != null && HomeFragment.SHARE_ACTIVITY.equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void aRequestThatAsksForTheLoadingDialogShowsItUntilItsAnswer() throws Exception {
        StandInServer.start();
        openHome();
        until("new-user red bag", () -> ShadowDialog.getLatestDialog() instanceof NewRedDialog);
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // An answer still on its way: the home shows its loading dialog meanwhile, and the answer closes it.
        PublishSubject<ResultBean> answer = PublishSubject.create();
        answer.subscribe(new ResultConsumer<MineInfo>(true) {
            @Override
            public void onSucceed(MineInfo data) {
            }
        });
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(Dialog.class, loading.getClass());
        assertTrue(loading.isShowing());
        answer.onNext(new ResultBean());
        ShadowLooper.idleMainLooper();
        assertFalse(loading.isShowing());
    }
}
