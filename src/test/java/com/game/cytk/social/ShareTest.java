package com.game.cytk.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.TextView;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallanor.common.utils.JsonUtils;
import com.game.cytk.R;
import com.game.app.utils.QuickManager;
import com.game.cytk.ad.NativeExpressPrelaodAd;
import com.game.cytk.databinding.ActivityInviteQrcodeBinding;
import com.game.cytk.databinding.ActivityMyInviteBinding;
import com.game.cytk.databinding.ActivityShareBinding;
import com.game.cytk.databinding.DialogInviteRecordBinding;
import com.game.cytk.mvc.presenter.SharedPresenter;
import com.game.cytk.mvc.view.activity.HomeActivity;
import com.game.cytk.mvc.view.activity.InviteQrcodeActivity;
import com.game.cytk.mvc.view.activity.MyInviteActivity;
import com.game.cytk.mvc.view.activity.ShareActivity;
import com.game.cytk.mvc.view.fragment.HomeFragment;
import com.game.cytk.net.bean.InviteRecordBean;
import com.game.cytk.net.bean.InviteTotalBean;
import com.game.cytk.net.bean.MyInviteBean;
import com.game.cytk.net.bean.ShareConfigBean;
import com.game.cytk.widegt.dialogs.InviteDialog;
import com.game.cytk.widegt.dialogs.InviteQrcodeDialog;
import com.game.cytk.widegt.dialogs.InviteRecordDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import backend.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Invite rewards, my invitees and the QR poster: ShareActivity from the home's share button, its modes, share dialog and entries. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** Answers with the given invite settings and share page, as the server would once its payload is readable. */
    static class Answering extends SharedPresenter {
        final InviteTotalBean total;
        final ShareConfigBean share;
        int loads;

        Answering(InviteTotalBean total, ShareConfigBean share) {
            this.total = total;
            this.share = share;
        }

        @Override
        public void loadData(Function1<? super InviteTotalBean, Unit> onSuccess, Function0<Unit> onFailed) {
            loads++;
            onSuccess.invoke(total);
        }

        @Override
        public void getShareMsg(Function1<? super ShareConfigBean, Unit> onSuccess, Function0<Unit> onFailed) {
            onSuccess.invoke(share);
        }
    }

    private static InviteTotalBean total(int mode, int conditions) {
        InviteTotalBean bean = new InviteTotalBean();
        bean.setInviteMode(mode);
        for (int i = 0; i < conditions; i++) {
            InviteTotalBean.ConditionListDTO c = new InviteTotalBean.ConditionListDTO();
            c.setTitle("邀请" + (i + 1) + "人");
            c.setMoney((i + 1) + "元");
            bean.getConditionList().add(c);
        }
        bean.setDivideRate("10");
        bean.setMaxReward(5);
        return bean;
    }

    @Before
    public void startBackend() throws Exception {
        StandInServer.start();
    }

    @Test
    public void theHomeShareButtonOpensTheInviteScreenAndItsEntries() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().visible().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        HomeFragment tab = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        int from = StandInServer.REQUESTS.size();
        tab.getViewBinding().btnShare.performClick();
        FeedbackTest.until("invite settings", () -> FeedbackTest.requestsSince(from)
                .contains("/app/api/ivt/cfg"));
        FeedbackTest.until("share screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());

        int again = StandInServer.REQUESTS.size();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().visible().get();
        ActivityShareBinding b = share.getBinding();
        // 500 ms after it shows, the screen asks for the settings; the stand-in's payload can't be read: mode 0 shows neither layout.
        FeedbackTest.until("refresh", () -> FeedbackTest.requestsSince(again)
                .contains("/app/api/ivt/cfg"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, b.clReward.getVisibility());
        assertEquals(View.GONE, b.clShareRules.getVisibility());

        b.btnShareDetail.performClick();
        Intent mine = shadowOf(share).getNextStartedActivity();
        assertEquals(MyInviteActivity.class.getName(), mine.getComponent().getClassName());
        Thread.sleep(850); // one tap per 800 ms
        b.btnShareCash.performClick();
        ShadowActivity.IntentForResult cash = shadowOf(share).getNextStartedActivityForResult();
        assertEquals("com.game.cytk.mvc.view.activity.GameShareCashActivity", cash.intent.getComponent().getClassName());
        assertEquals(1001, cash.requestCode);

        // My invitees: the stand-in's list can't be read either, so the empty state shows.
        int list = StandInServer.REQUESTS.size();
        ActivityMyInviteBinding mb = Robolectric.buildActivity(MyInviteActivity.class, mine).setup().visible().get().getBinding();
        FeedbackTest.until("invitees asked", () -> FeedbackTest.requestsSince(list)
                .contains("/user/api/wx/ivt/list"));
        FeedbackTest.until("empty state", () -> mb.iconNone.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, mb.rvList.getVisibility());
    }

    @Test
    public void modeOneShowsThePagedGridModeTwoTheRulesAndPauseCancelsTheRefresh() throws Exception {
        ActivityController<ShareActivity> c = Robolectric.buildActivity(ShareActivity.class, new Intent()).setup().visible();
        ShareActivity share = c.get();
        ActivityShareBinding b = share.getBinding();

        Answering one = new Answering(total(1, 7), null);
        c.pause();
        share.setMPresenter(one);
        c.resume();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(1, one.loads);
        assertEquals(View.VISIBLE, b.clReward.getVisibility());
        assertEquals(View.GONE, b.clShareRules.getVisibility());
        assertEquals(7, b.rvList.getAdapter().getItemCount());
        // Seven conditions at five a page: two page marks.
        RadioGroup marks = b.pageIndicator.findViewById(R.id.rg_horizontal);
        assertEquals(2, marks.getChildCount());

        Answering two = new Answering(total(2, 0), null);
        c.pause();
        share.setMPresenter(two);
        c.resume();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, b.clReward.getVisibility());
        assertEquals(View.VISIBLE, b.clShareRules.getVisibility());
        assertEquals("好友每次提现，你可获得10%的奖励；每位好友最多可贡献5元奖励", b.shareRulesContentTv.getText().toString());

        // Leaving within 500 ms of showing cancels the pending refresh.
        c.pause();
        c.resume();
        c.pause();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, two.loads);
    }

    @Test
    public void theShareDialogSharesTheConfiguredPageCopiesItAndOpensTheQrPoster() throws Exception {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent()).setup().visible().get();
        ShareConfigBean page = new ShareConfigBean();
        page.setShareUrl("https://h5.example/invite?u=7");
        page.setTitle("来答题赚钱");
        page.setIconPath("https://h5.example/icon.png");
        page.setDesc("一起来玩");
        Answering answering = new Answering(total(1, 1), page);
        InviteDialog dialog = new InviteDialog(share, answering, true);
        dialog.show();
        RecyclerView ways = dialog.getBinding().rvList;
        ShadowLooper.idleMainLooper();
        assertEquals(4, ways.getAdapter().getItemCount());

        int before = ShareAction.done().size();
        ways.getLayoutManager().findViewByPosition(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, ShareAction.done().size());
        ShareAction.Shared shared = ShareAction.done().get(before);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        UMWeb web = (UMWeb) shared.media;
        assertTrue(web.toUrl().startsWith("https://h5.example/invite?u=7&tkn="));
        assertEquals("来答题赚钱", web.getTitle());
        assertEquals("一起来玩", web.getDescription());

        // Copy puts "desc link" on the clipboard.
        ways.getLayoutManager().findViewByPosition(3).performClick();
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().startsWith("一起来玩 https://h5.example/invite?u=7&tkn="));

        // The QR item keeps the link for the poster and opens it.
        InviteDialog again = new InviteDialog(share, answering, true);
        again.show();
        ShadowLooper.idleMainLooper();
        again.getBinding().rvList.getLayoutManager().findViewByPosition(2).performClick();
        Intent poster = shadowOf(share).getNextStartedActivity();
        assertEquals("com.game.cytk.mvc.view.activity.InviteQrcodeActivity", poster.getComponent().getClassName());
    }

    @Test
    public void aShareItemSaysSoWhenTheSharePageCannotBeHad() throws Exception {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent()).setup().visible().get();
        NativeExpressPrelaodAd.instance.onCreate(share); // as HomeActivity does before the share screen opens
        SharedPresenter failing = new SharedPresenter() {
            @Override
            public void getShareMsg(Function1<? super ShareConfigBean, Unit> onSuccess, Function0<Unit> onFailed) {
                onFailed.invoke();
            }
        };
        InviteDialog dialog = new InviteDialog(share, failing, true);
        dialog.show();
        ShadowLooper.idleMainLooper();
        ShadowToast.reset();
        dialog.getBinding().rvList.getLayoutManager().findViewByPosition(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("分享失败，请稍后重试", toastText());
    }

    @Test
    public void anInviteeRecordShowsItsPagedStepsOrItsEmptyState() throws Exception {
        MyInviteActivity screen = Robolectric.buildActivity(MyInviteActivity.class, new Intent()).setup().visible().get();
        MyInviteBean.AprtListDTO who = JsonUtils.fromJson("{\"wxUserId\":42,\"userName\":\"小明\"}", MyInviteBean.AprtListDTO.class);
        InviteRecordBean steps = JsonUtils.fromJson("{\"list\":[{\"title\":\"1\"},{\"title\":\"2\"},{\"title\":\"3\"},"
                + "{\"title\":\"4\"},{\"title\":\"5\"},{\"title\":\"6\"}]}", InviteRecordBean.class);
        InviteRecordDialog dialog = new InviteRecordDialog(screen, who, steps);
        dialog.show();
        ShadowLooper.idleMainLooper();
        DialogInviteRecordBinding b = dialog.getBinding();
        assertEquals("小明", b.tvUserName.getText().toString());
        assertEquals("ID: 42", b.tvUserId.getText().toString());
        assertEquals(View.VISIBLE, b.rvList.getVisibility());
        assertEquals(View.GONE, b.iconNone.getVisibility());
        assertEquals(6, b.rvList.getAdapter().getItemCount());
        assertEquals(2, ((RadioGroup) b.pagerIndicator.findViewById(R.id.rg_horizontal)).getChildCount());

        InviteRecordDialog none = new InviteRecordDialog(screen, who, JsonUtils.fromJson("{}", InviteRecordBean.class));
        none.show();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, none.getBinding().iconNone.getVisibility());
        assertEquals(View.GONE, none.getBinding().rvList.getVisibility());
        assertNotNull(none.getBinding().tvNone.getText());
    }

    /** The text of the app's own toast (ToastUtils' layout). */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.hz.lib.xutil.R.id.tv_info)).getText().toString();
    }

    /** Opens the poster the way the app does: the share screen's dialog, its QR item. */
    private static InviteQrcodeActivity poster() throws Exception {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent()).setup().visible().get();
        NativeExpressPrelaodAd.instance.onCreate(share); // as HomeActivity does before the share screen opens
        ShareConfigBean page = new ShareConfigBean();
        page.setShareUrl("https://h5.example/invite?u=7");
        InviteDialog dialog = new InviteDialog(share, new Answering(total(1, 1), page), true);
        dialog.show();
        ShadowLooper.idleMainLooper();
        dialog.getBinding().rvList.getLayoutManager().findViewByPosition(2).performClick();
        Intent next = shadowOf(share).getNextStartedActivity();
        return Robolectric.buildActivity(InviteQrcodeActivity.class, next).setup().visible().get();
    }

    private static InviteQrcodeDialog shareDialog(InviteQrcodeActivity screen) {
        screen.getBinding().btnShare.performClick();
        ShadowLooper.idleMainLooper();
        return (InviteQrcodeDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void thePosterDrawsTheInviteQrAndItsShareDialogSavesThePicture() throws Exception {
        InviteQrcodeActivity screen = poster();
        ActivityInviteQrcodeBinding b = screen.getBinding();
        assertTrue(QuickManager.INSTANCE.getQrcodeContent().startsWith("https://h5.example/invite?u=7&tkn="));
        assertEquals(View.VISIBLE, b.bg.getVisibility());
        assertEquals(View.GONE, b.rlNone.getVisibility());
        assertNotNull(((BitmapDrawable) b.ivQrcode.getDrawable()).getBitmap());

        InviteQrcodeDialog dialog = shareDialog(screen);
        assertTrue(dialog.isShowing());
        assertEquals(3, dialog.getBinding().rvList.getAdapter().getItemCount());
        assertNotNull(dialog.getBinding().ivQrcode.getDrawable());
        // Saving needs no storage permission on this Android version: it saves at once and closes.
        dialog.getBinding().rvList.getLayoutManager().findViewByPosition(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("图片保存成功!", toastText());
        assertTrue(!dialog.isShowing());

        // No QR content: the no-QR layout instead.
        QuickManager.INSTANCE.setQrcodeContent("");
        ActivityInviteQrcodeBinding none = Robolectric.buildActivity(InviteQrcodeActivity.class, new Intent()).setup().visible().get().getBinding();
        assertEquals(View.GONE, none.bg.getVisibility());
        assertEquals(View.VISIBLE, none.rlNone.getVisibility());
        assertNull(none.ivQrcode.getDrawable());
    }

    @Test
    public void beforeAndroid10SavingAsksForStorageUnlessItIsHeld() throws Exception {
        InviteQrcodeActivity screen = poster();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            InviteQrcodeDialog dialog = shareDialog(screen);
            View save = dialog.getBinding().rvList.getLayoutManager().findViewByPosition(2);
            // Denied: the request's answer says so, nothing is saved and the dialog stays.
            ShadowToast.reset();
            save.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("请打开文件读写权限，否则将无法使用此功能！", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            save.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("图片保存成功!", toastText());
            assertTrue(!dialog.isShowing());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
