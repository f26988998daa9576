/*
 * Application hook that reads the YM_APPID meta-data value at startup and initializes
 * ThemeSettings with it, or shows a long toast when the value is missing or empty.
 */
package com.fenneLin.weex.module;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.fenneLin.utils.StringUtils;
import com.fenneLin.views.ThemeSettings;

import io.dcloud.weex.AppHookProxy;

public class YmAppIdHook implements AppHookProxy {
	@Override
	public void onCreate(Application application) {
		try {
			ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
			Object appId = null;
			if(null != appInfo.metaData && (appId = appInfo.metaData.get("YM_APPID")) != null){
				// String.valueOf turns a numeric meta-data value, since manifest integers arrive
				// as Integer, into text so that the String casts below cannot fail.
				appId = String.valueOf(appId);
			}
			if(StringUtils.isNotEmpty((String) appId)){
				ThemeSettings.initWithAppId(application, (String) appId);
			}else {
				Toast.makeText(application, "没有正确配置阅盟小说APPID，请检查", Toast.LENGTH_LONG).show();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
