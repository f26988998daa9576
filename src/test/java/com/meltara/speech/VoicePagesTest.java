package com.meltara.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.presenter.VoiceAudioActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdPluginLoadListener;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSloganIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.speech.ui.playback.AdPageNavigator;
import backend.VoiceBackend;

/** The voice SDK's pages, each reached as AdPageNavigator starts it from a shown ad. */
@RunWith(RobolectricTestRunner.class)
public class VoicePagesTest {
    private Application app;
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = Voice.setUp();
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    /** Loads and shows the stand-in's ad from a host Activity and opens the page it leads to. */
    private Activity firstPage() throws Exception {
        AtomicBoolean loaded = new AtomicBoolean();
        SpeechVoiceManager manager = SpeechVoiceManager.getVoiceManager();
        manager.getSingleAdDetail(new AdSlot("res1", "user1", "media1", "nick"), "", new VoiceAdPluginLoadListener() {
            public void onAdLoadSuccess(float playTime, float minPlayTime, float rewardRule, int conversionStatus, int conversionMoney) {
                loaded.set(true);
            }

            public void onAdLoadError(int code, String message) {
            }
        });
        Voice.await(loaded::get);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        manager.showVoiceAd(host, new VoiceAdListener() {
            public void onAdShow() {
            }

            public void onAdClose() {
            }

            public void onAdError(int errorCode) {
                heard.add("error " + errorCode);
            }

            public void onRewardVerify(String logId, float amount, int rewardType, boolean multiple) {
                heard.add("reward " + amount);
            }
        });
        Intent intent = shadowOf(host).getNextStartedActivity();
        Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** The microphone hears 16-bit samples of this value, at about real pace. */
    private static void microphone(byte sample) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, sample);
                SystemClock.sleep(5);
                return sizeInBytes;
            }
        });
    }

    private static String tip(Activity page) {
        return ((TextView) page.findViewById(R.id.xlx_voice_tv_ad_tip)).getText().toString();
    }

    /** Holds the record button for a moment, then lets go. */
    private static void read(Activity page) throws InterruptedException {
        View button = page.findViewById(R.id.xlx_voice_iv_voice);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("请读出口令", tip(page));
        Thread.sleep(100);
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The slogan read aloud is recorded, uploaded and matched; a match leads to the ad's next page. */
    @Test
    public void readingTheSloganAloudMatchesAndLeadsOn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        microphone((byte) 3);
        Activity page = firstPage();
        assertEquals(SpeechVoiceSloganReadActivity.class, page.getClass());
        SingleAdDetailResult ad = page.getIntent().getParcelableExtra("data");
        assertEquals("按住按钮，读出口令", tip(page));

        read(page);
        Voice.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The recording went up as a multipart file with the ad's log id, then its text was matched.
        assertEquals(ad.logId, VoiceBackend.FORMS.get("/v1/ad/upload-new").get("logId"));
        assertEquals("1", VoiceBackend.FORMS.get("/v1/ad/upload-new").get("sound"));
        assertTrue(VoiceBackend.FORMS.get("/v1/ad/voice-check").get("data").contains("\"voiceContent\":\"读一句口令领奖励\""));
        assertEquals("朗读成功", tip(page));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("EXTRA_PAGE_COUNT", 0));
        assertEquals("[]", heard.toString());
    }

    /** A silent reading does not match: its tip shows, the error is reported once, and the button is ready again. */
    @Test
    public void aSilentReadingShowsTheMismatchTipAndReportsTheError() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        microphone((byte) 0);
        Activity page = firstPage();
        read(page);
        Voice.await(() -> !heard.isEmpty());
        Voice.await(() -> "口令不对，请再读一次".equals(tip(page)));
        assertEquals("[error 9001]", heard.toString());
        Voice.await(() -> VoiceBackend.FORMS.containsKey("/v1/device/error"));
        assertTrue(VoiceBackend.FORMS.get("/v1/device/error").get("data").contains("\"errorMsg\":\"9001\""));
        assertTrue(page.findViewById(R.id.xlx_voice_iv_voice).isEnabled());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    /** The page closes while the recognized reading is being matched: the answer that comes after leaves the closed page alone. */
    @Test
    public void aMatchAnsweredAfterThePageClosedLeavesItAlone() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity page = firstPage();
        SingleAdDetailResult ad = page.getIntent().getParcelableExtra("data");
        ((VoiceAudioActivity) page).voiceReadController.matchVoiceContent(ad, ad.adContent);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(page);
        Voice.await(() -> VoiceBackend.FORMS.containsKey("/v1/ad/voice-check"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        assertEquals("[]", heard.toString());
    }

    /** After the reading, the listening page plays the ad's introduction, then the routing goes on. */
    @Test
    public void theListeningPagePlaysTheAdThenLeadsOn() throws Exception {
        SingleAdDetailResult ad = firstPage().getIntent().getParcelableExtra("data");
        String audio = ad.advertVoiceIntroduce.audio;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity reading = Robolectric.buildActivity(Activity.class).setup().get();
        AdPageNavigator.startNextPage(reading, ad, null, null, null, 1);
        Intent intent = shadowOf(reading).getNextStartedActivity();
        assertEquals(SpeechVoiceSloganIntroduceActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(SpeechVoiceSloganIntroduceActivity.class, intent).setup().get();

        assertEquals(audio, AudioPlayManager.getAudioStrategy().getCurrentPlayUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.xlx_voice_layout_card).getVisibility());
        // The page goes on only when both the audio and the card's animation have ended.
        Voice.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertTrue(AudioPlayManager.getAudioStrategy().getCurrentPosition() >= 1000);
        assertEquals(View.VISIBLE, page.findViewById(R.id.xlx_voice_layout_listen).getVisibility());
    }

    /** Without the microphone, pressing the button opens the permission dialog, whose button asks for it. */
    @Test
    public void withoutTheMicrophoneTheDialogAsksForIt() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Activity page = firstPage();
        View button = page.findViewById(R.id.xlx_voice_iv_voice);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("麦克风授权", ((TextView) dialog.findViewById(R.id.xlx_voice_tv_title)).getText().toString());
        dialog.findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(!dialog.isShowing());
    }
}
