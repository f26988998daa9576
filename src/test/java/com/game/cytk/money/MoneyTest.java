package com.game.cytk.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.cytk.Drive;
import com.game.cytk.R;
import com.game.cytk.adapter.IncomeListAdapter;
import com.game.cytk.adapter.ShareCashAdapter;
import com.game.cytk.net.bean.ShareCashBean;
import com.game.cytk.net.bean.ShareCashTotalBean;
import com.dallanor.common.utils.JsonUtils;
import com.game.app.utils.QuickManager;
import com.game.cytk.databinding.ActivityShareCashBinding;
import com.game.cytk.databinding.FragmentCplNumBinding;
import com.game.cytk.mvc.view.activity.GameShareCashActivity;
import com.game.cytk.mvc.view.activity.ShareCashRecordActivity;
import com.game.cytk.mvc.view.fragment.CPLNumFragment;
import com.game.cytk.net.bean.CPLDetailBean;
import com.game.cytk.widegt.dialogs.CPLRuleDialog;
import com.game.cytk.widegt.dialogs.NewRedDialog;
import com.hz.lib.xutil.data.DailyPrefs;
import com.yw.core.api.HZParameter;
import com.game.cytk.appaction.AppConfigHolder;
import com.game.cytk.net.bean.CashListBean;
import com.game.cytk.net.bean.DynamicConfig;
import com.game.cytk.net.bean.IncomeBean;
import com.game.cytk.databinding.ActivityWithdrawalBinding;
import com.game.cytk.mvc.view.activity.GameIncomeActivity;
import com.game.cytk.mvc.view.activity.HomeActivity;
import com.game.cytk.mvc.view.activity.WithdrawalActivity;
import com.game.cytk.mvc.view.fragment.GameCashFragment;
import com.game.cytk.mvc.view.fragment.HomeFragment;
import com.game.cytk.mvc.view.fragment.IncomeFragment;
import com.game.cytk.net.bean.WithdrawalApplyBean;
import com.game.cytk.net.bean.WithdrawalCfgBean;
import com.game.cytk.widegt.dialogs.WithdrawalFailedDialog;
import com.game.cytk.widegt.dialogs.WithdrawalSuccessDialog;

import backend.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Gold withdrawal, income and cash history, invite cash and the CPL counter. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /** Robolectric keeps statics across tests: the app's state starts afresh. */
    @Before
    public void resetAppState() throws Exception {
        Drive.resetAppState(null);
    }

    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.dallanor.common.R.id.text)).getText().toString();
    }

    static int requests(String path) {
        int n = 0;
        for (String p : StandInServer.REQUESTS) if (p.equals(path)) n++;
        return n;
    }

    /** The screen the home's withdrawal button opens. */
    static WithdrawalActivity openWithdrawal() throws Exception {
        StandInServer.start();
        int users = requests("/user/api/user/info");
        int settings = requests("/app/api/app/wdw/cfg");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().visible().get();
        HomeFragment tab = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        tab.getViewBinding().btnTopWithdrawal.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WithdrawalActivity.class.getName(), next.getComponent().getClassName());
        WithdrawalActivity screen = Robolectric.buildActivity(WithdrawalActivity.class, next).setup().visible().get();
        until("user and withdrawal settings", () -> requests("/user/api/user/info") > users && requests("/app/api/app/wdw/cfg") > settings);
        // The home's first showing offers the new-user red bag once its reward list is answered: it comes before the screen's dialogs.
        until("new-user red bag", () -> ShadowDialog.getLatestDialog() instanceof NewRedDialog);
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return screen;
    }

    static <A extends Activity> A follow(Activity from, Class<A> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().visible().get();
    }

    static WithdrawalCfgBean.WithdrawalListBean amount(int id, float amount) {
        WithdrawalCfgBean.WithdrawalListBean b = new WithdrawalCfgBean.WithdrawalListBean();
        b.setWithdrawId(id);
        b.setAmount(amount);
        b.setShowAmount(String.valueOf(amount));
        return b;
    }

    @Test
    public void withdrawalFromTheHomeAsksForAnAmountAndOpensItsEntries() throws Exception {
        WithdrawalActivity screen = openWithdrawal();
        ActivityWithdrawalBinding b = screen.getBinding();
        // The settings' payload is hidden (see README), so the grid of amounts stays empty and apply asks for one.
        assertEquals(0, b.gvGrade.getAdapter().getCount());
        b.btnWithdrawal.performClick();
        assertEquals(screen.getString(R.string.hzwz_tips_withdrawal_not_select), toastText());
        assertEquals(0, requests("/user/api/user/wdw/ply"));

        b.incomeTv.performClick();
        assertEquals(GameIncomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        b.iconCustomer.performClick();
        assertEquals("com.game.cytk.mvc.view.activity.CustomerActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Join group: the customer settings have no group page, so a toast says so.
        b.onLineIv.performClick();
        until("group toast", () -> ShadowToast.getLatestToast() != null && toastText().equals(screen.getString(R.string.type_on_line_text)));
    }

    @Test
    public void amountsSortAndPickAndTheApplyAnswersWithItsDialog() throws Exception {
        WithdrawalActivity screen = openWithdrawal();
        ActivityWithdrawalBinding b = screen.getBinding();
        WithdrawalCfgBean cfg = new WithdrawalCfgBean();
        cfg.getList().add(amount(3, 5f));
        cfg.getList().add(amount(1, 0.3f));
        cfg.getList().add(amount(2, 1f));
        screen.getCfg(cfg);
        // Sorted by amount, the smallest picked first.
        assertEquals(1, cfg.getList().get(0).getWithdrawId());
        assertEquals(3, cfg.getList().get(2).getWithdrawId());
        assertTrue(cfg.getList().get(0).isSelect());
        b.gvGrade.performItemClick(null, 2, 2);
        assertFalse(cfg.getList().get(0).isSelect());
        assertTrue(cfg.getList().get(2).isSelect());

        b.btnWithdrawal.performClick();
        until("apply answer", () -> ShadowDialog.getLatestDialog() instanceof WithdrawalSuccessDialog);
        assertEquals(1, requests("/user/api/user/wdw/ply"));
        // The answer's payload is hidden: isNeedCheck 0, so the paid-out text (no review).
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith("提现金额通过微信发放"));
        ShadowDialog.getLatestDialog().dismiss();

        WithdrawalApplyBean review = new WithdrawalApplyBean();
        review.setIsNeedCheck(1);
        review.setShowAmount("0.3");
        screen.getApplySuccess(review);
        content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith("申请提现成功"));
        ShadowDialog.getLatestDialog().dismiss();

        // Apply with no server: the failure's message as a toast, no dialog. (Each answer refreshed the settings,
        // whose hidden payload empties the grid: the amounts are given again.)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        screen.getCfg(cfg);
        Thread.sleep(900);
        StandInServer.stop();
        try {
            b.btnWithdrawal.performClick();
            until("failure toast", () -> ShadowToast.getLatestToast() != null && toastText().equals("网络连接异常，请检查网络"));
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void settingsFailureShowsTheFailedDialogOnceWithoutLooping() throws Exception {
        WithdrawalActivity screen = openWithdrawal();
        int asked = requests("/app/api/app/wdw/cfg");
        screen.getCfgFail("网络连接异常，请检查网络");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WithdrawalFailedDialog);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("网络连接异常，请检查网络", content.getText().toString());
        assertEquals(asked, requests("/app/api/app/wdw/cfg"));
        // Earn more: back to the home.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_earn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void incomeHistoryOpensFromWithdrawalWithBothTabsAndTheirEmptyState() throws Exception {
        WithdrawalActivity screen = openWithdrawal();
        int incomes = requests("/user/api/user/fund/list");
        int cashes = requests("/user/api/user/wdw/list");
        screen.getBinding().incomeTv.performClick();
        GameIncomeActivity history = follow(screen, GameIncomeActivity.class);
        until("both lists", () -> requests("/user/api/user/fund/list") > incomes && requests("/user/api/user/wdw/list") > cashes);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        IncomeFragment income = null;
        GameCashFragment cash = null;
        for (Object f : history.getSupportFragmentManager().getFragments()) {
            if (f instanceof IncomeFragment) income = (IncomeFragment) f;
            if (f instanceof GameCashFragment) cash = (GameCashFragment) f;
        }
        // The pages' payload is hidden (see README): both lists read empty and show their empty state.
        IncomeFragment incomeTab = income;
        GameCashFragment cashTab = cash;
        until("empty states", () -> incomeTab.getViewBinding().rvList.getVisibility() == View.INVISIBLE
                && cashTab.getViewBinding().rvList.getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, income.getViewBinding().iconNone.getVisibility());
        assertEquals(View.VISIBLE, cash.getViewBinding().iconNone.getVisibility());
        // The tabs: tv_cash is page 0 (gold income), tv_income page 1 (withdrawals).
        history.getBinding().incomeText.performClick();
        assertEquals(1, history.getBinding().viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, history.getBinding().splitIncome.getVisibility());
        assertEquals(View.GONE, history.getBinding().splitCash.getVisibility());
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (List<T>) f.get(o);
    }

    static void page(Object fragment, List<?> beans) throws Exception {
        List<Object> noAd = field(fragment, "noAdList");
        noAd.addAll(beans);
        Method add = fragment.getClass().getDeclaredMethod("addNative", List.class);
        add.setAccessible(true);
        add.invoke(fragment, beans);
    }

    static DynamicConfig interval(int n) {
        DynamicConfig config = new DynamicConfig();
        config.setAppIn(new DynamicConfig.AppInDTO());
        config.getAppIn().setItemIntervalNum(n);
        return config;
    }

    @Test
    public void pagesGetAFeedAdRowEveryItemIntervalNumRowsAndNoneAtZero() throws Exception {
        WithdrawalActivity screen = openWithdrawal();
        screen.getBinding().incomeTv.performClick();
        GameIncomeActivity history = follow(screen, GameIncomeActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        IncomeFragment income = null;
        GameCashFragment cash = null;
        for (Object f : history.getSupportFragmentManager().getFragments()) {
            if (f instanceof IncomeFragment) income = (IncomeFragment) f;
            if (f instanceof GameCashFragment) cash = (GameCashFragment) f;
        }
        AppConfigHolder.Companion.getInstance().setDynamicConfig(interval(3));
        List<IncomeBean> rows = new ArrayList<>();
        for (int i = 0; i < 10; i++) rows.add(new IncomeBean());
        page(income, rows);
        List<IncomeBean> shown = field(income, "list");
        // An ad row before rows 3, 6 and 9: 13 rows, ads at 3, 7 and 11.
        assertEquals(13, shown.size());
        assertTrue(shown.get(3).isAd() && shown.get(7).isAd() && shown.get(11).isAd());
        List<IncomeBean> more = new ArrayList<>();
        for (int i = 0; i < 10; i++) more.add(new IncomeBean());
        page(income, more);
        // The count runs on over the pages: ads before rows 12, 15 and 18.
        assertEquals(26, shown.size());
        assertTrue(shown.get(15).isAd() && shown.get(19).isAd() && shown.get(23).isAd());

        // Interval 0: no ads, and a second page adds only its own rows.
        AppConfigHolder.Companion.getInstance().setDynamicConfig(interval(0));
        List<CashListBean> cashRows = new ArrayList<>();
        for (int i = 0; i < 10; i++) cashRows.add(new CashListBean());
        page(cash, cashRows);
        page(cash, new ArrayList<>(cashRows.subList(0, 4)));
        List<CashListBean> cashShown = field(cash, "list");
        assertEquals(14, cashShown.size());
        for (CashListBean row : cashShown) assertFalse(row.isAd());
        AppConfigHolder.Companion.getInstance().setDynamicConfig(null);
    }

    @Test
    public void anIncomeRowReboundToAnotherCurrencyDropsTheLastRowsAmount() throws Exception {
        WithdrawalActivity screen = openWithdrawal();
        screen.getBinding().incomeTv.performClick();
        GameIncomeActivity history = follow(screen, GameIncomeActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        IncomeFragment income = null;
        for (Object f : history.getSupportFragmentManager().getFragments()) {
            if (f instanceof IncomeFragment) income = (IncomeFragment) f;
        }
        IncomeBean gold = new IncomeBean();
        gold.setTitle("提现失败退回");
        gold.setCurrencyType(1);
        gold.setGold(500);
        IncomeBean other = new IncomeBean();
        other.setTitle("提现失败退回");
        other.setCurrencyType(2);
        other.setGold(30);
        List<IncomeBean> rows = new ArrayList<>();
        rows.add(gold);
        rows.add(other);
        page(income, rows);
        RecyclerView list = income.getViewBinding().rvList;
        IncomeListAdapter adapter = (IncomeListAdapter) list.getAdapter();
        BaseViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        TextView money = holder.getView(R.id.tv_money);
        TextView unit = holder.getView(R.id.tv_unit);
        assertEquals("+500", money.getText().toString());
        // The same holder, recycled for a row of another currency, shows no amount or unit of its own.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", money.getText().toString());
        assertEquals("", unit.getText().toString());
    }

    @Test
    public void inviteCashAsksForAnAmountAndOpensItsRecords() throws Exception {
        StandInServer.start();
        int asked = requests("/user/api/user/wdw/list");
        int totals = requests("/app/api/ivt/cfg");
        int settings = requests("/app/api/app/wdw/cfg");
        // ShareActivity's cash button starts it (for a result).
        GameShareCashActivity screen = Robolectric.buildActivity(GameShareCashActivity.class, new Intent()).setup().visible().get();
        until("invite totals and cash settings", () -> requests("/app/api/ivt/cfg") > totals && requests("/app/api/app/wdw/cfg") > settings);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ActivityShareCashBinding b = screen.getBinding();
        // The payloads are hidden (see README): no amount and no pending cash; the balance reads what an empty total gives.
        assertEquals("¥null", b.tvMoney.getText().toString());
        assertEquals(View.GONE, b.tvCashing.getVisibility());
        b.btnCash.performClick();
        assertEquals(screen.getString(R.string.hzwz_tips_withdrawal_not_select), toastText());

        b.iconDetail.performClick();
        ShareCashRecordActivity records = follow(screen, ShareCashRecordActivity.class);
        until("records", () -> requests("/user/api/user/wdw/list") > asked
                && records.getBinding().rvList.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, records.getBinding().iconNone.getVisibility());
    }

    @Test
    public void inviteCashAppliesThePickedAmountAndReturnsItsResult() throws Exception {
        StandInServer.start();
        GameShareCashActivity screen = Robolectric.buildActivity(GameShareCashActivity.class, new Intent()).setup().visible().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The amounts a readable settings answer gives (the hidden one gives none).
        ShareCashTotalBean total = new ShareCashTotalBean();
        List<ShareCashBean> beans = field(screen, "cashBeans");
        for (int i = 1; i <= 3; i++) {
            ShareCashBean bean = new ShareCashBean();
            bean.setWithdrawId(i);
            bean.setAmount(String.valueOf(i));
            bean.setShowAmount(String.valueOf(i));
            total.getList().add(bean);
            beans.add(bean);
        }
        Field totalField = GameShareCashActivity.class.getDeclaredField("totalBean");
        totalField.setAccessible(true);
        totalField.set(screen, total);
        Method init = GameShareCashActivity.class.getDeclaredMethod("initCashAdapter");
        init.setAccessible(true);
        init.invoke(screen);
        ActivityShareCashBinding b = screen.getBinding();
        ShareCashAdapter adapter = (ShareCashAdapter) b.rvListCash.getAdapter();
        assertTrue(beans.get(0).isSelect());
        adapter.getOnItemClickListener().onItemClick(adapter, b.getRoot(), 2);
        assertFalse(beans.get(0).isSelect());
        assertTrue(beans.get(2).isSelect());

        int applied = requests("/user/api/user/wdw/ply");
        b.btnCash.performClick();
        until("apply answer", () -> ShadowDialog.getLatestDialog() instanceof WithdrawalSuccessDialog);
        assertEquals(applied + 1, requests("/user/api/user/wdw/ply"));
        // Earn more: the screen closes with RESULT_OK, which closes the share screen too.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_earn).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    static HomeActivity openCplHome() throws Exception {
        StandInServer.start();
        Field mark = HZParameter.class.getDeclaredField("mCplMark");
        mark.setAccessible(true);
        mark.set(null, "cpl");
        return Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().visible().get();
    }

    static void noCplMark() throws Exception {
        Field mark = HZParameter.class.getDeclaredField("mCplMark");
        mark.setAccessible(true);
        mark.set(null, "");
    }

    @Test
    public void aCplChannelOpensTheCounterOverTheHomeAndItsBackLeavesIt() throws Exception {
        try {
            int asked = requests("/app/api/single/cpl/activity/detail");
            HomeActivity home = openCplHome();
            CPLNumFragment cpl = (CPLNumFragment) home.getSupportFragmentManager().findFragmentByTag("cpl");
            // its answer (the stand-in's enable 0) locks the button
            until("cpl detail", () -> requests("/app/api/single/cpl/activity/detail") > asked
                    && cpl.getViewBinding().cplOpenTv.getText().length() == 0);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            FragmentCplNumBinding b = cpl.getViewBinding();
            // The detail's payload is hidden (see README): enable 0, so the counter shows its stopped state and plays nothing.
            assertEquals(View.VISIBLE, b.cplStopTv.getVisibility());
            assertEquals(View.INVISIBLE, b.cplNumTv.getVisibility());
            assertEquals("", b.cplOpenTv.getText().toString());
            int claims = requests("/app/api/single/cpl/activity/fake");
            b.cplOpenTv.performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(claims, requests("/app/api/single/cpl/activity/fake"));
            b.cplNumRuleIv.performClick();
            until("rules dialog", () -> ShadowDialog.getLatestDialog() instanceof CPLRuleDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.close_iv).performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            b.backIv.performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertNull(home.getSupportFragmentManager().findFragmentByTag("cpl"));
        } finally {
            noCplMark();
        }
    }

    @Test
    public void cplWatchesAVideoClaimsItAndCountsDownBeforeTheNext() throws Exception {
        try {
            int asked = requests("/app/api/single/cpl/activity/detail");
            HomeActivity home = openCplHome();
            CPLNumFragment cpl = (CPLNumFragment) home.getSupportFragmentManager().findFragmentByTag("cpl");
            // its answer (the stand-in's enable 0) locks the button
            until("cpl detail", () -> requests("/app/api/single/cpl/activity/detail") > asked
                    && cpl.getViewBinding().cplOpenTv.getText().length() == 0);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            AppConfigHolder.Companion.getInstance().setDynamicConfig(JsonUtils.fromJson(
                    "{\"appIn\":{\"rewardVideoCountdown\":\"2\",\"rewardVideoStopIntervalNum\":\"5\",\"videoRewardVerify\":1}}", DynamicConfig.class));
            DailyPrefs.putValue("loop_watch_reward_time_singleproduct", 0L);
            DailyPrefs.putValue("reward_video_stop_interval_num", 5);
            // What a readable detail gives: the counter open, 3 done today, the way back offered.
            CPLDetailBean open = new CPLDetailBean();
            open.setEnable(1);
            open.setReturnFlag(1);
            open.setTodayTotalNum(3);
            open.setAppUserId("10001");
            cpl.detailSuccess(open);
            FragmentCplNumBinding b = cpl.getViewBinding();
            assertEquals("今日已完成3次", b.cplNumTv.getText().toString());
            assertEquals("ID:  10001", b.userIdTv.getText().toString());
            assertEquals(View.VISIBLE, b.backIv.getVisibility());
            assertEquals("开", b.cplOpenTv.getText().toString());

            int claims = requests("/app/api/single/cpl/activity/fake");
            int details = requests("/app/api/single/cpl/activity/detail");
            b.cplOpenTv.performClick();
            // The stand-in video plays to its verified close: the reward is claimed, one of the 5 short waits used,
            // and the detail asked for again with the 2 s wait set; its answer (the stand-in's enable 0) locks the button.
            until("claim and detail", () -> requests("/app/api/single/cpl/activity/fake") > claims
                    && requests("/app/api/single/cpl/activity/detail") > details && b.cplOpenTv.getText().length() == 0);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(4, DailyPrefs.getIntValue("reward_video_stop_interval_num", -1));
            assertEquals(2000L, QuickManager.INSTANCE.getIntervalTime());

            // The close stamped the reward's time; taken as a second ago (the waits above move the clock by steps),
            // the button waits out the rest of the 2 s before the next video, then opens.
            assertTrue((Long) DailyPrefs.getValue("loop_watch_reward_time_singleproduct", 0L) > 0);
            DailyPrefs.putValue("loop_watch_reward_time_singleproduct", System.currentTimeMillis() - 1000);
            cpl.detailSuccess(open);
            b.cplOpenTv.performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(claims + 1, requests("/app/api/single/cpl/activity/fake"));
            assertFalse("开".equals(b.cplOpenTv.getText().toString()));
            until("wait over", () -> "开".equals(b.cplOpenTv.getText().toString()));
        } finally {
            AppConfigHolder.Companion.getInstance().setDynamicConfig(null);
            noCplMark();
        }
    }
}
