package com.game.cytk.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dallanor.common.utils.JsonUtils;
import com.game.cytk.appaction.AppConfigHolder;
import com.game.cytk.ad.NativeExpressPrelaodAd;
import com.game.cytk.databinding.ActivityCustomerBinding;
import com.game.cytk.databinding.ActivityRecruitBinding;
import com.game.cytk.mvc.view.activity.CustomerActivity;
import com.game.cytk.mvc.view.activity.GameRecruitActivity;
import com.game.cytk.mvc.view.activity.WebViewActivity;
import com.game.cytk.net.bean.CustomerBean;
import com.game.cytk.net.bean.DynamicConfig;
import com.game.cytk.widegt.AddCustomServiceView;
import com.game.cytk.widegt.dialogs.WXCustomerDialog;

import backend.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Customer service and recruiting: the screens the home and the me tab open, their empty states and buttons. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    /** The text of the latest toast (the app's two toast layouts name their text view differently). */
    private static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view.findViewById(com.hz.lib.xutil.R.id.tv_info);
        if (text == null) text = view.findViewById(com.dallanor.common.R.id.text);
        return text.getText().toString();
    }

    @Before
    public void startBackend() throws Exception {
        StandInServer.start();
    }

    @Test
    public void customerAndRecruitAskTheServerAndShowNothingTheyCannotRead() throws Exception {
        int from = StandInServer.REQUESTS.size();
        ActivityCustomerBinding b = Robolectric.buildActivity(CustomerActivity.class, new Intent()).setup().visible().get().getBinding();
        FeedbackTest.until("customer config", () -> FeedbackTest.requestsSince(from)
                .contains("/user/api/wz/cs/customer/v2/cfg"));
        // The client logs each call, request line to end, through HttpLogger (once the answer has ended).
        FeedbackTest.until("the call's log", () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("httpLog==")
                && l.msg.contains("--> POST http://127.0.0.1:18080/user/api/wz/cs/customer/v2/cfg")));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The list can't be read (hidden payload): no way to reach service shows.
        assertEquals(View.GONE, b.btnCustomer.getVisibility());
        assertEquals(View.GONE, b.btnQq.getVisibility());
        assertEquals(View.GONE, b.btnWx.getVisibility());

        int recruit = StandInServer.REQUESTS.size();
        GameRecruitActivity screen = Robolectric.buildActivity(GameRecruitActivity.class, new Intent()).setup().visible().get();
        ActivityRecruitBinding rb = screen.getBinding();
        FeedbackTest.until("recruit config", () -> FeedbackTest.requestsSince(recruit)
                .contains("/user/api/wz/cs/customer/cfg"));
        FeedbackTest.until("no QR code", () -> rb.rlNone.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rb.scrollView.getVisibility());
        rb.btn.performClick();
        assertEquals("加载失败，请联系客服！", toastText());
    }

    @Test
    public void eachWayToServiceDoesItsOwnThing() throws Exception {
        CustomerActivity screen = Robolectric.buildActivity(CustomerActivity.class, new Intent()).setup().visible().get();
        NativeExpressPrelaodAd.instance.onCreate(screen); // as HomeActivity does before the service screen opens
        ActivityCustomerBinding b = screen.getBinding();

        // Online service without an address only says it is not open; with one it opens the web page.
        CustomerBean online = new CustomerBean();
        online.setType(CustomerActivity.TYPE_WX);
        online.setQqGroupUrl("");
        b.btnWx.setTag(online);
        b.btnWx.performClick();
        assertEquals("暂无在线客服群，请稍后再试", toastText());
        Thread.sleep(850); // one tap per 800 ms
        online.setQqGroupUrl("https://kf.example/chat");
        b.btnWx.performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://kf.example/chat", web.getStringExtra("url"));

        // WeChat service shows the QR dialog; saving keeps the picture and hands over to WeChat's scanner.
        CustomerBean wx = new CustomerBean();
        wx.setType(CustomerActivity.TYPE_CUSTOMER);
        wx.setQrCodeImg("");
        b.btnCustomer.setTag(wx);
        b.btnCustomer.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WXCustomerDialog);
        WXCustomerDialog dialog = (WXCustomerDialog) ShadowDialog.getLatestDialog();
        assertEquals("保存图片后，打开微信扫一扫即可加入", ((TextView) dialog.findViewById(com.game.cytk.R.id.tv_desc)).getText().toString());
        dialog.findViewById(com.game.cytk.R.id.btn_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("图片保存成功!", toastText());
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", scan.getComponent().getClassName());
    }

    @Test
    public void theAddServiceEntryShowsTheWaysTheConfigOpens() throws Exception {
        CustomerActivity screen = Robolectric.buildActivity(CustomerActivity.class, new Intent()).setup().visible().get();
        // No customer-service setting: the entry hides itself.
        AppConfigHolder.Companion.getInstance().setDynamicConfig(JsonUtils.fromJson("{\"appIn\":{}}", DynamicConfig.class));
        AddCustomServiceView none = new AddCustomServiceView(screen);
        assertEquals(View.GONE, none.findViewById(com.game.cytk.R.id.btn_wx).getVisibility());
        assertEquals(View.GONE, none.findViewById(com.game.cytk.R.id.btn_qq).getVisibility());

        // WeChat service only: its button shows; the server's answer can't be read, so it has no QR code to show.
        AppConfigHolder.Companion.getInstance().setDynamicConfig(JsonUtils.fromJson(
                "{\"appIn\":{\"customService\":{\"isShowMyCustomServ\":1,\"isShowQQGroup\":0}}}", DynamicConfig.class));
        AddCustomServiceView wx = new AddCustomServiceView(screen);
        View button = wx.findViewById(com.game.cytk.R.id.btn_wx);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, wx.findViewById(com.game.cytk.R.id.btn_qq).getVisibility());
        int from = StandInServer.REQUESTS.size();
        button.performClick();
        FeedbackTest.until("service config", () -> FeedbackTest.requestsSince(from)
                .contains("/user/api/wz/cs/customer/cfg"));
        FeedbackTest.until("toast", () -> ShadowToast.getLatestToast() != null && "目前进群人数过多，请稍后重试!!".equals(toastText()));
        AppConfigHolder.Companion.getInstance().setDynamicConfig(null);
    }
}
