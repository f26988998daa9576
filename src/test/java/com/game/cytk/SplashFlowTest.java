package com.game.cytk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.game.app.utils.UpdateUtils;
import com.game.cytk.mvc.view.activity.SplashActivity;
import com.game.cytk.net.bean.VersionBean;
import com.game.cytk.mvc.view.activity.WXLoginActivity;
import com.game.cytk.widegt.dialogs.NoNetworkDialog;
import com.game.cytk.widegt.dialogs.PermissionDesDialog;
import com.game.cytk.widegt.dialogs.ProtocolDialog;
import com.game.cytk.widegt.dialogs.StyledDialog;

import backend.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash screen's consent, permission, offline and sign-in hand-over steps. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        Drive.resetAppState(null);
    }

    /** A dynamic config that asks for consent. */
    private void configAsksForConsent() throws Exception {
        Drive.resetAppState("{\"appIn\":{\"isPermission\":1,\"compulsion\":0}}");
    }

    private SplashActivity startSplash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void agreeAndGrantLeadToSignIn() throws Exception {
        configAsksForConsent();
        startSplash();
        Drive.until("consent dialog", 20, () -> Drive.showing(ProtocolDialog.class) != null);
        Drive.showing(ProtocolDialog.class).getBinding().agreeContinueNtv.performClick();
        Drive.until("permission dialog", 5, () -> Drive.showing(PermissionDesDialog.class) != null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        Drive.showing(PermissionDesDialog.class).getBinding().confirmNtv.performClick();
        Intent[] started = new Intent[1];
        Drive.until("sign-in screen", 30, () -> (started[0] = nextStarted()) != null);
        assertEquals(WXLoginActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(StandInServer.REQUESTS.contains("/app/api/app/version/check"));
    }

    @Test
    public void disagreeQuits() throws Exception {
        configAsksForConsent();
        SplashActivity splash = startSplash();
        Drive.until("consent dialog", 20, () -> Drive.showing(ProtocolDialog.class) != null);
        Drive.showing(ProtocolDialog.class).getBinding().noAgreeNtv.performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permanentRefusalShowsTheSettingsDialog() throws Exception {
        configAsksForConsent();
        startSplash();
        Drive.until("consent dialog", 20, () -> Drive.showing(ProtocolDialog.class) != null);
        Drive.showing(ProtocolDialog.class).getBinding().agreeContinueNtv.performClick();
        Drive.until("permission dialog", 5, () -> Drive.showing(PermissionDesDialog.class) != null);
        Drive.showing(PermissionDesDialog.class).getBinding().confirmNtv.performClick();
        Drive.until("refusal dialog", 5, () -> Drive.showing(StyledDialog.class) != null);
        assertNotNull(Drive.showing(StyledDialog.class).findViewById(R.id.tv_get_permission));
    }

    @Test
    public void offlineShowsRetryThatGoesOnOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        startSplash();
        Drive.until("no-network dialog", 20, () -> Drive.showing(NoNetworkDialog.class) != null);
        shadowOf(cm).setActiveNetworkInfo(online);
        Drive.showing(NoNetworkDialog.class).getBinding().tryAgainRtv.performClick();
        Intent[] started = new Intent[1];
        Drive.until("sign-in screen after retry", 30, () -> (started[0] = nextStarted()) != null);
        assertEquals(WXLoginActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndDecliningGoesOn() throws Exception {
        WXLoginActivity activity = Robolectric.buildActivity(WXLoginActivity.class).setup().get();
        VersionBean bean = new VersionBean();
        bean.setIsUpdate(1);
        bean.setDesc("修复已知问题");
        boolean[] completed = new boolean[1];
        UpdateUtils.INSTANCE.showCheckVersionDialog(activity, bean, new UpdateUtils.OnCheckUpdateCallback() {
            @Override
            public void onUpdate(VersionBean versionBean) {
            }

            @Override
            public void onComplete() {
                completed[0] = true;
            }
        });
        StyledDialog dialog = Drive.showing(StyledDialog.class);
        assertEquals("修复已知问题", ((android.widget.TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
        dialog.findViewById(R.id.tv_left_gray).performClick();
        Drive.until("update declined", 2, () -> completed[0]);
    }
}
