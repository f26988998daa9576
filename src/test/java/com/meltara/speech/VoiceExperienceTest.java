package com.meltara.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.meltara.speech.dialog.ExperienceGuideDialog;
import com.meltara.speech.dialog.TaskCompleteDialog;
import com.meltara.speech.download.SpStorage;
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

/** Voice SDK part 3, job 3: try the advertised app for N seconds (the multiple-reward landing). */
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
}
