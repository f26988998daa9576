package com.meltara.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.dialog.DuplicatesExcludeQuestionDialog;
import com.meltara.speech.dialog.MultipleRewardScreenshotDialog;
import com.meltara.speech.dialog.PermissionAlertDialog;
import com.meltara.speech.dialog.ScreenshotFailureDialog;
import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.download.SpStorage;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.ScreenshotVerify;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceDuplicatesExcludeQuestionLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.Collections;

import app.speech.ui.playback.AdPageNavigator;
import backend.VoiceBackend;

/** Voice SDK: the screenshot task page, the fuzzy popup landing, the app-permission page and the duplicate-exclude landing. */
@RunWith(RobolectricTestRunner.class)
public class VoiceScreenshotTest {
    private static final String GUIDE = "{screenshotMantleGuide:{stepOneText:'Capture the sign-up page',stepOneAudio:'http://127.0.0.1:18080/static/one.wav',"
            + "stepTwoText:'Upload it',stepTwoAudio:'http://127.0.0.1:18080/static/two.wav'},"
            + "screenshotWait:{title:'Sent',tipsOne:'Checking',tipsTwo:'Please wait'},"
            + "screenshotFail:{title:'Not passed',btn:'Again',btnWithGuide:'See how'}}";
    private Application app;
    private Activity experience;

    @Before
    public void setUp() throws Exception {
        app = Voice.setUp();
        experience = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screenshot picked from the gallery goes to the check under the wait dialog; a passed one closes the page with RESULT_OK. */
    @Test
    public void pickedScreenshotPassesTheCheckAndClosesThePage() throws Exception {
        SpeechVoiceUploadPictureActivity page = uploadPage("{screenshotWait:{title:'Sent',tipsOne:'Checking',tipsTwo:'Please wait'}}", false);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertFalse(page.submitButton.isEnabled());
        pick(page, new byte[]{1, 2, 3});
        assertTrue(page.submitButton.isEnabled());

        page.submitButton.performClick();
        MultipleRewardScreenshotDialog wait = (MultipleRewardScreenshotDialog) ShadowDialog.getLatestDialog();
        assertEquals("Checking", wait.tipsOneView.getText().toString());
        Voice.await(page::isFinishing);
        assertFalse(wait.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("ad4", VoiceBackend.FORMS.get("/v1/ad/task-success-check").get("adId"));
    }

    /** A blank screenshot fails: the failure dialog, whose button (no guide) clears the picture for another try. */
    @Test
    public void failedScreenshotShowsTheFailureDialogThatClearsThePicture() throws Exception {
        SpeechVoiceUploadPictureActivity page = uploadPage("{screenshotFail:{title:'Not passed',btn:'Again'}}", false);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(page, new byte[16]);
        page.submitButton.performClick();
        Voice.await(() -> ShadowDialog.getLatestDialog() instanceof ScreenshotFailureDialog);
        ScreenshotFailureDialog failure = (ScreenshotFailureDialog) ShadowDialog.getLatestDialog();
        assertEquals("Again", failure.tvConfirm.getText().toString());
        assertEquals(View.INVISIBLE, failure.ivClose.getVisibility());

        idle();
        failure.tvConfirm.performClick();
        assertFalse(failure.isShowing());
        assertNull(page.selectedPicturePath);
        assertFalse(page.submitButton.isEnabled());
        assertFalse(page.isFinishing());

        // A failure that allows no other try closes the ad's pages.
        ScreenshotFailureDialog end = new ScreenshotFailureDialog(page, null, false);
        end.verify = GsonHolder.gson.fromJson("{errorType:2}", ScreenshotVerify.class);
        end.show();
        idle();
        end.tvConfirm.performClick();
        assertTrue(page.isFinishing());
    }

    /** The picker needs storage: without it the permission dialog asks and no gallery opens. */
    @Test
    public void pickerWithoutStorageAsksForIt() throws Exception {
        SpeechVoiceUploadPictureActivity page = uploadPage("{}", false);
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.uploadContainer.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionAlertDialog);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /**
     * The spoken guide (asked by the try-the-app page): step one, then step two with the upload box; a screenshot
     * sent while it speaks goes when it ends; a failure that allows another try offers the guide again; back
     * tells the try-the-app page the guide was shown.
     */
    @Test
    public void guidePlaysBothStepsAndTheFailureOffersItAgain() throws Exception {
        ExperienceAdvertPageInfo info = GsonHolder.gson.fromJson(GUIDE, ExperienceAdvertPageInfo.class);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(info.getScreenshotMantleGuide().getStepOneAudio()), new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(info.getScreenshotMantleGuide().getStepTwoAudio()), new ShadowMediaPlayer.MediaInfo(500, 0));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SpeechVoiceUploadPictureActivity page = uploadPage(GUIDE, true);
        assertEquals(View.INVISIBLE, page.uploadContainer.getVisibility());
        assertEquals("http://127.0.0.1:18080/static/one.wav", AudioPlayManager.getAudioStrategy().getCurrentPlayUrl());
        Voice.await(() -> page.uploadContainer.getVisibility() == View.VISIBLE);
        assertEquals("Upload it", page.stepTwoText.getText().toString());
        assertEquals("http://127.0.0.1:18080/static/two.wav", AudioPlayManager.getAudioStrategy().getCurrentPlayUrl());

        pick(page, new byte[16]);
        page.submitButton.performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof MultipleRewardScreenshotDialog);
        Voice.await(() -> ShadowDialog.getLatestDialog() instanceof ScreenshotFailureDialog);
        ScreenshotFailureDialog failure = (ScreenshotFailureDialog) ShadowDialog.getLatestDialog();
        assertEquals("See how", failure.tvConfirm.getText().toString());
        idle();
        failure.tvConfirm.performClick();
        assertTrue(page.guidePlaying);
        assertEquals("http://127.0.0.1:18080/static/one.wav", AudioPlayManager.getAudioStrategy().getCurrentPlayUrl());

        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertFalse(shadowOf(page).getResultIntent().getBooleanExtra("extra_need_show_raiders", true));
    }

    /**
     * The fuzzy popup landing (mode 6) shows the over page's button, which breathes until the download
     * moves (its progress then fills the button) and goes through the download's click: the installed app opens.
     */
    @Test
    public void fuzzyLandingButtonLeadsThroughTheDownload() throws Exception {
        SingleAdDetailResult ad = Voice.ad("{adId:'ad7',logId:'log7',advertType:'1',mode:6,adName:'Game',packageName:'com.example.fuzzy',"
                + "advertAppInfo:{hasAdvertAppInfo:false}}");
        SpeechVoicePopupFuzzyLandingActivity landing = routed(ad, SpeechVoicePopupFuzzyLandingActivity.class);
        assertEquals("立即下载", landing.downloadButton.getText().toString());
        assertTrue(landing.animationDisposable != null);

        // The downloader's progress (as VoiceDownloader reports it) fills the button and stops the breathing.
        landing.appDownloader.listeners.forEach(listener -> listener.onProgress(40));
        assertNull(landing.animationDisposable);
        assertEquals("40%", landing.downloadButton.getText().toString());

        ComponentName main = Voice.install("com.example.fuzzy");
        idle();
        landing.downloadButton.performClick();
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }

    /** The app-info page's link opens the permission page, which lists the app's permissions; back closes it. */
    @Test
    public void permissionPageListsTheAppsPermissions() throws Exception {
        SingleAdDetailResult ad = Voice.ad("{adId:'ad16',logId:'log16',adName:'Game',packageName:'com.example.perm',"
                + "advertAppInfo:{permissionList:[{name:'Camera',desc:'Takes photos'},{name:'Storage',desc:'Keeps files'}]}}");
        SpeechVoiceAppInfoActivity info = Robolectric.buildActivity(SpeechVoiceAppInfoActivity.class,
                new Intent(app, SpeechVoiceAppInfoActivity.class).putExtra("data", ad)).setup().get();
        info.findViewById(R.id.xlx_voice_tv_app_permission).performClick();
        SpeechVoiceAppPermissionActivity page = Robolectric.buildActivity(SpeechVoiceAppPermissionActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().visible().get();

        RecyclerView list = page.findViewById(R.id.xlx_voice_rv_permission);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        assertEquals("Storage", ((TextView) list.getChildAt(1).findViewById(R.id.xlx_voice_tv_permission_name)).getText().toString());
        assertEquals("Keeps files", ((TextView) list.getChildAt(1).findViewById(R.id.xlx_voice_tv_permission_introduce)).getText().toString());

        idle();
        page.findViewById(R.id.xlx_voice_iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    /** A multiple-reward ad whose app was installed before lands on the question; the answer saves the history and goes on. */
    @Test
    public void duplicateExcludeLandingAnswerSavesHistoryAndGoesOn() throws Exception {
        SpStorage.getPrefs().edit().putBoolean("duplicates_exclude_question", true).apply();
        SingleAdDetailResult ad = Voice.ad("{adId:'ad5',logId:'log5',tagId:'tag5',advertType:'3',advertAppInfo:{hasAdvertAppInfo:false},"
                + "duplicatesExcludeQuestion:{question:'Installed before?',questionType:1,closeType:0,answers:[{key:2,text:'No'}]}}");
        SpeechVoiceDuplicatesExcludeQuestionLandingActivity landing = routed(ad, SpeechVoiceDuplicatesExcludeQuestionLandingActivity.class);
        DuplicatesExcludeQuestionDialog question = (DuplicatesExcludeQuestionDialog) landing.questionDialog;
        assertTrue(question.isShowing());
        RecyclerView answers = question.recyclerView;
        answers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        answers.layout(0, 0, 480, 800);
        Voice.await(() -> answers.getChildCount() == 1);
        idle();
        answers.getChildAt(0).findViewById(R.id.xlx_voice_tv_question).performClick();

        Voice.await(() -> shadowOf(landing).peekNextStartedActivity() != null);
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(SpeechVoiceMultipleRewardLandingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(landing.isFinishing());
        Voice.await(() -> VoiceBackend.FORMS.containsKey("/v1/ad/save-history-install"));
        assertTrue(VoiceBackend.FORMS.get("/v1/ad/save-history-install").get("data").contains("\"historyInstall\":2"));
    }

    /** The page the routing opens after the ad's second page (its over page loaded), built from the routing's intent. */
    private static <T extends Activity> T routed(SingleAdDetailResult ad, Class<T> expected) throws InterruptedException {
        TestAdPage page = Voice.page(ad, 2);
        Voice.await(() -> page.overPage != null);
        page.stepSequencer.steps = Collections.singletonList(new AdPageNavigator(page, page, ad));
        page.stepSequencer.advance();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The screenshot page as the try-the-app page opens it (ExperienceActivity.openUploadPage), for its result. */
    private SpeechVoiceUploadPictureActivity uploadPage(String info, boolean showGuide) {
        Intent intent = new Intent(experience, SpeechVoiceUploadPictureActivity.class)
                .putExtra("data", Voice.ad("{adId:'ad4',logId:'log4',adName:'Game'}"))
                .putExtra("EXTRA_EXPERIENCE_ADVERT_PAGE", GsonHolder.gson.fromJson(info, ExperienceAdvertPageInfo.class))
                .putExtra("extra_is_launch_app", true)
                .putExtra("extra_need_show_raiders", showGuide)
                .putExtra("extra_event_from", -1);
        experience.startActivityForResult(intent, 39021);
        return Robolectric.buildActivity(SpeechVoiceUploadPictureActivity.class, shadowOf(experience).getNextStartedActivity()).setup().get();
    }

    /** A second on the main looper (the SDK's buttons ignore a click within 800 ms of the clock's start or their last one). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The gallery (ImagePicker's intent) answers with a picture of these bytes. */
    private void pick(SpeechVoiceUploadPictureActivity page, byte[] picture) {
        page.uploadContainer.performClick();
        Intent pickIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pickIntent.getData());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        shadowOf(page).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
