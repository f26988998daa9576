package com.meltara.speech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

import app.speech.ui.playback.AdPageNavigator;

/** The new-user guide on the reading page's record button (GuideFlow), when the page config asks for it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceGuideTest {
    /** The guide's three audios: the stand-in's short WAV, told apart by a query. */
    private static final String AUDIO = "http://127.0.0.1:18080/static/voice_ad.wav";
    private static final String START = AUDIO + "?guide=start";
    private static final String FIRST = AUDIO + "?guide=first";
    private static final String SECOND = AUDIO + "?guide=second";
    private final IAudioStrategy audio = AudioPlayManager.getAudioStrategy();
    private Activity page;

    @Before
    public void setUp() throws Exception {
        Application app = Voice.setUp();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 3);
                SystemClock.sleep(5);
                return sizeInBytes;
            }
        });
        for (String url : new String[]{START, FIRST, SECOND}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
        // The reading page after the listening page (readFirst 0), routed on with a config that turns the guide on.
        PageConfig config = GsonHolder.gson.fromJson("{spotVoice:{microphoneHoldTime:2, showNewUserGuide:true},"
                + " useServiceGuideStartAudio:true, useServiceGuideFirstStepAudio:true, useServiceGuideSecondStepAudio:true}", PageConfig.class);
        Activity listening = Robolectric.buildActivity(Activity.class).setup().get();
        AdPageNavigator.startNextPage(listening, Voice.ad("{adId:'8', logId:'log8', advertType:'1', readFirst:0, sloganType:1,"
                + " showType:1, adContent:'读一句口令领奖励', advertAppInfo:{hasAdvertAppInfo:false},"
                + " startGuideAudio:'" + START + "', firstStepGuideAudio:'" + FIRST + "', secondStepGuideAudio:'" + SECOND + "',"
                + " text:{waiting:'按住按钮，读出口令', verify:'正在验证…', success:'朗读成功', reading:'请读出口令', failed:'口令不对'}}"),
                config, null, null, 1);
        Intent intent = shadowOf(listening).getNextStartedActivity();
        assertEquals(SpeechVoiceSloganReadActivity.class.getName(), intent.getComponent().getClassName());
        page = Robolectric.buildActivity(SpeechVoiceSloganReadActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    private int shown(int id) {
        return page.findViewById(id).getVisibility();
    }

    private String tip() {
        return ((TextView) page.findViewById(R.id.xlx_voice_tv_ad_tip)).getText().toString();
    }

    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        page.findViewById(R.id.xlx_voice_iv_voice).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    /** Lets go of the held button: the guide's ask to read hides, and the reading is matched and leads on as before. */
    private void letGoAndRead() throws Exception {
        // The recorder runs on its own thread: give it a moment of real time to record.
        Thread.sleep(100);
        touch(MotionEvent.ACTION_UP);
        assertEquals(View.INVISIBLE, shown(R.id.xlx_voice_guide_voice_hint));
        Voice.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("朗读成功", tip());
    }

    /** The guide plays its start, first and second step beside the waiting reading, ends with its close button; then the reading runs as before. */
    @Test
    public void theGuideTalksThroughItsStepsThenTheReadingGoesOn() throws Exception {
        assertEquals(START, audio.getCurrentPlayUrl());
        assertEquals(View.VISIBLE, shown(R.id.xlx_voice_guide_start));
        assertEquals(View.VISIBLE, shown(R.id.xlx_voice_guide_start_tip));
        assertEquals("按住按钮，读出口令", tip());

        Voice.await(() -> FIRST.equals(audio.getCurrentPlayUrl()));
        assertEquals(View.INVISIBLE, shown(R.id.xlx_voice_guide_start));
        assertEquals(View.VISIBLE, shown(R.id.xlx_voice_guide_mask));
        assertEquals(View.VISIBLE, shown(R.id.xlx_voice_guide_step_one));
        assertEquals(View.VISIBLE, shown(R.id.xlx_voice_guide_step_one_hint));

        Voice.await(() -> SECOND.equals(audio.getCurrentPlayUrl()));
        assertEquals(View.INVISIBLE, shown(R.id.xlx_voice_guide_step_one));
        assertEquals(View.VISIBLE, shown(R.id.xlx_voice_guide_step_two));
        assertEquals(View.VISIBLE, shown(R.id.xlx_voice_guide_step_two_hint));

        Voice.await(() -> shown(R.id.xlx_voice_guide_close) == View.VISIBLE);
        assertEquals(View.VISIBLE, shown(R.id.xlx_voice_guide_end));
        assertEquals(View.INVISIBLE, shown(R.id.xlx_voice_guide_step_two_hint));
        page.findViewById(R.id.xlx_voice_guide_close).performClick();
        assertEquals(View.INVISIBLE, shown(R.id.xlx_voice_guide_step_two));
        assertEquals(View.INVISIBLE, shown(R.id.xlx_voice_guide_mask));
        assertEquals(View.INVISIBLE, shown(R.id.xlx_voice_guide_close));

        touch(MotionEvent.ACTION_DOWN);
        assertEquals("请读出口令", tip());
        // While the button is held, the guide asks for the reading.
        assertEquals(View.VISIBLE, shown(R.id.xlx_voice_guide_voice_hint));
        letGoAndRead();
    }

    /** Pressing the button while the guide talks ends the guide: its audio stops and no later step follows. */
    @Test
    public void pressingTheButtonEndsTheGuideAtOnce() throws Exception {
        touch(MotionEvent.ACTION_DOWN);
        assertEquals(View.INVISIBLE, shown(R.id.xlx_voice_guide_start));
        assertEquals(View.VISIBLE, shown(R.id.xlx_voice_guide_voice_hint));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(START, audio.getCurrentPlayUrl());
        assertEquals(View.INVISIBLE, shown(R.id.xlx_voice_guide_step_one));
        letGoAndRead();
    }
}
