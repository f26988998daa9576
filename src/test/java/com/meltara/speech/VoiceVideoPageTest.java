package com.meltara.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceVideoFullActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.speech.ui.playback.AdPageNavigator;

/** The voice SDK's video ad page, reached as AdPageNavigator starts it after the reading. */
@RunWith(RobolectricTestRunner.class)
public class VoiceVideoPageTest {
    private static final String VIDEO = "http://127.0.0.1:18080/static/voice_ad.mp4";

    @Before
    public void setUp() throws Exception {
        Voice.setUp();
        // A ten-second video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(10_000, 0));
    }

    /** A video ad (showType 2, full screen) whose skip/close label type is closeType, shown from the fifth second. */
    private static Activity videoPage(int closeType) {
        SingleAdDetailResult ad = Voice.ad("{adId:'ad7',logId:'log7',adName:'Game',adContent:'A game',readFirst:1,"
                + "showType:2,advertVideoIntroduce:{showType:1,videoUrl:'" + VIDEO + "'},"
                + "playFirstShowClose:" + closeType + ",playFirstShowCloseTime:5,voicePlayTips:{tips:'秒后可领奖励',tipsBold:''},"
                + "duplicatesExcludeQuestion:{show:false},landingBackShow:{downloadText:'立即下载'},"
                + "advertAppInfo:{hasAdvertAppInfo:false,adAppInfoShowType:''}}");
        Activity reading = Robolectric.buildActivity(Activity.class).setup().get();
        AdPageNavigator.startNextPage(reading, ad, null, null, null, 1);
        Intent intent = shadowOf(reading).getNextStartedActivity();
        assertEquals(SpeechVoiceVideoFullActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SpeechVoiceVideoFullActivity.class, intent).setup().get();
    }

    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The video plays with its countdown; skip shows only after the minimum, and skipping goes on to the next page. */
    @Test
    public void theVideoPlaysCountsDownAndSkipLeadsOn() {
        Activity page = videoPage(2);
        assertEquals("立即下载", text(page, R.id.xlx_voice_tv_download));
        // Whole seconds left, rounded down: 8.95 s shows as 8.
        play(1_050);
        assertEquals("8秒后可领奖励", text(page, R.id.xlx_voice_tv_count_down));
        View skip = page.findViewById(R.id.xlx_voice_tv_count_down_close);
        play(4_500);
        // At 5.5 s the skip is still hidden: it shows only once a whole second past the minimum has played.
        assertEquals(View.GONE, skip.getVisibility());
        play(600);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(" | 跳过", text(page, R.id.xlx_voice_tv_count_down_close));
        assertEquals("3秒后可领奖励", text(page, R.id.xlx_voice_tv_count_down));
        assertNull(shadowOf(page).peekNextStartedActivity());

        skip.performClick();
        assertNotNull(shadowOf(page).getNextStartedActivity());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.xlx_voice_tv_count_down).getVisibility());
        assertEquals(View.GONE, skip.getVisibility());
    }

    /** A close label (type 1) ends the ad's pages instead of going on; a video that plays to its end goes on by itself. */
    @Test
    public void closeEndsThePagesAndTheEndOfTheVideoLeadsOn() {
        Activity closed = videoPage(1);
        play(6_100);
        assertEquals(" | 关闭", text(closed, R.id.xlx_voice_tv_count_down_close));
        closed.findViewById(R.id.xlx_voice_tv_count_down_close).performClick();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());

        Activity watched = videoPage(1);
        play(10_100);
        assertNotNull(shadowOf(watched).getNextStartedActivity());
    }
}
