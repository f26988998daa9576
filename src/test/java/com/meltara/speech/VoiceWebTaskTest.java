package com.meltara.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.meltara.speech.dialog.WebRewardQuitDialog;
import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.listener.BrowseWebViewClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.InteractiveStrategyVideoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import app.speech.ui.playback.AdPageNavigator;
import backend.VoiceBackend;

/** Voice SDK: the web landing page and its downloads, the browse and keyword tasks, the strategy video. */
@RunWith(RobolectricTestRunner.class)
public class VoiceWebTaskTest {
    private static final String PAGE = "http://127.0.0.1:18080/voice/page.html";
    private static final String VIDEO = "http://127.0.0.1:18080/static/strategy.mp4";
    private static final String AD = "{adId:'%1$s',logId:'%1$s',tagId:'tag5',adName:'Game',adContent:'A game',packageName:'com.example.game',"
            + "readFirst:1,advertType:'%2$s',adUrl:'" + PAGE + "',advertBrowse:{browseTime:3,showSlideGuide:%3$d},"
            + "advertInteract:{needTimes:2,videoUrl:'" + VIDEO + "',interacts:[{url:'" + PAGE + "?a=1',keywords:['恭喜中奖']},"
            + "{url:'" + PAGE + "?a=2',keywords:['谢谢参与']}]},advertAppInfo:{hasAdvertAppInfo:false,adAppInfoShowType:''}}";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Voice.setUp();
        // The SDK's buttons take no second tap within 800 ms of the last (counted from the clock's start).
        idle(1_000);
    }

    /** The page AdPageNavigator opens after the reading for an ad of the given type. */
    private static <T extends Activity> T routed(String advertType, String logId, int guide, Class<T> page) {
        Activity reading = Robolectric.buildActivity(Activity.class).setup().get();
        AdPageNavigator.startNextPage(reading, Voice.ad(String.format(AD, logId, advertType, guide)), null, null, null, 1);
        Intent intent = shadowOf(reading).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y, 0);
    }

    /** Routing: advertType 4 and 6 open the keyword and browse tasks on the ad's pages; a web landing config opens the landing page on the SDK's H5 page, which the stand-in serves. */
    @Test
    public void routingOpensEachWebPageOnThePageServedHere() throws Exception {
        SpeechVoiceIntroduceWebViewActivity introduce = routed("4", "logA", 0, SpeechVoiceIntroduceWebViewActivity.class);
        assertEquals(PAGE + "?a=1", shadowOf(introduce.webView).getLastLoadedUrl());
        SpeechVoiceBrowseWebViewActivity browse = routed("6", "logB", 0, SpeechVoiceBrowseWebViewActivity.class);
        assertEquals(PAGE, shadowOf(browse.webView).getLastLoadedUrl());
        assertEquals("浏览3秒可领奖励", text(browse, R.id.xlx_voice_tv_count_down));

        SingleAdDetailResult ad = Voice.ad(String.format(AD, "logC", "1", 0));
        Intent second = new Intent(app, TestAdPage.class).putExtra("data", ad).putExtra("EXTRA_PAGE_COUNT", 2)
                .putExtra("EXTRA_PAGE_CONFIG", GsonHolder.gson.fromJson("{useWebLanding:1}", PageConfig.class))
                .putExtra("EXTRA_OVER_PAGE", GsonHolder.gson.fromJson("{buttonMsg:'Go'}",
                        com.meltara.speech.voicereadsdk.bean.resp.OverPageResult.class));
        TestAdPage page = Robolectric.buildActivity(TestAdPage.class, second).setup().get();
        page.stepSequencer.steps = Arrays.asList(new AdPageNavigator(page, page, ad));
        page.stepSequencer.advance();
        Intent landing = shadowOf(page).getNextStartedActivity();
        SpeechWebLocationActivity web = Robolectric.buildActivity(SpeechWebLocationActivity.class, landing).setup().get();
        assertEquals("http://127.0.0.1:18080/", shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(page.isFinishing());
        try (InputStream in = new URL("http://127.0.0.1:18080/").openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("onNativeEvent"));
        }
    }

    /** Browse: the countdown runs from the first slide; at its end the server checks the browse and the reward shows. */
    @Test
    public void browseTaskCountsDownFromTheSlideThenReportsSuccess() throws Exception {
        SpeechVoiceBrowseWebViewActivity page = routed("6", "logD", 0, SpeechVoiceBrowseWebViewActivity.class);
        View.OnTouchListener touch = shadowOf(page.webView).getOnTouchListener();
        idle(5_000);
        assertEquals("浏览3秒可领奖励", text(page, R.id.xlx_voice_tv_count_down));

        touch.onTouch(page.webView, touch(MotionEvent.ACTION_DOWN, 300));
        touch.onTouch(page.webView, touch(MotionEvent.ACTION_MOVE, 200));
        touch.onTouch(page.webView, touch(MotionEvent.ACTION_UP, 200));
        idle(1_000);
        assertEquals("浏览2秒可领奖励", text(page, R.id.xlx_voice_tv_count_down));
        assertNull(VoiceBackend.FORMS.get("/v1/ad/browse-success-check"));
        idle(2_000);
        Voice.await(() -> page.rewardState == 3);
        assertEquals("奖励已到账", text(page, R.id.xlx_voice_tv_count_down));
        assertTrue(VoiceBackend.FORMS.get("/v1/ad/browse-success-check").get("data").contains("\"logId\":\"logD\""));
        // Done: quitting closes the pages without asking.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** Quitting before the first slide leaves at once; during the countdown the retain dialog pauses it, and continuing resumes it. */
    @Test
    public void browseQuitRetainsOnlyDuringTheCountdownAndPausesIt() {
        SpeechVoiceBrowseWebViewActivity left = routed("6", "logE", 0, SpeechVoiceBrowseWebViewActivity.class);
        left.onBackPressed();
        assertTrue(left.isFinishing());

        SpeechVoiceBrowseWebViewActivity page = routed("6", "logF", 0, SpeechVoiceBrowseWebViewActivity.class);
        page.onSlideStart();
        idle(1_500);
        page.onBackPressed();
        WebRewardQuitDialog dialog = (WebRewardQuitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("继续浏览2秒", dialog.titleView.getText().toString());
        assertEquals("只需再浏览 2 秒，就可以获得奖励啦～", dialog.contentView.getText().toString());
        idle(5_000);
        assertEquals(2_000, page.browseTimeMs);

        dialog.findViewById(R.id.xlx_voice_confirm_click).performClick();
        assertFalse(page.isFinishing());
        idle(0);
        idle(1_000);
        assertEquals(1_000, page.browseTimeMs);
    }

    /** A link back to a page already seen moves the browse on once its slide guide has played (the redirect hop is not a page); a failed load shows the error. */
    @Test
    public void aLinkBackToASeenPageMovesTheBrowseOnOnce() throws Exception {
        SpeechVoiceBrowseWebViewActivity page = routed("6", "logG", 1, SpeechVoiceBrowseWebViewActivity.class);
        idle(2_000);
        BrowseWebViewClient client = new BrowseWebViewClient(page);
        client.onPageStarted(page.webView, "http://127.0.0.1:18080/v1/ad/url-redirect?to=x", null);
        client.shouldOverrideUrlLoading(page.webView, "http://127.0.0.1:18080/v1/ad/url-redirect?to=y");
        assertEquals(0, page.currentStep);

        client.onPageStarted(page.webView, PAGE, null);
        client.onPageStarted(page.webView, "http://127.0.0.1:18080/detail.html", null);
        client.shouldOverrideUrlLoading(page.webView, PAGE + "?from=detail#top");
        assertEquals(View.VISIBLE, page.slideGuide.getVisibility());
        assertEquals(0, page.currentStep);
        idle(2_000);
        assertEquals(1, page.currentStep);
        Voice.await(() -> page.rewardState == 3);
        client.onReceivedError(page.webView, -2, "offline", "http://127.0.0.1:18080/detail.html");
        assertEquals(View.VISIBLE, page.errorView.getVisibility());
        assertTrue(client.pageUrls.isEmpty());
    }

    /** Keywords: a page showing its keyword asks the server; a draw short of the need offers another, the last draw brings the reward. */
    @Test
    public void keywordTaskChecksEachDrawUntilTheReward() throws Exception {
        SpeechVoiceIntroduceWebViewActivity page = routed("4", "logH", 0, SpeechVoiceIntroduceWebViewActivity.class);
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, PAGE + "?a=1");
        shadowOf(page.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("<p>谢谢参与</p>");
        assertNull(VoiceBackend.FORMS.get("/v1/ad/interact-success"));

        shadowOf(page.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("<p>恭喜中奖</p>");
        Voice.await(() -> page.userTimes == 1);
        assertTrue(VoiceBackend.FORMS.get("/v1/ad/interact-success").get("data").contains("\"logId\":\"logH\""));
        assertEquals("1/2", text(page, R.id.xlx_voice_tv_count));
        assertEquals("点我抽第2次", text(page, R.id.xlx_voice_tv_draw_count));
        assertEquals("继续抽奖", page.drawButton.getText().toString());
        assertEquals(View.GONE, page.gestureHintView.getVisibility());
        idle(3_000);
        assertEquals(View.VISIBLE, page.gestureHintView.getVisibility());

        // Once found, the page's content is not looked at again until it is reloaded for the next draw.
        VoiceBackend.FORMS.clear();
        shadowOf(page.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("<p>恭喜中奖</p>");
        assertNull(VoiceBackend.FORMS.get("/v1/ad/interact-success"));
        page.drawButton.performClick();
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());
        assertEquals("换个抽奖", page.drawButton.getText().toString());
        shadowOf(page.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("<p>恭喜中奖</p>");
        Voice.await(() -> page.rewardVerified);
        assertEquals("奖励已到账", text(page, R.id.xlx_voice_tv_draw_count));
        assertEquals(2, page.progressBar.getProgress());
    }

    /** The change button moves through the interaction pages and wraps; quitting before the reward asks to stay with the draws left. */
    @Test
    public void changeWrapsThroughThePagesAndQuitShowsTheDrawsLeft() {
        SpeechVoiceIntroduceWebViewActivity page = routed("4", "logI", 0, SpeechVoiceIntroduceWebViewActivity.class);
        page.drawButton.performClick();
        assertEquals(PAGE + "?a=2", shadowOf(page.webView).getLastLoadedUrl());
        idle(900);
        page.drawButton.performClick();
        assertEquals(PAGE + "?a=1", shadowOf(page.webView).getLastLoadedUrl());

        page.onBackPressed();
        WebRewardQuitDialog dialog = (WebRewardQuitDialog) ShadowDialog.getLatestDialog();
        assertEquals("继续去抽奖", dialog.titleView.getText().toString());
        assertEquals("只需再抽奖 2 次，就可获得奖励哦～", dialog.contentView.getText().toString());
        assertFalse(page.isFinishing());
    }

    /** The strategy button opens the strategy video, which plays and at its end shows its cover with the button back to the draws. */
    @Test
    public void strategyVideoPlaysThenShowsItsButton() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(4_000, 0));
        SpeechVoiceIntroduceWebViewActivity introduce = routed("4", "logJ", 0, SpeechVoiceIntroduceWebViewActivity.class);
        introduce.findViewById(R.id.xlx_voice_tv_strategy).performClick();
        Intent intent = shadowOf(introduce).getNextStartedActivity();
        assertEquals(VIDEO, intent.getStringExtra("VIDEO_URL"));

        InteractiveStrategyVideoActivity video = Robolectric.buildActivity(InteractiveStrategyVideoActivity.class, intent).setup().get();
        idle(2_000);
        assertEquals(View.GONE, video.coverLayout.getVisibility());
        idle(2_500);
        assertEquals(View.VISIBLE, video.coverLayout.getVisibility());
        assertEquals("抽奖2次即可领取奖励", text(video, R.id.xlx_voice_tv_need_times));
        video.findViewById(R.id.xlx_voice_tv_strategy_button).performClick();
        assertTrue(video.isFinishing());
    }

    /** Downloads: a download the page starts goes through the ad's AppDownloader; the page hears its progress and end, then the APK installs. */
    @Test
    public void aDownloadFromThePageStartsAppDownloaderAndThePageHearsOfIt() throws Exception {
        // FileProvider keeps the files root it first met, and each test has a root of its own: forget it before and after.
        Map<?, ?> fileRoots = ReflectionHelpers.getStaticField(FileProvider.class, "sCache");
        fileRoots.clear();
        try {
            downloadFromThePage();
        } finally {
            fileRoots.clear();
        }
    }

    private void downloadFromThePage() throws Exception {
        FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class)));
        // In one process the service's handler takes FileDownloader's message flow (set once per JVM): hand it back to the client.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        Activity reading = Robolectric.buildActivity(Activity.class).setup().get();
        SpeechWebLocationActivity.start(reading, "http://127.0.0.1:18080/", Voice.ad(String.format(AD, "logK", "1", 0)), "", false);
        SpeechWebLocationActivity web = Robolectric.buildActivity(SpeechWebLocationActivity.class,
                shadowOf(reading).getNextStartedActivity()).setup().get();

        shadowOf(web.webView).getDownloadListener().onDownloadStart("http://127.0.0.1:18080/download/game.apk",
                "UA", "", "application/vnd.android.package-archive", 0);
        assertEquals(View.VISIBLE, web.downloadingView.getVisibility());
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        Voice.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(web.appDownloader.isApkReady());
        assertEquals("window.onNativeEvent && window.onNativeEvent(\"download_result\","
                        + "{\"adName\":\"Game\",\"packageName\":\"com.example.game\",\"progress\":\"100\",\"isComplete\":true})",
                shadowOf(web.webView).getLastEvaluatedJavascript());
    }

    /** The landing's rules: WeChat Pay links carry the configured Referer; a failure of the page itself turns it white; after the entry each loaded page is told to reset its time. */
    @Test
    public void landingSendsTheRefererAndResetsTheTimeAfterItsEntry() {
        Activity reading = Robolectric.buildActivity(Activity.class).setup().get();
        SpeechWebLocationActivity.start(reading, "http://127.0.0.1:18080/", Voice.ad(String.format(AD, "logL", "1", 0)),
                "{tenpayReferer:'https://pay.example.com'}", true);
        SpeechWebLocationActivity web = Robolectric.buildActivity(SpeechWebLocationActivity.class,
                shadowOf(reading).getNextStartedActivity()).setup().get();
        WebView view = web.webView;
        String pay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1";
        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(view, pay));
        assertEquals(pay, shadowOf(view).getLastLoadedUrl());
        assertEquals("https://pay.example.com", shadowOf(view).getLastAdditionalHttpHeaders().get("Referer"));

        // Another scheme goes to the app that handles it (the registration needs Robolectric's Guava, see libs/pom.xml).
        ResolveInfo wechat = new ResolveInfo();
        wechat.activityInfo = new ActivityInfo();
        wechat.activityInfo.packageName = "com.tencent.mm";
        wechat.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://dl/business")), wechat);
        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(view, "weixin://dl/business"));
        assertEquals("weixin://dl/business", shadowOf(web).getNextStartedActivity().getDataString());

        view.getWebViewClient().onReceivedError(view, -2, "offline", "http://127.0.0.1:18080/other");
        assertEquals(0, shadowOf(view).getBackgroundColor());
        view.getWebViewClient().onReceivedError(view, -2, "offline", "http://127.0.0.1:18080");
        assertEquals(Color.WHITE, shadowOf(view).getBackgroundColor());
        assertEquals(Color.WHITE, ((ColorDrawable) web.titleBar.getBackground()).getColor());

        // Before the entry ends, a loaded page hears nothing, and the page can't be closed.
        view.getWebViewClient().onPageFinished(view, "http://127.0.0.1:18080/");
        assertNull(shadowOf(view).getLastEvaluatedJavascript());
        assertEquals(View.GONE, web.closeView.getVisibility());
        idle(1_000);
        assertEquals(View.VISIBLE, web.closeView.getVisibility());
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("\"resetTime\",null"));
        web.reportEvent("download_result", "{}");
        view.getWebViewClient().onPageFinished(view, "http://127.0.0.1:18080/");
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("\"resetTime\",null"));
    }

    /** The landing's own page is given the microphone it asks for; a site it leads to is refused it. */
    @Test
    public void onlyTheLandingsOwnPageGetsTheMicrophone() {
        Activity reading = Robolectric.buildActivity(Activity.class).setup().get();
        SpeechWebLocationActivity.start(reading, PAGE, Voice.ad(String.format(AD, "logM", "1", 0)), "", false);
        SpeechWebLocationActivity web = Robolectric.buildActivity(SpeechWebLocationActivity.class,
                shadowOf(reading).getNextStartedActivity()).setup().get();
        assertEquals("granted", Voice.microphone(web.webView, "http://127.0.0.1:18080/"));
        assertEquals("denied", Voice.microphone(web.webView, "https://shop.example/"));
    }
}
