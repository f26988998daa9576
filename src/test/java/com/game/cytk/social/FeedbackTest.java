package com.game.cytk.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dallanor.common.utils.DateUtils;
import com.game.cytk.Drive;
import com.game.cytk.databinding.ActivityFeedbackListBinding;
import com.game.cytk.databinding.ActivitySuggestionBinding;
import com.game.cytk.mvc.view.activity.FeedbackListActivity;
import com.game.cytk.mvc.view.activity.HomeActivity;
import com.game.cytk.mvc.view.activity.SuggestionActivity;
import com.game.cytk.mvc.view.fragment.SettingFragment;
import com.game.cytk.widegt.dialogs.SuggestionDialog;
import com.velraria.core.utils.PrefsStore;

import backend.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** Feedback: SuggestionActivity from the me tab, its length, emoji and daily-count rules, and the feedback list. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** The stand-in's requests from index from on, read from one copy: the server thread may add one meanwhile. */
    public static List<String> requestsSince(int from) {
        List<String> all = new ArrayList<>(StandInServer.REQUESTS);
        return all.subList(from, all.size());
    }

    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    private static String countKey() {
        return SuggestionActivity.Companion.getTODAY_SUGGESTION_COUNT() + DateUtils.dateFormat.format(new Date());
    }

    @Before
    public void startBackend() throws Exception {
        StandInServer.start();
        Drive.resetAppState(null);
        PrefsStore.getDefaultInstance().putInt(countKey(), 0);
    }

    @Test
    public void feedbackFromTheMeTabIsSentAndTheListShowsItsErrorState() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().visible().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        home.switchTab(HomeActivity.TAB_ME);
        ShadowLooper.idleMainLooper();
        SettingFragment me = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) me = (SettingFragment) f;
        }
        // The me tab's second row is 意见反馈.
        me.getViewBinding().rvList.getLayoutManager().findViewByPosition(1).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SuggestionActivity.class.getName(), next.getComponent().getClassName());

        SuggestionActivity screen = Robolectric.buildActivity(SuggestionActivity.class, next).setup().visible().get();
        ActivitySuggestionBinding b = screen.getBinding();
        b.etText.setText("答题很好玩，希望多一些关卡");
        b.etNumber.setText("13800000000");
        int from = StandInServer.REQUESTS.size();
        b.btnSubmit.performClick();
        until("feedback sent", () -> requestsSince(from)
                .contains("/user/api/wz/feedback/feedback"));
        until("thanks dialog", () -> ShadowDialog.getLatestDialog() instanceof SuggestionDialog);
        assertEquals("", b.etText.getText().toString());
        assertEquals("", b.etNumber.getText().toString());
        assertEquals(1, PrefsStore.getDefaultInstance().getInt(countKey(), 0));

        // The title's list icon opens the earlier feedback; the stand-in's undecryptable page parses as no list: error state.
        b.iconList.performClick();
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(FeedbackListActivity.class.getName(), list.getComponent().getClassName());
        int before = StandInServer.REQUESTS.size();
        ActivityFeedbackListBinding lb = Robolectric.buildActivity(FeedbackListActivity.class, list).setup().visible().get().getBinding();
        until("feedback list asked", () -> requestsSince(before)
                .contains("/user/api/wz/feedback/list"));
        until("error state", () -> lb.noneText.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, lb.iconNone.getVisibility());
        assertEquals(View.GONE, lb.listView.getVisibility());
    }

    @Test
    public void shortTextEmojiAndTheDailyCountAreRefused() throws Exception {
        SuggestionActivity screen = Robolectric.buildActivity(SuggestionActivity.class, new Intent()).setup().visible().get();
        ActivitySuggestionBinding b = screen.getBinding();
        // Emoji never reach the field.
        b.etText.setText("好玩\uD83D\uDE00真好玩");
        assertEquals("好玩真好玩", b.etText.getText().toString());

        // Nine characters: refused before counting or sending.
        b.etText.setText("一二三四五六七八九");
        int from = StandInServer.REQUESTS.size();
        b.btnSubmit.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("意见反馈的内容至少要 10 个字哦~",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.hz.lib.xutil.R.id.tv_info)).getText().toString());
        assertEquals(0, PrefsStore.getDefaultInstance().getInt(countKey(), 0));
        assertFalse(requestsSince(from).contains("/user/api/wz/feedback/feedback"));

        // The third submission of the day is counted before it is sent and turns the button off.
        PrefsStore.getDefaultInstance().putInt(countKey(), 2);
        b.etText.setText("一二三四五六七八九十");
        assertTrue(b.btnSubmit.isEnabled());
        Thread.sleep(850); // the button takes one tap per 800 ms
        b.btnSubmit.performClick();
        assertEquals(3, PrefsStore.getDefaultInstance().getInt(countKey(), 0));
        assertFalse(b.btnSubmit.isEnabled());

        // A later visit on the same day finds it off at once.
        SuggestionActivity again = Robolectric.buildActivity(SuggestionActivity.class, new Intent()).setup().visible().get();
        assertFalse(again.getBinding().btnSubmit.isEnabled());
    }

    // Today's date, which keys the daily count, comes out right while another thread parses dates
    // through the same helper.
    @Test
    public void todaysDateFormatsRightWhileAnotherThreadParses() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        AtomicBoolean stop = new AtomicBoolean();
        Thread worker = new Thread(() -> {
            while (!stop.get()) DateUtils.parseDate("2001-02-03");
        });
        worker.start();
        try {
            for (int i = 0; i < 20000; i++) assertEquals(today, DateUtils.formatNow());
        } finally {
            stop.set(true);
            worker.join();
        }
    }
}
