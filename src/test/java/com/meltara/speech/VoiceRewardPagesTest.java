package com.meltara.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.meltara.speech.dialog.LoadingDialog;
import com.meltara.speech.dialog.MultipleRewardCompleteDialog;
import com.meltara.speech.dialog.RewardAbandonDialog;
import com.meltara.speech.dialog.RewardSingleQuitTipDialog;
import com.meltara.speech.dialog.TaskRetainDialog;
import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.download.SpStorage;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdPluginLoadListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardMissionContinueActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.speech.ui.playback.AdPageNavigator;
import app.voice.anim.StepSequencer;
import backend.VoiceBackend;

/** Voice SDK: the try-the-app pages after the landing, their quit dialogs and the reward. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRewardPagesTest {
    /** A try-the-app ad (advertType 3, downloaded on its web page) that pays no reading reward: its reward is 1.5元 (icpmOne), grown by 0.5 (the expand). */
    private static final String AD = "{adId:'%s',logId:'log9',tagId:'tag9',advertType:'3',readingNoReward:1,"
            + "advertAppInfo:{hasAdvertAppInfo:false},adName:'Game',packageName:'com.example.game',iconUrl:'',"
            + "downloadUrl:'http://127.0.0.1:18080/download/game.apk',downloadMethod:'1',icpmOne:1.5,closeTimes:%d,closeMaxTimes:2,closeTips:'再想想？',"
            + "rewardMap:{'1.5':{rewardCount:1.5,rewardName:'元',experience:%s}},"
            + "increaseRewardConfig:{increaseIcpm:0.5,expiredCountdown:300,reminderTip1:'奖励膨胀了',reminderTip2:'快去领取'}}";
    private Application app;
    private final List<String> heard = new ArrayList<>();

    /** A tap as a user makes it: the SDK's buttons ignore taps within 800 ms of the clock's start or the last tap. */
    private static void click(View view) {
        idle(1000);
        view.performClick();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The ad; each test its own adId, as the SDK keeps one downloader per ad and app. */
    private static SingleAdDetailResult ad(String adId, int closeTimes, boolean experience) {
        return Voice.ad(String.format(AD, adId, closeTimes, experience));
    }

    /** The host has loaded an ad of its slot before any ad's pages (a new ad is asked for that slot). */
    private static void hostLoadsAnAd() throws Exception {
        List<String> loaded = new ArrayList<>();
        SpeechVoiceManager.getVoiceManager().getSingleAdDetail(new AdSlot("res1", "user1", "media1", "nick"), "",
                new VoiceAdPluginLoadListener() {
                    @Override
                    public void onAdLoadSuccess(float playTime, float minPlayTime, float rewardRule, int conversionStatus, int conversionMoney) {
                        loaded.add("ad");
                    }

                    @Override
                    public void onAdLoadError(int code, String msg) {
                        loaded.add(msg);
                    }
                });
        Voice.await(() -> !loaded.isEmpty());
    }

    @Before
    public void setUp() throws Exception {
        app = Voice.setUp();
        SpStorage.prefs = null;
        VoiceBackend.EXPERIENCE_START.clear();
        // The enter pages' spoken reward plays for a second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:18080/static/voice_ad.wav"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The reading done, the navigator routes an ad without reading reward to the single try-the-app page; back asks with the quit tip, which keeps or ends the task. */
    @Test
    public void routingOpensTheSinglePageAndItsQuitTipKeepsOrEndsTheTask() throws Exception {
        SingleAdDetailResult ad = ad("ad1", 0, true);
        TestAdPage reading = Voice.page(ad, 2);
        StepSequencer sequencer = reading.stepSequencer;
        sequencer.steps = Arrays.asList(new AdPageNavigator(reading, reading, ad));
        sequencer.advance();
        Intent next = shadowOf(reading).getNextStartedActivity();
        assertEquals(SpeechVoiceMultipleRewardSingleActivity.class.getName(), next.getComponent().getClassName());

        SpeechVoiceMultipleRewardSingleActivity page = Robolectric.buildActivity(SpeechVoiceMultipleRewardSingleActivity.class, next).setup().get();
        Voice.await(() -> page.experienceInfo != null);
        assertEquals("1.5", page.rewardTextView.getText().toString());
        click(page.countDownCloseImg);
        RewardSingleQuitTipDialog tip = (RewardSingleQuitTipDialog) ShadowDialog.getLatestDialog();
        assertEquals("继续领1.5元", tip.confirmView.getText().toString());
        click(tip.confirmClickView);
        assertFalse(tip.isShowing());
        assertFalse(page.isFinishing());
        // Keeping on goes to the task's next step: this ad's web download, opened after its wait.
        idle(4000);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(SpeechWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/download/game.apk", web.getStringExtra("url"));

        page.onBackPressed();
        RewardSingleQuitTipDialog again = (RewardSingleQuitTipDialog) ShadowDialog.getLatestDialog();
        click(again.exitView);
        assertEquals("1.5元已放弃", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    /** A single page opened from an enter page retains with TaskRetainDialog: insisting on quitting closes the pages; give up shows another ad. */
    @Test
    public void singlePageFromTheEnterPageRetainsTheTask() throws Exception {
        hostLoadsAnAd();
        Intent intent = new Intent(app, SpeechVoiceMultipleRewardSingleActivity.class)
                .putExtra("data", ad("ad2", 0, false)).putExtra("EXTRA_FROM_ENTER", true).putExtra("EXTRA_ADVERT_PAGE_INFO",
                        GsonHolder.gson.fromJson("{guideTip:'体验领${rewardName}',surplusNeedSeconds:30}", ExperienceAdvertPageInfo.class));
        SpeechVoiceMultipleRewardSingleActivity page = Robolectric.buildActivity(SpeechVoiceMultipleRewardSingleActivity.class, intent).setup().get();
        page.onBackPressed();
        TaskRetainDialog retain = (TaskRetainDialog) ShadowDialog.getLatestDialog();
        assertEquals("只需再体验30秒即可获得1.5元", retain.tvContent.getText().toString());
        assertEquals("Game", retain.tvAdName.getText().toString());
        click(retain.tvClose);
        assertTrue(page.isFinishing());

        SpeechVoiceMultipleRewardSingleActivity again = Robolectric.buildActivity(SpeechVoiceMultipleRewardSingleActivity.class, intent).setup().get();
        again.onBackPressed();
        TaskRetainDialog giveUp = (TaskRetainDialog) ShadowDialog.getLatestDialog();
        click(giveUp.tvGiveUp);
        assertFalse(giveUp.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        Voice.await(again::isFinishing);
        assertTrue(VoiceBackend.FORMS.get("/v1/ad/query-ad-tag").get("data").contains("tag9"));
        assertEquals("1.5元已被您放弃，正在重新获取语音红包", ShadowToast.getTextOfLatestToast());
    }

    /** The enter page: the spoken reward, the expand reminder and the count, then its button opens the single page with the page info. */
    @Test
    public void singleEnterPagePlaysTheRewardThenOpensTheTask() throws Exception {
        SpeechVoiceMultipleRewardSingleEnterActivity enter = Robolectric.buildActivity(SpeechVoiceMultipleRewardSingleEnterActivity.class,
                new Intent(app, SpeechVoiceMultipleRewardSingleEnterActivity.class).putExtra("data", ad("ad3", 0, true))).setup().get();
        assertEquals("1", enter.tvReward.getText().toString());
        Voice.await(() -> enter.advertPageInfo != null);
        assertEquals("体验应用即可领取奖励", enter.enterTipView.getText().toString());
        Voice.await(() -> enter.tvRegister.getVisibility() == View.VISIBLE);
        assertEquals("1.5", enter.tvReward.getText().toString());
        assertEquals("去注册 领1.5元", enter.tvRegister.getText().toString());

        click(enter.tvRegister);
        Intent single = shadowOf(enter).getNextStartedActivity();
        assertEquals(SpeechVoiceMultipleRewardSingleActivity.class.getName(), single.getComponent().getClassName());
        assertTrue(single.getBooleanExtra("EXTRA_FROM_ENTER", false));
        assertEquals("体验应用即可领取奖励", ((ExperienceAdvertPageInfo) single.getParcelableExtra("EXTRA_ADVERT_PAGE_INFO")).getEnterTip());
        assertTrue(enter.isFinishing());
    }

    /** The expanded reward's page: "keep experiencing" opens the single page; quitting at the close limit asks with the abandon dialog, whose quit gives the task up. */
    @Test
    public void inflationEnterPageKeepsOrAbandonsTheReward() throws Exception {
        Intent intent = new Intent(app, SpeechVoiceMultipleRewardInflationEnterActivity.class).putExtra("data", ad("ad4", 2, false));
        SpeechVoiceMultipleRewardInflationEnterActivity page = Robolectric.buildActivity(SpeechVoiceMultipleRewardInflationEnterActivity.class, intent).setup().get();
        assertFalse(page.enterButton.isEnabled());
        Voice.await(() -> page.enterButton.isEnabled());
        assertEquals("1.5", page.rewardCountView.getText().toString());

        click(page.findViewById(R.id.xlx_voice_iv_close));
        RewardAbandonDialog abandon = (RewardAbandonDialog) ShadowDialog.getLatestDialog();
        assertEquals("再想想？", abandon.titleView.getText().toString());
        click(abandon.exitView);
        Voice.await(() -> VoiceBackend.FORMS.containsKey("/v1/ad/task-give-up"));
        assertTrue(VoiceBackend.FORMS.get("/v1/ad/task-give-up").get("data").contains("tag9"));
        assertTrue(page.isFinishing());

        SpeechVoiceMultipleRewardInflationEnterActivity again = Robolectric.buildActivity(SpeechVoiceMultipleRewardInflationEnterActivity.class, intent).setup().get();
        Voice.await(() -> again.enterButton.isEnabled());
        click(again.enterButton);
        Intent single = shadowOf(again).getNextStartedActivity();
        assertEquals(SpeechVoiceMultipleRewardSingleActivity.class.getName(), single.getComponent().getClassName());
        assertFalse(single.getBooleanExtra("EXTRA_FROM_ENTER", false));
        assertTrue(single.getLongExtra("extra_expand_expired_time", -1) > 0);
    }

    /** Keep experiencing: keep opens the single page; quit below the close limit closes the pages; change shows another ad. */
    @Test
    public void missionContinuePageKeepsChangesOrQuits() throws Exception {
        hostLoadsAnAd();
        Intent intent = new Intent(app, SpeechVoiceMultipleRewardMissionContinueActivity.class).putExtra("data", ad("ad5", 0, false));
        SpeechVoiceMultipleRewardMissionContinueActivity page = Robolectric.buildActivity(SpeechVoiceMultipleRewardMissionContinueActivity.class, intent).setup().get();
        Voice.await(() -> page.advertPageInfo != null);
        click(page.findViewById(R.id.xlx_voice_tv_confirm));
        assertEquals(SpeechVoiceMultipleRewardSingleActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        SpeechVoiceMultipleRewardMissionContinueActivity quit = Robolectric.buildActivity(SpeechVoiceMultipleRewardMissionContinueActivity.class, intent).setup().get();
        click(quit.findViewById(R.id.xlx_voice_tv_close));
        assertTrue(quit.isFinishing());

        SpeechVoiceMultipleRewardMissionContinueActivity change = Robolectric.buildActivity(SpeechVoiceMultipleRewardMissionContinueActivity.class, intent).setup().get();
        Voice.await(() -> change.advertPageInfo != null);
        click(change.findViewById(R.id.xlx_voice_tv_give_up));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        Voice.await(change::isFinishing);
        assertTrue(VoiceBackend.FORMS.get("/v1/ad/query-ad-tag").get("data").contains("tag9"));
        assertEquals("1.5元已被您放弃，正在重新获取语音红包", ShadowToast.getTextOfLatestToast());
    }

    /** The reserved reward: proceed reserves it and runs the task; back from the app the server's check grants it: the complete dialog and onRewardVerify. */
    @Test
    public void reservedPageRunsTheTaskToTheReward() throws Exception {
        Voice.install("com.example.game");
        MultipleRewardAdResult reward = GsonHolder.gson.fromJson("{adId:'%s',logId:'log9',tagId:'tag9',adName:'Game',"
                + "packageName:'com.example.game',icpmOne:1.5,iconUrl:'',tipsThree:'奖励已到账',btnText:'我知道了',"
                + "rewardMap:{'1.5':{rewardCount:1.5,rewardName:'元'}}}", MultipleRewardAdResult.class);
        ActivityController<SpeechVoiceMultipleRewardReservedActivity> controller = Robolectric.buildActivity(
                SpeechVoiceMultipleRewardReservedActivity.class,
                new Intent(app, SpeechVoiceMultipleRewardReservedActivity.class).putExtra("EXTRA_MULTIPLE_REWARD", reward)).setup();
        SpeechVoiceMultipleRewardReservedActivity page = controller.get();
        // The host's listener, as it hands it over when it shows an ad (none is loaded here).
        SpeechVoiceManager.getVoiceManager().showVoiceAd(page, new VoiceAdListener() {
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
            public void onRewardVerify(String tagId, float price, int type, boolean multiple) {
                heard.add(tagId + " " + price + " " + type);
            }
        });
        Voice.await(() -> page.experienceInfo != null);

        click(page.proceedView);
        assertEquals("com.example.game", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        Voice.await(() -> page.reserved);
        controller.pause().stop();
        Voice.await(() -> page.experienceStatus == 3);
        Thread.sleep(1100);
        controller.restart().resume();
        Voice.await(() -> ShadowDialog.getLatestDialog() instanceof MultipleRewardCompleteDialog);
        MultipleRewardCompleteDialog done = (MultipleRewardCompleteDialog) ShadowDialog.getLatestDialog();
        assertEquals("奖励已到账", done.introduceView.getText().toString());
        assertEquals("1.5元", done.rewardView.getText().toString());
        assertEquals(List.of("tag9 1.5 2"), heard);
    }
}
