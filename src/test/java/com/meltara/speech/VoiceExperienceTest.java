package com.meltara.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import androidx.recyclerview.widget.RecyclerView;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;
import static org.junit.Assert.assertNull;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.meltara.speech.dialog.ExperienceGuideDialog;
import com.meltara.speech.dialog.TaskCompleteDialog;
import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.download.SpStorage;
import com.meltara.speech.listener.LandingClickListener;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.speech.ui.playback.AdPageNavigator;
import app.voice.anim.StepSequencer;
import backend.VoiceBackend;

/** Voice SDK: try the advertised app for N seconds (the multiple-reward landing). */
@RunWith(RobolectricTestRunner.class)
public class VoiceExperienceTest {
    /** A try-the-app ad (advertType 3) after its reading: 2.0 pays 0.3元. */
    private static final String AD = "{adId:'ad7',logId:'log7',tagId:'tag7',advertType:'3',readingNoReward:0,"
            + "advertAppInfo:{hasAdvertAppInfo:false},adName:'成语大师',packageName:'com.example.game',"
            + "downloadUrl:'http://127.0.0.1:18080/download/game.apk',icpmOne:1.5,icpmTwo:2.0,"
            + "rewardMap:{'2.0':{rewardCount:0.3,rewardName:'元'}}}";
    private Application app;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = Voice.setUp();
        // The stored flags start afresh (another test may have set the duplicate-exclude one).
        SpStorage.prefs = null;
        AppDownloader.instances.clear();
        VoiceBackend.EXPERIENCE_START.clear();
    }

    /** The ad's reading done, the navigator routes a try-the-app ad to the multiple-reward landing, which shows the task from the server. */
    @Test
    public void routingOpensTheLandingWithTheTask() throws Exception {
        SingleAdDetailResult ad = Voice.ad(AD);
        TestAdPage page = Voice.page(ad, 2);
        StepSequencer sequencer = page.stepSequencer;
        sequencer.steps = Arrays.asList(new AdPageNavigator(page, page, ad));
        sequencer.advance();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SpeechVoiceMultipleRewardLandingActivity.class.getName(), next.getComponent().getClassName());

        SpeechVoiceMultipleRewardLandingActivity landing = Robolectric.buildActivity(
                SpeechVoiceMultipleRewardLandingActivity.class, next).setup().get();
        Voice.await(() -> landing.experienceInfo != null);
        assertEquals("0.3", landing.rewardTextView.getText().toString());
        assertEquals("成语大师", landing.appNameView.getText().toString());
        assertEquals("立即下载", landing.downloadButton.getText().toString());
        assertEquals("下载安装", landing.stepTextViews.get(0).getText().toString());
    }

    /** Installed app, begin: the app opens; away long enough (the reminder comes on the clock), back: the server's check grants the reward, the host hears onRewardVerify and the reward dialog counts down to closing the pages. */
    @Test
    public void tryingTheAppLongEnoughReachesTheReward() throws Exception {
        ComponentName game = Voice.install("com.example.game");
        ActivityController<SpeechVoiceMultipleRewardLandingActivity> controller = landing(AD);
        SpeechVoiceMultipleRewardLandingActivity landing = controller.get();
        assertEquals("立即体验", landing.downloadButton.getText().toString());

        landing.downloadButton.performClick();
        assertEquals(game, shadowOf(app).getNextStartedActivity().getComponent());
        controller.pause().stop();
        // Away in the app: the server hears the launch, and the page reminds to come back once the time is up.
        Voice.await(() -> landing.experienceStatus == 3);
        assertTrue(VoiceBackend.FORMS.get("/v1/ad/reward-notify-query").get("data").contains("\"tagId\":\"tag7\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(VoiceBackend.EXPERIENCE_SECONDS + 3));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getNotification(65532).extras.getString("android.title").contains("0.3元"));

        Thread.sleep(VoiceBackend.EXPERIENCE_SECONDS * 1000L + 100);
        controller.restart().resume();
        Voice.await(() -> ShadowDialog.getLatestDialog() instanceof TaskCompleteDialog);
        assertEquals(Arrays.asList("reward tag7 2.0 2 false"), heard);
        assertNull(shadowOf(notifications).getNotification(65532));
        TaskCompleteDialog dialog = (TaskCompleteDialog) ShadowDialog.getLatestDialog();
        assertEquals("0.3元", dialog.rewardView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(dialog.isShowing());
        assertTrue(landing.isFinishing());
    }

    /** Back too early: the check fails and the guide dialog shows the seconds still needed, with no reward; the screen going off while away stops the count. */
    @Test
    public void returningTooEarlyShowsTheGuideDialog() throws Exception {
        Voice.install("com.example.game");
        ActivityController<SpeechVoiceMultipleRewardLandingActivity> controller = landing(AD);
        SpeechVoiceMultipleRewardLandingActivity landing = controller.get();
        landing.downloadButton.performClick();
        shadowOf(app).getNextStartedActivity();
        controller.pause().stop();
        Voice.await(() -> landing.experienceStatus == 3);
        // The screen goes off in the app: the server hears it, and coming back checks nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Voice.await(() -> VoiceBackend.FORMS.containsKey("/v1/ad/screen-off-report"));
        assertEquals(2, landing.experienceStatus);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, landing.experienceStatus);
        assertNull(landing.loadingDialog);

        // Away again and straight back: the server asks for the rest of the time.
        controller.pause().stop();
        Voice.await(() -> landing.experienceStatus == 3);
        controller.restart().resume();
        Voice.await(() -> landing.guideDialog != null && landing.guideDialog.isShowing());
        ExperienceGuideDialog guide = landing.guideDialog;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(VoiceBackend.EXPERIENCE_SECONDS, guide.surplusSeconds);
        assertEquals("继续体验" + VoiceBackend.EXPERIENCE_SECONDS + "秒", guide.confirmButton.getText().toString());
        assertTrue(heard.isEmpty());
        assertFalse(landing.rewardCpa);

        // Its button begins the app again.
        guide.confirmButton.performClick();
        assertEquals("com.example.game", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    /** A step whose seconds equal its number ("2.体验2秒"): the check's seconds replace the seconds, and the step number stays. */
    @Test
    public void theCheckCountsTheStepsSecondsNotItsNumber() throws Exception {
        SpeechVoiceMultipleRewardLandingActivity landing = landing(AD).get();
        landing.experienceInfo.getGuideList().set(1, GsonHolder.gson.fromJson(
                "{stepName:'第二步',title:'注册体验',content:'2.体验2秒',guideTip:'体验时请勿关闭应用'}", ExperienceAdvertPageInfo.GuideListDTO.class));
        landing.handleCheckResult(GsonHolder.gson.fromJson("{result:false,needSecond:1,tipsSecond:3}", ExperienceCheckResult.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2.继续体验1秒\n体验时请勿关闭应用", landing.stepDescView.getText().toString());
    }

    /** The guide: an ad that asks for it at once opens the native guide, whose button hands back the begin; the H5 form opens the web page with its parameters. */
    @Test
    public void guideOpensNativeOrAsWebPage() throws Exception {
        ComponentName game = Voice.install("com.example.game");
        String withGuide = AD.substring(0, AD.length() - 1) + ",guideTip:{guideShowModel:'%s',autoEjectLayerType:1,"
                + "guideH5Url:'http://127.0.0.1:18080/guide',materialList:[{materialType:'1',materialSrc:''}]}}";
        SpeechVoiceMultipleRewardLandingActivity landing = landing(String.format(withGuide, "1")).get();
        Intent guide = shadowOf(landing).getNextStartedActivityForResult().intent;
        assertEquals(SpeechVoiceMultipleRewardExperienceGuideActivity.class.getName(), guide.getComponent().getClassName());

        SpeechVoiceMultipleRewardExperienceGuideActivity page = Robolectric.buildActivity(
                SpeechVoiceMultipleRewardExperienceGuideActivity.class, guide).setup().get();
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.xlx_voice_recycler_view)).getAdapter().getItemCount());
        page.findViewById(R.id.xlx_voice_tv_experience).performClick();
        assertTrue(page.isFinishing());
        assertEquals(274, shadowOf(page).getResultCode());
        shadowOf(landing).receiveResult(guide, 274, null);
        assertEquals(game, shadowOf(app).getNextStartedActivity().getComponent());

        SpeechVoiceMultipleRewardLandingActivity h5 = landing(String.format(withGuide, "2")).get();
        Intent web = shadowOf(h5).getNextStartedActivityForResult().intent;
        assertEquals(SpeechWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("http://127.0.0.1:18080/guide?sdk=1&versionCode="));
        assertTrue(web.getStringExtra("url").endsWith("&isClickExperience=0&isFirstShow=1&isAutoEjectLayerType=0"));
    }

    /** The guide dialog strikes through the part of a requirement the server marks, in that requirement's own text. */
    @Test
    public void guideStrikesTheMarkedRequirement() throws Exception {
        Voice.install("com.example.game");
        SpeechVoiceMultipleRewardLandingActivity landing = landing(AD).get();
        ExperienceAdvertPageInfo info = GsonHolder.gson.fromJson("{taskNeedSeconds:30,surplusNeedSeconds:30,"
                + "experienceGuide:{button:'继续体验${duration}秒',subButton:'领取${rewardName}',guideTip:'',"
                + "taskRequirement1:\"打开<font class='strike-thru'>应用</font>并体验\",taskRequirement2:'体验时长达到要求'}}",
                ExperienceAdvertPageInfo.class);
        ExperienceGuideDialog guide = landing.getGuideDialog();
        guide.show();
        guide.updateRewardInfo(info, landing.getCurrentReward());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("打开应用并体验", guide.requirementText1.getText().toString());
        assertEquals("体验时长达到要求", guide.requirementText2.getText().toString());
        assertNotNull(guide.requirementText1.strikeThruPoint);
        assertEquals(2, guide.requirementText1.strikeThruPoint.start);
        assertEquals(4, guide.requirementText1.strikeThruPoint.end);
        assertNull(guide.requirementText2.strikeThruPoint);
    }

    /** LandingClickListener (nothing in the SDK attaches it): the landing opens the ad's target, here the installed game, and closes. */
    @Test
    public void landingClickOpensTheTargetAndCloses() throws Exception {
        ComponentName game = Voice.install("com.example.game");
        SpeechVoiceMultipleRewardLandingActivity landing = landing(AD).get();
        new LandingClickListener(landing).onClick(landing.downloadButton);
        assertEquals(game, shadowOf(app).getNextStartedActivity().getComponent());
        assertTrue(landing.isFinishing());
    }

    /** The landing as the routing opens it, with the host's listener, once its task has come from the server. */
    private ActivityController<SpeechVoiceMultipleRewardLandingActivity> landing(String json) throws Exception {
        SpeechVoiceManager.getVoiceManager().showVoiceAd(Voice.page(Voice.ad(json), 2), new VoiceAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdError(int errorCode) {
            }

            @Override
            public void onRewardVerify(String logId, float amount, int rewardType, boolean multiple) {
                heard.add("reward " + logId + " " + amount + " " + rewardType + " " + multiple);
            }
        });
        ActivityController<SpeechVoiceMultipleRewardLandingActivity> controller = Robolectric.buildActivity(
                SpeechVoiceMultipleRewardLandingActivity.class,
                new Intent(app, SpeechVoiceMultipleRewardLandingActivity.class).putExtra("data", Voice.ad(json))).setup();
        Voice.await(() -> controller.get().experienceInfo != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the pages opened before this one
        }
        return controller;
    }
}
