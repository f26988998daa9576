/*
 * Weex module whose JavaScript-callable methods each run on the UI thread. They store or clear the
 * IMEI and the OAID in ThemeSettings, and copy the stored IMEI to the system clipboard, followed
 * by a confirming toast.
 */
package com.fenneLin.weex.module;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.fenneLin.utils.StringUtils;
import com.fenneLin.views.ThemeSettings;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;

public class DeviceIdModule extends WXSDKEngine.DestroyableModule {
	@Override
	public void destroy() {}
	@JSMethod(uiThread = true)
	public void setImei(String Imei) {
		// A value that StringUtils.isNotEmpty rejects clears the saved IMEI instead of being
		// stored; setOaid saves whatever it receives.
		if (StringUtils.isNotEmpty(Imei))
			ThemeSettings.saveImei(Imei);
		else {
			ThemeSettings.clearImei();
		}
	}
	@JSMethod(uiThread = true)
	public void setOaid(String oaid) {
		ThemeSettings.saveOaid(oaid);
	}
	@JSMethod(uiThread = true)
	public void copyImeiToClipboard() {
		String imei = ThemeSettings.getImei();
		// android.content.ClipboardManager with ClipData exists only from Honeycomb on; older
		// releases have only the text-based android.text.ClipboardManager.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager cmb = (ClipboardManager) mWXSDKInstance.getContext().getSystemService(Context.CLIPBOARD_SERVICE); 
			ClipData clip = ClipData.newPlainText("imei", imei);
			cmb.setPrimaryClip(clip);  
		} else {
			@SuppressWarnings("deprecation")
			android.text.ClipboardManager cmb = (android.text.ClipboardManager) mWXSDKInstance.getContext().getSystemService(Context.CLIPBOARD_SERVICE);     
			cmb.setText(imei);  
		}
		Toast.makeText(mWXSDKInstance.getContext(), String.format("IMEI(%s)已复制到剪贴版", imei), Toast.LENGTH_SHORT).show();
	}
}
