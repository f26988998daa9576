package app.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import app.risk.util.RiskUtils;

import com.hz.lib.xutil.AppContext;
import com.hz.lib.xutil.R;
import com.hz.lib.xutil.data.SpUtils;
import com.hz.lib.xutil.toast.ToastUtils;
import com.velraria.core.utils.DeviceIdUtils;
import com.velraria.core.utils.DeviceUtils;
import com.velraria.core.utils.PrefsStore;
import com.velraria.core.utils.SharedPrefsHelper;
import com.yw.core.SdkInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InfraUtilsTest {

    @Before
    public void setUp() {
        SdkInitializer.context = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    // Each ad domain is reported with its address; unresolved or local/private addresses
    // are status 2 (blocked), Kuaishou hosts carry "ks". Names resolve from src/test/resources/hosts.
    @Test
    public void domainCheckMarksLocalAndUnresolvedHostsBlocked() throws Exception {
        Map<String, Map<String, Object>> byName = new HashMap<String, Map<String, Object>>();
        for (Map<String, Object> m : RiskUtils.INSTANCE.checkDomainName()) byName.put((String) m.get("domainName"), m);
        assertEquals(26, byName.size());
        assertEquals("2", byName.get("gromore.pangolin-sdk-toutiao.com").get("status"));
        assertEquals("1", byName.get("log-api.pangolin-sdk-toutiao.com").get("status"));
        assertEquals("2", byName.get("v1-lm.adukwai.com").get("status"));
        assertEquals("ks", byName.get("v1-lm.adukwai.com").get("adProviderKey"));
        assertEquals("", byName.get("dm.pstatp.com").get("ip"));
        assertEquals("2", byName.get("dm.pstatp.com").get("status"));
        // the background check counts only resolved hosts that point at local/private addresses
        RiskUtils.INSTANCE.checkPangleDomain();
        long end = System.currentTimeMillis() + 5000;
        while (SpUtils.getInt("pangleDomain", 0) < 2 && System.currentTimeMillis() < end) Thread.sleep(20);
        Thread.sleep(200);
        assertEquals(2, SpUtils.getInt("pangleDomain", 0));
    }

    // Every prefs helper name is one store, so a value written through one is read through
    // another; a type clash hands back the caller's default.
    @Test
    public void prefsHelpersShareOneStore() {
        PrefsStore.getDefaultInstance().putString("device_cheat_type", "emu");
        assertEquals("emu", SharedPrefsHelper.getInstance().getString("device_cheat_type", ""));
        assertEquals(-1L, SharedPrefsHelper.getDefaultInstance().getLong("device_cheat_type", -1L));
    }

    // Daily prefs read back today's value; a value tagged with another day gives the default.
    @Test
    public void dailyPrefsExpireWithTheDay() {
        SpUtils.putInt("reward_video_stop_interval_num", 3);
        assertEquals(3, SpUtils.getInt("reward_video_stop_interval_num", 5));
        SharedPreferences sp = SpUtils.getTodaySp();
        sp.edit().putString("old", "{\"key\":\"20000101\",\"value\":9}").commit();
        assertEquals(5, SpUtils.getInt("old", 5));
    }

    // The filtered toast shows its text in the toast layout and drops token messages.
    @Test
    public void filteredToastShowsTextAndDropsTokenMessages() {
        ToastUtils.showToastFiltered("领取成功");
        View view = ShadowToast.getLatestToast().getView();
        assertEquals("领取成功", ((TextView) view.findViewById(R.id.tv_info)).getText().toString());
        ShadowToast.reset();
        ToastUtils.showToastFiltered("获取用户的token失败");
        assertNull(ShadowToast.getLatestToast());
    }

    // Reading the last known place asks the provider for updates only while it reads
    // (the hidden permission and service names are granted and answered here).
    @Test
    public void lastKnownLocationLeavesNoListenerBehind() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("");
        final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Context context = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public Object getSystemService(String name) {
                return "".equals(name) ? locationManager : super.getSystemService(name);
            }
        };
        DeviceUtils.getLastKnownLocation(context);
        DeviceUtils.getLastKnownLocation(context);
        assertEquals(0, shadowOf(locationManager).getLocationUpdateListeners().size());
    }

    // On API 21 and 22 the ids come from the system properties; where that look-up fails
    // the device id is empty.
    @Test
    public void deviceIdOnApi22WithoutItsPropertiesIsEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("");
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            assertEquals("", DeviceIdUtils.getDeviceIdOrEmpty(app));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
