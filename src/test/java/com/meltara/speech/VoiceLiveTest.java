package com.meltara.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.dialog.LiveVideoRewardDialog;
import com.meltara.speech.listener.RetryPage;
import com.meltara.speech.listener.VideoPlayListener;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle1Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle3Activity;
import com.meltara.speech.voicereadsdk.ui.dialog.LiveAdSuccessDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.speech.ui.playback.AdPageNavigator;
import backend.VoiceBackend;

/** Voice SDK: the live-stream pages, reached as AdPageNavigator routes a live ad. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLiveTest {
    private static final String STREAM = "http://127.0.0.1:18080/static/live.mp4";
    /** A live-stream ad (mode 11) in the given style, paying "100金币" at ecpm 1.5. */
    private static final String LIVE = "{adId:'live%1$s',logId:'logLive%1$s',readFirst:1,advertType:'1',mode:11,"
            + "livePageShowModel:%1$s,packageName:'com.example.game',icpmOne:1.5,rewardMap:{'1.5':{rewardCount:100,rewardName:'金币'}}}";
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final List<ActivityController<?>> pages = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Voice.setUp();
        // The stream plays a minute.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        SpeechVoiceManager.getVoiceManager().showVoiceAd(Robolectric.buildActivity(Activity.class).setup().get(), new VoiceAdListener() {
            public void onAdShow() {}
            public void onAdClose() {}
            public void onAdError(int errorCode) {}
            public void onRewardVerify(String logId, float amount, int rewardType, boolean multiple) {
                heard.add("reward " + logId + " " + amount);
            }
        });
    }

    /** The pages end as they would on leaving: their polls and players stop before the next test. */
    @After
    public void tearDown() {
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy();
        }
    }

    /** The page routing opens for the ad, started from the page before it. */
    private <T extends Activity> ActivityController<T> route(String json, Class<T> expected) {
        Activity before = Robolectric.buildActivity(Activity.class).setup().get();
        AdPageNavigator.startNextPage(before, Voice.ad(json), null, null, null, 1);
        Intent intent = shadowOf(before).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> page = Robolectric.buildActivity(expected, intent).setup();
        pages.add(page);
        return page;
    }

    /** A live page with its over page loaded from the stand-in. */
    private <T extends RetryPage> T livePage(int style, Class<T> expected) throws InterruptedException {
        T page = route(String.format(LIVE, style), expected).get();
        Voice.await(() -> page.overPageResult != null);
        return page;
    }

    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String messages(RetryPage page) {
        StringBuilder all = new StringBuilder();
        for (Object item : page.commentAdapter.items) {
            all.append(((LiveVideoDataInfo.ImListDTO) item).getMsg()).append('|');
        }
        return all.toString();
    }

    /** Routing a live ad (mode 11) opens its page: the room, the stream's countdown, the comments polled oldest first, the card growing. */
    @Test
    public void routingALiveAdOpensItsPageWithTheStreamAndPolledComments() throws Exception {
        SpeechVoiceLiveVideoStyle1Activity page = livePage(1, SpeechVoiceLiveVideoStyle1Activity.class);
        assertEquals("成语题库直播间", text(page, R.id.xlx_voice_tv_live_name));
        assertEquals("立即下载", text(page, R.id.xlx_voice_tv_download));
        // The countdown follows the stream (the reward after 30 s of it); the card has grown (120 dp to 355 dp) with its download button.
        play(200);
        int left = Integer.parseInt(text(page, R.id.xlx_voice_tv_count_down).replace("s后领奖", ""));
        play(12_000);
        // The second the stream's position falls in may shift by one under load.
        int now = Integer.parseInt(text(page, R.id.xlx_voice_tv_count_down).replace("s后领奖", ""));
        assertTrue(now + " after " + left, Math.abs(left - 12 - now) <= 1);
        assertEquals(355, page.videoContainer.getLayoutParams().width);
        assertEquals(1f, page.bottomView.getAlpha(), 0f);
        assertEquals(0f, page.tvHint.getAlpha(), 0f);
        Voice.await(() -> page.commentAdapter.getItemCount() >= 3);
        assertTrue(messages(page).startsWith("欢迎来到直播间|这个游戏好玩吗？|已经下载了|"));
        assertTrue(text(page, R.id.xlx_voice_tv_watch_count).endsWith("人观看"));
        // A viewer's comment (type 1) reads "nickname：message"; the host's is tagged " name " and two spaces.
        BaseRecyclerAdapter.BaseViewHolder2 row = (BaseRecyclerAdapter.BaseViewHolder2) page.commentAdapter.onCreateViewHolder(page.commentList, 0);
        page.commentAdapter.onBindViewHolder(row, 1);
        assertEquals("小明：这个游戏好玩吗？", ((TextView) row.getView(R.id.xlx_voice_tv_comment)).getText().toString());
        page.commentAdapter.onBindViewHolder(row, 0);
        assertEquals(" 主播   欢迎来到直播间", ((TextView) row.getView(R.id.xlx_voice_tv_comment)).getText().toString());
    }

    /** A common word from the popup, and a typed comment, are sent to the room and come back in the comments. */
    @Test
    public void sendingACommonWordPostsItAndItJoinsTheComments() throws Exception {
        SpeechVoiceLiveVideoStyle3Activity page = livePage(3, SpeechVoiceLiveVideoStyle3Activity.class);
        // (Clicks count after 800 ms since the last.)
        play(1_000);
        page.findViewById(R.id.xlx_voice_tv_common_words).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        play(100);
        RecyclerView words = popup.getContentView().findViewById(R.id.xlx_voice_rv_common_words);
        assertEquals("主播好！", ((TextView) words.getChildAt(0).findViewById(R.id.xlx_voice_tv_word)).getText().toString());
        words.getChildAt(0).findViewById(R.id.xlx_voice_tv_send).performClick();
        assertFalse(popup.isShowing());
        Voice.await(() -> VoiceBackend.FORMS.containsKey("/v1/live/send-im-msg"));
        assertTrue(VoiceBackend.FORMS.get("/v1/live/send-im-msg").get("data").contains("\"msg\":\"主播好！\""));
        Voice.await(() -> messages(page).contains("|主播好！|"));

        // An empty box sends nothing; a typed comment is sent and the box cleared.
        VoiceBackend.FORMS.clear();
        page.submitInputText();
        page.inputEdit.setText("来了");
        play(1_000);
        page.findViewById(R.id.xlx_voice_tv_send).performClick();
        assertEquals("", page.inputEdit.getText().toString());
        Voice.await(() -> VoiceBackend.FORMS.containsKey("/v1/live/send-im-msg"));
        assertTrue(VoiceBackend.FORMS.get("/v1/live/send-im-msg").get("data").contains("\"msg\":\"来了\""));
    }

    /** Past the request time the stay check passes: onRewardVerify, the reward dialog, which closes itself after 3 s. */
    @Test
    public void theStayCheckGrantsTheRewardAfterTheRequestTime() throws Exception {
        SpeechVoiceLiveVideoStyle3Activity page = livePage(3, SpeechVoiceLiveVideoStyle3Activity.class);
        play(30_100);
        // Not before the position is past 30 s.
        assertEquals("0s后领奖", text(page, R.id.xlx_voice_tv_count_down));
        assertEquals(View.GONE, page.closeButton.getVisibility());
        play(1_000);
        // The stream's position may fall a second behind under load (see above): wait for it, same label.
        Voice.await(() -> "已获得奖励".equals(text(page, R.id.xlx_voice_tv_count_down)));
        assertEquals(View.VISIBLE, page.closeButton.getVisibility());
        Voice.await(() -> !heard.isEmpty());
        assertEquals("[reward logLive3 1.5]", heard.toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LiveVideoRewardDialog && dialog.isShowing());
        assertEquals("100金币", ((LiveVideoRewardDialog) dialog).rewardText.getText().toString());
        play(3_100);
        assertFalse(dialog.isShowing());
    }

    /** A failing stream is asked again three times, then the error dialog; its retry starts the count afresh. */
    @Test
    public void aFailingStreamIsRetriedThreeTimesThenTheErrorDialogRetries() throws Exception {
        SpeechVoiceLiveVideoStyle3Activity page = livePage(3, SpeechVoiceLiveVideoStyle3Activity.class);
        VideoPlayListener player = new VideoPlayListener(page);
        for (int i = 1; i <= 3; i++) {
            player.playEnd(1);
            assertEquals(i, page.retryCount);
        }
        assertEquals(null, page.alertDialog);
        player.playEnd(1);
        assertTrue(page.alertDialog.isShowing());
        assertEquals("播放失败", page.alertDialog.titleView.getText().toString());
        page.alertDialog.confirmView.performClick();
        assertFalse(page.alertDialog.isShowing());
        assertEquals(1, page.retryCount);
        // With the network down the dialog comes at once.
        RetryPage.setNetworkOk(page, false);
        player.playEnd(1);
        assertTrue(page.alertDialog.isShowing());
        assertEquals(1, page.retryCount);
    }

    /** Style 2: each tap floats a heart, which goes when its animation ends; the likes are counted with their combo. */
    @Test
    public void likesFloatHeartsAndStyle2CountsThem() throws Exception {
        SpeechVoiceLiveVideoStyle2Activity page = livePage(2, SpeechVoiceLiveVideoStyle2Activity.class);
        page.findViewById(R.id.root_layout).performClick();
        page.findViewById(R.id.root_layout).performClick();
        assertEquals(2, page.loveLayout.getChildCount());
        assertEquals("2", text(page, R.id.xlx_voice_tv_love_number));
        play(3_000);
        assertEquals(0, page.loveLayout.getChildCount());
        assertEquals("x2 ", text(page, R.id.xlx_voice_tv_coin_count));
    }

    /** A live ad (advertType 5) opens its room; back from it the stay check passes: onRewardVerify and the reward page, whose button ends the pages. */
    @Test
    public void aLiveAdOpensItsRoomAndTheStayCheckGrantsTheReward() throws Exception {
        ActivityController<SpeechVoiceLiveAdActivity> controller = route("{adId:'live5',logId:'logLive5',openLogId:'open5',"
                + "readFirst:1,advertType:'5',adName:'Game',adContent:'Live now',icpmOne:1.5,rewardMap:{'1.5':{rewardCount:100,rewardName:'金币'}},"
                + "advertLive:{liveLink:'https://live.example/room/5',unInstallTips:'请先安装',packageNames:['com.example.live'],"
                + "durationTip:'再看${duration}秒领奖励'}}", SpeechVoiceLiveAdActivity.class);
        SpeechVoiceLiveAdActivity page = controller.get();
        assertEquals("Game", text(page, R.id.xlx_voice_tv_ad_name));
        play(1_000);
        page.findViewById(R.id.xlx_voice_tv_go_live).performClick();
        assertEquals("https://live.example/room/5", shadowOf(page).getNextStartedActivity().getDataString());
        Voice.await(() -> VoiceBackend.FORMS.containsKey("/v1/ad/app-info-report"));
        controller.pause().resume();
        Voice.await(page::isFinishing);
        assertEquals("[reward open5 1.5]", heard.toString());
        Intent success = shadowOf(page).getNextStartedActivity();
        LiveAdSuccessDialog reward = Robolectric.buildActivity(LiveAdSuccessDialog.class, success).setup().get();
        assertEquals("100金币", text(reward, R.id.xlx_voice_tv_reward));
        reward.findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertTrue(reward.isFinishing());
    }
}
