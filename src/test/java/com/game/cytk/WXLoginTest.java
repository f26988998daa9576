package com.game.cytk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.game.cytk.databinding.WxLoginActivityBinding;
import com.game.cytk.mvc.view.activity.WXLoginActivity;

import backend.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat sign-in through the Umeng stand-in, bound by the backend, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class WXLoginTest {

    @Test
    public void loginNeedsTheAgreementThenBindsAndOpensHome() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        WXLoginActivity activity = Robolectric.buildActivity(WXLoginActivity.class).setup().get();
        WxLoginActivityBinding binding = activity.getBinding();

        binding.wxLoginRtv.performClick();
        Drive.until("refusal toast", 2, () -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.wx_login_agree_tips), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        binding.agreeCb.setChecked(true);
        Thread.sleep(900); // the login button ignores taps within 800 ms of the last one
        binding.wxLoginRtv.performClick();
        Intent[] started = new Intent[1];
        Drive.until("home screen", 20, () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.game.cytk.mvc.view.activity.HomeActivity", started[0].getComponent().getClassName());
        assertEquals(true, StandInServer.REQUESTS.contains("/user/api/agt/wx"));
    }
}
