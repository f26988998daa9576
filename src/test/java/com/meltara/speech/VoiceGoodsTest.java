package com.meltara.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.download.SpStorage;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallBottomPopupLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallPopupLandingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.speech.ui.playback.AdPageNavigator;
import backend.VoiceBackend;

/** Voice SDK: the mall ad's goods video, its landing pages, buying and the reward check. */
@RunWith(RobolectricTestRunner.class)
public class VoiceGoodsTest {
    private static final String VIDEO = "http://127.0.0.1:18080/static/goods.mp4";
    private static final String SHOP = "https://shop.example/item/1";
    private final List<String> rewards = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Voice.setUp();
        // The goods video's icon turns and its notes rise for as long as it shows: frames come only as time plays.
        ShadowChoreographer.setPaused(true);
        // A ten-second goods video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        // The host shows an ad with its listener (none is loaded here, so it also hears an error).
        SpeechVoiceManager.getVoiceManager().showVoiceAd(Robolectric.buildActivity(Activity.class).setup().get(), new VoiceAdListener() {
            public void onAdShow() {
            }

            public void onAdClose() {
            }

            public void onAdError(int errorCode) {
            }

            public void onRewardVerify(String logId, float amount, int rewardType, boolean multiple) {
                rewards.add(logId + " " + amount + " " + rewardType + " " + multiple);
            }
        });
    }

    /** A mall ad (advertType 2) whose goods take the given extra fields. */
    private static SingleAdDetailResult mallAd(String logId, String goods) {
        return Voice.ad("{adId:'ad8',logId:'" + logId + "',openLogId:'open-" + logId + "',tagId:'tag8',readFirst:1,"
                + "advertType:'2',icpmOne:2.5,advertGoods:{goodsName:'Shoes',subtitle:'Red',goodsIntroduction:'Soft',"
                + "goodsPromotion:'-30%',buyButton:'Buy now',pageButton:'Watch again',videoUrl:'" + VIDEO + "',buyUrl:'" + SHOP + "',"
                + "packageNames:['com.example.shop'],unInstallTips:'Install the shop',videoJumpShowTime:3," + goods + "}}");
    }

    /** Routes the ad as the page before it does, and opens the page routing leads to. */
    private static SpeechVoiceTiktokMallIntroduceActivity videoPage(SingleAdDetailResult ad) {
        Activity reading = Robolectric.buildActivity(Activity.class).setup().get();
        AdPageNavigator.startNextPage(reading, ad, null, null, null, 1);
        Intent intent = shadowOf(reading).getNextStartedActivity();
        assertEquals(SpeechVoiceTiktokMallIntroduceActivity.class.getName(), intent.getComponent().getClassName());
        SpeechVoiceTiktokMallIntroduceActivity page = Robolectric.buildActivity(SpeechVoiceTiktokMallIntroduceActivity.class, intent).setup().get();
        // The player prepares on the next turn of the clock: the video starts as this returns.
        play(100);
        return page;
    }

    /** The landing page the video page opened (for its result), started. */
    private static Activity landing(Activity page, Class<? extends Activity> expected) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** A mall ad routes to its goods video, whose end opens the landing page of the goods' page type. */
    @Test
    public void aMallAdOpensItsVideoThenTheLandingOfItsPageType() {
        Object[][] kinds = {{1, SpeechVoiceTiktokMallLandingActivity.class},
                {3, SpeechVoiceTiktokMallBottomPopupLandingActivity.class}, {2, SpeechVoiceTiktokMallPopupLandingActivity.class}};
        for (Object[] kind : kinds) {
            SpeechVoiceTiktokMallIntroduceActivity page = videoPage(mallAd("log-route", "pageCloseShowTime:5,pageType:" + kind[0]));
            assertEquals("Shoes", text(page, R.id.xlx_voice_tv_goods_name));
            play(9_500);
            assertNull(shadowOf(page).peekNextStartedActivity());
            play(500);
            @SuppressWarnings("unchecked")
            Activity landing = landing(page, (Class<? extends Activity>) kind[1]);
            assertEquals("Shoes / Red", text(landing, R.id.xlx_voice_tv_subtitle));
            assertEquals("Soft", text(landing, R.id.xlx_voice_tv_introduce));
            assertEquals("Buy now", text(landing, R.id.xlx_voice_tv_go_tiktok));
        }
    }

    /** The video's timeline: countdown, skip from videoJumpShowTime, the stages at 5, 6 and 9 s; play type 1 stays with skip only. */
    @Test
    public void theVideoCountsDownOffersSkipAndRunsItsStages() {
        SpeechVoiceTiktokMallIntroduceActivity page = videoPage(mallAd("log-stage", "pageType:1,buyBtnAnimatorType:1,playType:1"));
        View skip = page.findViewById(R.id.xlx_voice_tv_skip);
        play(1_000);
        assertEquals("10s", text(page, R.id.xlx_voice_tv_count_down));
        assertEquals(View.GONE, skip.getVisibility());
        play(2_100);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals("7s", text(page, R.id.xlx_voice_tv_count_down));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.xlx_voice_layout_promotion).getVisibility());
        play(2_100);
        assertEquals(View.VISIBLE, page.findViewById(R.id.xlx_voice_layout_promotion).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.xlx_voice_layout_trolley).getVisibility());
        play(4_000);
        // Buy-button animator type 1: the name gives way to the feature bar.
        assertEquals(View.GONE, page.findViewById(R.id.xlx_voice_tv_goods_name).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.xlx_voice_tv_goods_name2).getVisibility());
        play(1_000);
        // Play type 1: at the end the video stays, with skip and no countdown.
        assertNull(shadowOf(page).peekNextStartedActivity());
        assertEquals(View.GONE, page.findViewById(R.id.xlx_voice_tv_count_down).getVisibility());
        assertEquals(View.VISIBLE, skip.getVisibility());
    }

    /** Skip leads to the landing; buying opens the shop's URL, or its app with the URL copied, or the market; replay plays again. */
    @Test
    public void skipLeadsToTheLandingWhoseBuyOpensTheShopAndReplayReturns() throws Exception {
        SpeechVoiceTiktokMallIntroduceActivity page = videoPage(mallAd("log-buy", "pageCloseShowTime:5,pageType:1,buyUrlType:2"));
        play(1_000);
        // The video page's buy bar opens the shop straight away; the app is not installed: its tip, then the market.
        page.findViewById(R.id.xlx_voice_layout_buy).performClick();
        assertEquals("Install the shop", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.example.shop", shadowOf(page).getNextStartedActivity().getData().toString());
        Voice.await(() -> VoiceBackend.FORMS.containsKey("/v1/ad/app-info-report"));
        assertEquals("3", VoiceBackend.FORMS.get("/v1/ad/app-info-report").get("data").replaceAll(".*\"fromPage\":\"(\\d)\".*", "$1"));

        play(2_100);
        page.findViewById(R.id.xlx_voice_tv_skip).performClick();
        Activity landing = landing(page, SpeechVoiceTiktokMallLandingActivity.class);
        // With the shop app installed, buy opens it and leaves the goods' URL on the clipboard.
        Voice.install("com.example.shop");
        landing.findViewById(R.id.xlx_voice_tv_go_tiktok).performClick();
        assertEquals("com.example.shop", shadowOf(landing).getNextStartedActivity().getComponent().getPackageName());
        ClipboardManager clipboard = (ClipboardManager) landing.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(SHOP, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Replay closes the landing with result 658; the video plays again, skip at once (the time already played counts).
        play(1_000);
        landing.findViewById(R.id.xlx_voice_tv_replay).performClick();
        assertTrue(landing.isFinishing());
        assertEquals(658, shadowOf(landing).getResultCode());
        shadowOf(page).receiveResult(new Intent(page, SpeechVoiceTiktokMallLandingActivity.class), 658, null);
        assertTrue(page.featureGroup);
        play(100);
        play(100);
        assertEquals(View.VISIBLE, page.findViewById(R.id.xlx_voice_tv_skip).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.xlx_voice_layout_promotion).getVisibility());
    }

    /** The landing's reward check: once the back button shows, the server grants a log id once; a rewarded tag is not asked again. */
    @Test
    public void theLandingsRewardCheckGrantsOnceAndRefusesAgain() throws Exception {
        Activity first = landingFor("log-reward-a", 3);
        View back = first.findViewById(R.id.xlx_voice_back);
        assertEquals(View.GONE, back.getVisibility());
        play(2_900);
        assertFalse(VoiceBackend.FORMS.containsKey("/v1/ad/landing-success"));
        play(100);
        assertEquals(View.VISIBLE, back.getVisibility());
        Voice.await(() -> rewards.size() == 1);
        assertEquals("open-log-reward-a 2.5 1 false", rewards.get(0));

        // The same ad again: its tag was rewarded, so the server is not asked.
        VoiceBackend.FORMS.clear();
        landingFor("log-reward-a", 0);
        assertFalse(VoiceBackend.FORMS.containsKey("/v1/ad/landing-success"));

        // Another ad is granted; the first one, asked again, is refused: no reward, the stored tag stays.
        landingFor("log-reward-b", 0);
        Voice.await(() -> rewards.size() == 2);
        VoiceBackend.FORMS.clear();
        landingFor("log-reward-a", 0);
        Voice.await(() -> VoiceBackend.FORMS.containsKey("/v1/ad/landing-success"));
        play(500);
        Thread.sleep(200);
        play(500);
        assertEquals(2, rewards.size());
        assertEquals("log-reward-b", SpStorage.getPrefs().getString("speech_reward_tag_id", ""));
    }

    /** A landing started for an ad without goods info opens with its layout as laid out; its replay still returns. */
    @Test
    public void aLandingForAnAdWithoutGoodsOpensAsLaidOut() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeechVoiceTiktokMallPopupLandingActivity.class)
                .putExtra("data", Voice.ad("{adId:'ad8',logId:'log-bare',advertType:'2'}"));
        Activity landing = Robolectric.buildActivity(SpeechVoiceTiktokMallPopupLandingActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, landing.findViewById(R.id.xlx_voice_back).getVisibility());
        play(1_000);
        landing.findViewById(R.id.xlx_voice_tv_replay).performClick();
        assertEquals(658, shadowOf(landing).getResultCode());
        assertTrue(landing.isFinishing());
    }

    /** A landing page started as the goods video starts it, for an ad whose back button shows after the given seconds. */
    private static Activity landingFor(String logId, int closeShowTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeechVoiceTiktokMallPopupLandingActivity.class)
                .putExtra("data", mallAd(logId, "pageCloseShowTime:" + closeShowTime));
        return Robolectric.buildActivity(SpeechVoiceTiktokMallPopupLandingActivity.class, intent).setup().get();
    }
}
