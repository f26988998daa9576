package com.meltara.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.meltara.speech.dialog.DownloadRetainDialog;
import com.meltara.speech.dialog.DuplicatesExcludeQuestionDialog;
import com.meltara.speech.dialog.StartInstallDialog;
import com.meltara.speech.download.AdLandingHelper;
import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.download.SpStorage;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.InstallTips;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestion;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.receiver.NotificationBroadcastReceiver;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockPopupWindowLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.VoiceBackend;

/** Voice SDK: download, install and open the advertised app, its dialogs, and the landing pages. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLandingPagesTest {
    private static final String AD = "{adId:'ad9',logId:'log9',adName:'Game',adContent:'Try it',packageName:'com.example.game',"
            + "downloadMethod:'0',landingBackShow:{isShow:%s,downloadText:'Download',exitText:'Leave'}}";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Voice.setUp();
    }

    /** Back on a landing page while the APK is absent: the retain dialog; its quit closes the ad's pages. */
    @Test
    public void landingBackRetainsTheDownloadAndQuitClosesThePages() {
        SingleAdDetailResult ad = Voice.ad(String.format(AD, true));
        TestAdPage page = Voice.page(ad, 1);
        AdLandingHelper.showLandingBackDialog(page, true, AppDownloader.getInstance(app, "ad9", "log9", "com.example.game"), ad);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadRetainDialog && dialog.isShowing());
        DownloadRetainDialog retain = (DownloadRetainDialog) dialog;
        assertEquals("Download", retain.confirmView.getText().toString());
        retain.cancelView.performClick();
        assertFalse(retain.isShowing());
        assertTrue(page.isFinishing());
    }

    /** No retain dialog when the server turns it off or the APK is already there: back closes the pages. */
    @Test
    public void landingBackClosesThePagesWhenNotRetaining() throws Exception {
        SingleAdDetailResult off = Voice.ad(String.format(AD, false));
        TestAdPage page = Voice.page(off, 1);
        AdLandingHelper.showLandingBackDialog(page, true, AppDownloader.getInstance(app, "ad9", "log9", "com.example.game"), off);
        assertFalse(ShadowDialog.getLatestDialog() instanceof DownloadRetainDialog);
        assertTrue(page.isFinishing());

        SingleAdDetailResult on = Voice.ad(String.format(AD, true));
        AppDownloader downloader = AppDownloader.getInstance(app, "ad8", "log8", "com.example.game");
        apk(downloader);
        TestAdPage page2 = Voice.page(on, 1);
        AdLandingHelper.showLandingBackDialog(page2, true, downloader, on);
        assertFalse(ShadowDialog.getLatestDialog() instanceof DownloadRetainDialog);
        assertTrue(page2.isFinishing());
    }

    /** The landing's download button: method 1 opens the download URL on the web page; an h5 app-info opens that page first. */
    @Test
    public void landingDownloadGoesToTheWebPageOrTheAppInfoPage() {
        SingleAdDetailResult ad = Voice.ad(String.format(AD, true));
        TestAdPage page = Voice.page(ad, 1);
        AppDownloader downloader = AppDownloader.getInstance(app, "ad9", "log9", "com.example.game");

        AdLandingHelper.jumpToTarget(page, downloader, GsonHolder.gson.fromJson(
                "{downloadMethod:1,downloadUrl:'http://127.0.0.1:18080/game.apk'}", OverPageResult.class), ad);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(SpeechWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/game.apk", web.getStringExtra("url"));

        AdLandingHelper.jumpToTarget(page, downloader, GsonHolder.gson.fromJson(
                "{downloadMethod:0,advertAppInfo:{hasAdvertAppInfo:true,adAppInfoShowType:'h5'}}", OverPageResult.class), ad);
        Intent info = shadowOf(page).getNextStartedActivity();
        assertEquals(SpeechVoiceAppInfoActivity.class.getName(), info.getComponent().getClassName());
    }

    /** The landing's download fetches the served APK with a progress notification, then installs it; so does the notification's tap. */
    @Test
    public void landingDownloadFetchesTheApkThenInstallsIt() throws Exception {
        FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class)));
        // The service's handler takes FileDownloader's message flow (in one process): back to the client, for a later test's download.
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().setReceiver(new com.liulishuo.filedownloader.MessageSnapshotGate());
        SingleAdDetailResult ad = Voice.ad("{adId:'ad3',logId:'log3',adName:'Game',packageName:'com.example.game',"
                + "downloadUrl:'http://127.0.0.1:18080/download/game.apk'}");
        AppDownloader downloader = AppDownloader.getInstance(app, "ad3", "log3", "com.example.game");
        downloader.addListener(new AppDownloader.EmptyInstallListener());
        AdLandingHelper.jumpToTarget(Voice.page(ad, 1), downloader, null, ad);

        Voice.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.game.cytk.fileprovider", install.getData().getAuthority());
        assertTrue(downloader.isApkReady());
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        // A tap on the notification (its receiver) installs the downloaded APK as well.
        new NotificationBroadcastReceiver().onReceive(app, new Intent()
                .putExtra("adId", "ad3").putExtra("logId", "log3").putExtra("packageName", "com.example.game"));
        assertEquals(install.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    /** The install hint counts down and then installs (the confirm); closed during the countdown it does not. */
    @Test
    public void installHintConfirmsWhenTheCountdownEndsButNotWhenClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InstallTips tips = GsonHolder.gson.fromJson(
                "{title:'Install',installTip:'Install to go on',button:'Install',waitSecond:3}", InstallTips.class);
        StartInstallDialog dialog = new StartInstallDialog(activity, tips);
        List<Integer> confirms = new ArrayList<>();
        dialog.confirmListener = (d, which) -> confirms.add(which);

        dialog.startCountdown();
        assertEquals(View.INVISIBLE, dialog.backView.getVisibility());
        idle(1);
        assertTrue(dialog.confirmView.getText().toString().startsWith("Install（"));
        idle(3);
        assertEquals(1, confirms.size());
        assertEquals(View.VISIBLE, dialog.backView.getVisibility());

        dialog.startCountdown();
        idle(1);
        dialog.dismiss();
        idle(4);
        assertFalse(dialog.isShowing());
        assertEquals(1, confirms.size());
    }

    /** The app-info page shows the app and links its permissions; its download button opens the installed app. */
    @Test
    public void appInfoPageLinksThePermissionsAndItsDownloadOpensTheApp() {
        SingleAdDetailResult ad = Voice.ad("{adId:'ad6',logId:'log6',adName:'Game',packageName:'com.example.game',"
                + "advertAppInfo:{downloadButtonText:'Get'}}");
        SpeechVoiceAppInfoActivity info = Robolectric.buildActivity(SpeechVoiceAppInfoActivity.class,
                new Intent(app, SpeechVoiceAppInfoActivity.class).putExtra("data", ad)).setup().get();
        assertEquals("Game", ((TextView) info.findViewById(R.id.xlx_voice_tv_title)).getText().toString());
        assertEquals("Get", ((TextView) info.findViewById(R.id.xlx_voice_tv_download_text)).getText().toString());
        info.findViewById(R.id.xlx_voice_tv_app_permission).performClick();
        Intent permissions = shadowOf(info).getNextStartedActivity();
        assertEquals(SpeechVoiceAppPermissionActivity.class.getName(), permissions.getComponent().getClassName());
        assertEquals("ad6", ((SingleAdDetailResult) permissions.getParcelableExtra("data")).adId);

        ComponentName main = Voice.install("com.example.game");
        idle(1);
        info.findViewById(R.id.xlx_voice_download_progress).performClick();
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }

    /** The white popup landing shows the over page's button; it leads to the app info, and back retains the download. */
    @Test
    public void whiteLandingButtonLeadsToTheAppInfoAndBackRetains() {
        SingleAdDetailResult ad = Voice.ad(String.format(AD, true));
        OverPageResult overPage = GsonHolder.gson.fromJson(
                "{pageShowModel:2,buttonMsg:'Install now',advertAppInfo:{hasAdvertAppInfo:true,adAppInfoShowType:'h5'}}", OverPageResult.class);
        SpeechVoicePopupWhiteLandingActivity landing = Robolectric.buildActivity(SpeechVoicePopupWhiteLandingActivity.class,
                new Intent(app, SpeechVoicePopupWhiteLandingActivity.class).putExtra("data", ad).putExtra("over_page_data", overPage))
                .setup().get();
        assertEquals("Install now", landing.button.getText().toString());
        idle(1);
        landing.button.performClick();
        assertEquals(SpeechVoiceAppInfoActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());

        landing.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadRetainDialog);
    }

    /** The clock landings fetch the over page when the route brings none, then show its button; back closes them. */
    @Test
    public void clockLandingsFetchAMissingOverPageAndShowItsButton() throws Exception {
        SingleAdDetailResult ad = Voice.ad(String.format(AD, false));
        SpeechVoiceClockLandingActivity clock = Robolectric.buildActivity(SpeechVoiceClockLandingActivity.class,
                new Intent(app, SpeechVoiceClockLandingActivity.class).putExtra("ad_detail", ad)).setup().get();
        TextView clockButton = clock.findViewById(R.id.xlx_voice_tv_download_text);
        Voice.await(() -> "立即下载".contentEquals(clockButton.getText()));

        SpeechVoiceClockPopupWindowLandingActivity popup = Robolectric.buildActivity(SpeechVoiceClockPopupWindowLandingActivity.class,
                new Intent(app, SpeechVoiceClockPopupWindowLandingActivity.class).putExtra("single_detail", ad)
                        .putExtra("poster_bg", "")).setup().get();
        TextView popupButton = popup.findViewById(R.id.xlx_voice_tv_download_text);
        Voice.await(() -> "立即下载".contentEquals(popupButton.getText()));
        popup.onBackPressed();
        assertTrue(popup.isFinishing() && clock.isFinishing());
    }

    /** An answer to the duplicate-exclude question saves the install history; "installed before" is remembered for the routing. */
    @Test
    public void excludeAnswerSavesTheInstallHistoryAndRemembersInstalled() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DuplicatesExcludeQuestion question = GsonHolder.gson.fromJson("{question:'Installed before?',closeType:0,"
                + "answers:[{key:1,text:'Yes'},{key:2,text:'No'}]}", DuplicatesExcludeQuestion.class);
        DuplicatesExcludeQuestionDialog dialog = new DuplicatesExcludeQuestionDialog(activity, "log5", "tag5", question);
        dialog.show();
        assertEquals("Installed before?", dialog.questionView.getText().toString());
        assertEquals(View.INVISIBLE, dialog.backView.getVisibility());
        RecyclerView answers = dialog.recyclerView;
        answers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        answers.layout(0, 0, 480, 800);
        VoiceBackend.FORMS.remove("/v1/ad/save-history-install");
        idle(1);
        answers.getChildAt(0).findViewById(R.id.xlx_voice_tv_question).performClick();
        assertFalse(dialog.isShowing());
        Voice.await(() -> VoiceBackend.FORMS.containsKey("/v1/ad/save-history-install"));
        String form = VoiceBackend.FORMS.get("/v1/ad/save-history-install").get("data");
        assertTrue(form, form.contains("\"historyInstall\":1") && form.contains("\"logId\":\"log5\""));
        assertTrue(SpStorage.getPrefs().getBoolean("duplicates_exclude_question", false));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A downloaded APK at the downloader's path. */
    private static void apk(AppDownloader downloader) throws Exception {
        File file = new File(downloader.downloadHelper.getFilePath(downloader.getApkPath(), ".apk"));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'P', 'K'});
        }
    }
}
