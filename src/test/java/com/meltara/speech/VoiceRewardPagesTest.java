package com.meltara.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.meltara.speech.dialog.RewardAbandonDialog;
import com.meltara.speech.dialog.RewardSingleQuitTipDialog;
import com.meltara.speech.dialog.TaskRetainDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Voice SDK part 3, job 3 (second half): the try-the-app pages after the landing, their quit dialogs and the reward. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRewardPagesTest {
    private static final String AD = "{adId:'ad9',logId:'log9',tagId:'tag9',adName:'Game',packageName:'com.example.game',advertType:'3'}";

    /** A tap as a user makes it: the SDK's buttons ignore taps within 800 ms of the clock's start or the last tap. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    @Before
    public void setUp() throws Exception {
        Voice.setUp();
    }

    /** The quit tips keep the task (the page's continue listener runs, the pages stay) or end it (every page closes). */
    @Test
    public void quitDialogsKeepOrEndTheTask() {
        TestAdPage page = Voice.page(Voice.ad(AD), 1);
        List<String> kept = new ArrayList<>();

        RewardSingleQuitTipDialog single = new RewardSingleQuitTipDialog(page, "0.5元", "已放弃奖励");
        single.confirmListener = v -> kept.add("single");
        single.show();
        assertEquals("继续领0.5元", single.confirmView.getText().toString());
        click(single.confirmClickView);
        assertFalse(single.isShowing());
        assertEquals(List.of("single"), kept);
        assertFalse(page.isFinishing());

        RewardAbandonDialog abandon = new RewardAbandonDialog(page, "0.5元");
        abandon.continueListener = v -> kept.add("continue");
        abandon.quitListener = v -> kept.add("quit");
        abandon.show();
        click(abandon.confirmClickView);
        click(abandon.exitView);
        assertEquals(List.of("single", "continue", "quit"), kept);

        single.show();
        click(single.exitView);
        assertEquals("已放弃奖励", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    /** The retain prompt: keep going runs the page's confirm; insisting on quitting closes every page. */
    @Test
    public void taskRetainDialogKeepsOrQuits() {
        TestAdPage page = Voice.page(Voice.ad(AD), 1);
        TaskRetainDialog retain = new TaskRetainDialog(page, "Game", "", "再体验<b>30秒</b>", "0.5元");
        List<String> kept = new ArrayList<>();
        retain.confirmListener = v -> kept.add("confirm");
        retain.show();
        assertEquals("Game", retain.tvAdName.getText().toString());
        assertEquals("再体验30秒", retain.tvContent.getText().toString());
        click(retain.tvConfirm);
        assertEquals(List.of("confirm"), kept);
        assertFalse(page.isFinishing());
        retain.show();
        click(retain.tvClose);
        assertTrue(page.isFinishing());
        assertEquals(View.INVISIBLE, retain.findViewById(com.meltara.speech.voicereadsdk.R.id.xlx_voice_iv_back).getVisibility());
    }
}
