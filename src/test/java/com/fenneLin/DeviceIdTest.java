package com.fenneLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import com.fenneLin.adinit.YmAdInitializer;
import com.fenneLin.utils.DeviceInfo;
import com.fenneLin.weex.module.DeviceIdModule;
import com.fenneLin.weex.module.YmAppIdHook;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The page's device-id module and the uni-app start hook (meta-data YM_APPID). */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

    @Test
    public void pageSetsAndCopiesTheImei() throws Exception {
        Application app = Novel.start();
        DeviceIdModule module = new DeviceIdModule();
        module.mWXSDKInstance = new WXSDKInstance(app);

        module.setImei("861234567890123");
        module.setOaid("oaid-1");
        assertEquals("861234567890123", DeviceInfo.getImei());
        assertEquals("oaid-1", DeviceInfo.getOaid());
        module.copyImeiToClipboard();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("861234567890123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("IMEI(861234567890123)已复制到剪贴版", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hookStartsTheSdkWithTheManifestsAppId() throws Exception {
        Application app = Novel.reset();
        new YmAppIdHook().onCreate(app);
        assertFalse(YmAdInitializer.initialized);
        assertEquals("没有正确配置阅盟小说APPID，请检查", ShadowToast.getTextOfLatestToast());

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putInt("YM_APPID", 12345);
        new YmAppIdHook().onCreate(app);
        assertTrue(YmAdInitializer.initialized);
        assertEquals("12345", YmAdInitializer.appId);
    }
}
