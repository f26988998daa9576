package com.meltara.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.listener.BaseAdActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoicePictureFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSoundFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.speech.ui.playback.AdPageNavigator;

/** Listening to the ad: the full-screen sound and picture pages and the slogan's entry page. */
@RunWith(RobolectricTestRunner.class)
public class VoiceListenTest {
    private static final String AUDIO = "http://127.0.0.1:18080/static/voice_ad.wav";
    private final IAudioStrategy audio = AudioPlayManager.getAudioStrategy();

    @Before
    public void setUp() throws Exception {
        Voice.setUp();
        // The SDK's one player starts afresh, as in a new process.
        AudioPlayManager.getAudioStrategy().release(RuntimeEnvironment.getApplication());
        // Ten seconds of the ad's spoken introduction.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        // The device plays media at half its volume.
        AudioManager manager = audioManager();
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
    }

    /** An audio ad of ten seconds with two timed entries; the skip/close label (closeType) shows after the second second. */
    private static SingleAdDetailResult ad(String kind, int readFirst, int closeType) {
        return Voice.ad("{adId:'ad9',logId:'log9',adName:'Game',adContent:'A game',advertType:'1',sloganType:1,"
                + "readFirst:" + readFirst + "," + kind + ",packetImgList:['','']," + "advertVoiceIntroduce:{audio:'" + AUDIO
                + "',duration:10,infoList:[{timeLine:'0',text:'第一句'},{timeLine:'3',text:'第二句',switchImg:true}]},"
                + "playFirstShowClose:" + closeType + ",playFirstShowCloseTime:2,voicePlayTips:{tips:'秒后可领奖励',tipsBold:''},"
                + "duplicatesExcludeQuestion:{show:false},landingBackShow:{downloadText:'下载游戏'},"
                + "advertAppInfo:{hasAdvertAppInfo:false,adAppInfoShowType:''}}");
    }

    /** Routes the ad as a finished page pageCount would, and opens the page it leads to. */
    private static Activity route(SingleAdDetailResult ad, int pageCount, Class<?> expected) {
        Activity before = Robolectric.buildActivity(Activity.class).setup().get();
        AdPageNavigator.startNextPage(before, ad, null, null, null, pageCount);
        Intent intent = shadowOf(before).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    /** Plays on until the audio has reached ms. */
    private void playTo(long ms) {
        for (int i = 0; audio.getCurrentPosition() < ms; i++) {
            if (i > 2_000) throw new AssertionError("the audio stands at " + audio.getCurrentPosition());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static AudioManager audioManager() {
        return (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    }

    /** The full-screen sound page plays the ad with its countdown, intro texts and skip label, and its end routes on. */
    @Test
    public void theSoundPagePlaysTheAdToItsEndThenRoutesOn() throws Exception {
        Activity page = route(ad("introduceFullScreen:true", 1, 2), 1, SpeechVoiceSoundFullActivity.class);
        assertEquals(AUDIO, audio.getCurrentPlayUrl());
        assertEquals("第一句", text(page, R.id.xlx_voice_tv_intro));
        View skip = page.findViewById(R.id.xlx_voice_tv_count_down_close);
        assertEquals(View.GONE, skip.getVisibility());
        // The over page names the download button.
        Voice.await(() -> ((BaseAdActivity) page).overPageResult != null);
        assertEquals("立即下载", text(page, R.id.xlx_voice_tv_download));

        playTo(3_500);
        // Whole seconds left of ten; the second entry is due at 3 s; the skip shows once past 2 s.
        assertEquals("6秒后可领奖励", text(page, R.id.xlx_voice_tv_count_down));
        assertEquals("第二句", text(page, R.id.xlx_voice_tv_intro));
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(" | 跳过", text(page, R.id.xlx_voice_tv_count_down_close));

        Voice.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertTrue(audio.getCurrentPosition() >= 10_000);
        // The second page shown: the landing follows (web location for this ad kind), and this page closes.
        assertEquals(SpeechWebLocationActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.xlx_voice_tv_count_down).getVisibility());
    }

    /** The skip label: type 2 stops the audio and routes on as skipped; type 1 closes every page of the ad. */
    @Test
    public void skipRoutesOnAsSkippedAndCloseEndsTheAd() throws Exception {
        // Listening first (readFirst 0): after it comes the reading page.
        Activity page = route(ad("introduceFullScreen:true", 0, 2), 0, SpeechVoiceSoundFullActivity.class);
        playTo(3_100);
        page.findViewById(R.id.xlx_voice_tv_count_down_close).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SpeechVoiceSloganReadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("userClickSkip", false));
        assertEquals(2, next.getIntExtra("EXTRA_PAGE_COUNT", 0));
        long stoppedAt = audio.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(audio.getCurrentPosition() <= stoppedAt);

        Activity closing = route(ad("introduceFullScreen:true", 0, 1), 0, SpeechVoiceSoundFullActivity.class);
        playTo(3_100);
        assertEquals(" | 关闭", text(closing, R.id.xlx_voice_tv_count_down_close));
        closing.findViewById(R.id.xlx_voice_tv_count_down_close).performClick();
        assertTrue(closing.isFinishing());
        assertEquals(null, shadowOf(closing).getNextStartedActivity());
    }

    /** On a muted device the page asks to raise the volume: confirming raises it to 30% and plays; the end puts it back. */
    @Test
    public void aMutedDeviceIsAskedToRaiseTheVolumeForTheAd() throws Exception {
        AudioManager manager = audioManager();
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        Activity page = route(ad("introduceFullScreen:true", 1, 2), 1, SpeechVoiceSoundFullActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("调节音量", ((TextView) dialog.findViewById(R.id.xlx_voice_tv_title)).getText().toString());
        assertEquals(null, audio.getCurrentPlayUrl());

        dialog.findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        int max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals((int) (max * 0.3f), manager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(AUDIO, audio.getCurrentPlayUrl());
        Voice.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(0, manager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** The volume raised for the ad is put back also when the page closes before the ad's end. */
    @Test
    public void closingThePageMidAdPutsTheVolumeBack() throws Exception {
        AudioManager manager = audioManager();
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        Activity page = route(ad("introduceFullScreen:true", 1, 2), 1, SpeechVoiceSoundFullActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.xlx_voice_tv_confirm).performClick();
        playTo(3_000);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(page);
        assertEquals(0, manager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** The picture page (showType 3) counts plain seconds; an entry asking the question pauses the ad until it is answered. */
    @Test
    public void thePicturePagePausesForTheQuestionThenRoutesOn() throws Exception {
        SingleAdDetailResult ad = ad("showType:3", 1, 2);
        ad.advertVoiceIntroduce.infoList.get(1).showDuplicatesExcludeQuestion = true;
        ad.duplicatesExcludeQuestion = Voice.ad("{duplicatesExcludeQuestion:{show:true,questionType:1,question:'装过吗？',"
                + "answers:[{key:1,text:'装过'},{key:2,text:'没装过'}]}}").duplicatesExcludeQuestion;
        Activity page = route(ad, 1, SpeechVoicePictureFullActivity.class);
        playTo(1_500);
        assertEquals("8S", text(page, R.id.xlx_voice_tv_count_down));

        playTo(3_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog question = ShadowDialog.getLatestDialog();
        assertNotNull(question);
        assertTrue(question.isShowing());
        long pausedAt = audio.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(pausedAt, audio.getCurrentPosition());

        question.dismiss();
        Voice.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertTrue(page.isFinishing());
    }

    /** The slogan's entry page: the record button turns in, then SloganSkipStep opens the ad's first page (the reading). */
    @Test
    public void theEntryPageTurnsInThenSkipsToTheReading() {
        SingleAdDetailResult ad = ad("showType:1", 1, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeechVoiceEnterSloganActivity.class).putExtra("data", ad);
        Activity page = Robolectric.buildActivity(SpeechVoiceEnterSloganActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View voice = page.findViewById(R.id.xlx_voice_iv_voice);
        assertEquals(View.VISIBLE, voice.getVisibility());
        assertEquals(0f, voice.getRotationX(), 0.01f);
        assertEquals(1f, page.findViewById(R.id.xlx_voice_tv_content).getAlpha(), 0.01f);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SpeechVoiceSloganReadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("EXTRA_PAGE_COUNT", 0));
        assertTrue(page.isFinishing());
    }
}
