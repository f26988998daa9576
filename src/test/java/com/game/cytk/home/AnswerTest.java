package com.game.cytk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.game.cytk.Drive;
import com.game.cytk.mvc.view.activity.ARightActivity;
import com.game.cytk.mvc.view.activity.AWrongActivity;
import com.game.cytk.mvc.view.activity.HomeActivity;
import com.game.cytk.mvc.view.fragment.HomeFragment;
import com.game.cytk.widegt.dialogs.RevivedDialog;

import backend.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Answer right (skip 1000, next 2000, feed ad) and answer wrong (reward video, revived, 2000). */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

    private static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Robolectric keeps statics across tests: the app's state starts afresh. */
    @Before
    public void resetAppState() throws Exception {
        Drive.resetAppState(null);
    }

    @Test
    public void answerRightReturnsSkipOrNextWithItsFeedAd() throws Exception {
        StandInServer.start();
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        ARightActivity right = Robolectric.buildActivity(ARightActivity.class, new Intent()).setup().visible().get();
        until("home detail", () -> StandInServer.REQUESTS.contains("/app/api/single/activity/detail"));
        until("feed ad", () -> right.getBinding().adLayout.getChildCount() > 0);
        right.getBinding().nextTv2.performClick();
        assertEquals(1000, shadowOf(right).getResultCode());
        assertTrue(right.isFinishing());

        ARightActivity next = Robolectric.buildActivity(ARightActivity.class, new Intent()).setup().get();
        next.getBinding().nextTv.performClick();
        assertEquals(2000, shadowOf(next).getResultCode());
    }

    @Test
    public void answerWrongRevivesThroughTheRewardVideo() throws Exception {
        StandInServer.start();
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        AWrongActivity wrong = Robolectric.buildActivity(AWrongActivity.class, new Intent()).setup().visible().get();
        int closed = HomeFragment.getRewardState().getCount();
        wrong.getBinding().nextTv.performClick();
        until("revived dialog", () -> ShadowDialog.getLatestDialog() instanceof RevivedDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(StandInServer.REQUESTS.contains("/app/api/single/activity/fake"));
        // The closed video counts in the home's shared reward counter.
        assertEquals(closed + 1, HomeFragment.getRewardState().getCount());
        ShadowDialog.getLatestDialog().findViewById(com.game.cytk.R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2000, shadowOf(wrong).getResultCode());
        assertTrue(wrong.isFinishing());
    }
}
