/*
 * Builds the maps of device and network facts that requests attach, reading every value through
 * HZParameter and the context from SdkInitializer. Each call returns a new map, so callers may add
 * to or change it without affecting others. Values that need a context are left out when
 * SdkInitializer has none: getDeviceParams then holds only its context-free keys, and
 * getNetworkInfo is empty.
 */
package com.velraria.core.utils;

import android.content.Context;

import com.yw.core.SdkInitializer;
import com.yw.core.api.HZParameter;

import java.util.HashMap;
import java.util.Map;

/** The device and app parameters sent (encrypted) with every signed API request. */
public final class DeviceInfoCollector {
    private DeviceInfoCollector() {
    }

    public static HashMap<String, Object> getDeviceParams() {
        Context context = SdkInitializer.getContext();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("brand", HZParameter.getBrand());
        map.put("model", HZParameter.getModel());
        map.put("osVersion", HZParameter.getSDKVersionName());
        map.put("sdkInt", HZParameter.getSDKVersionCode());
        map.put("oaid", HZParameter.getOaid());
        map.put("did", HZParameter.getDid());
        map.put("channel", HZParameter.getChannelId());
        map.put("platform", HZParameter.INSTANCE.getPlatformType());
        // Without a context only the eight context-free keys above are put in the map.
        if (context != null) {
            map.put("androidId", HZParameter.getAndroidId(context));
            map.put("packageName", context.getPackageName());
            map.put("appVersion", HZParameter.INSTANCE.getAppVersionName(context));
            map.put("appVersionCode", HZParameter.INSTANCE.getAppVersionCode(context));
            map.put("screenWidth", HZParameter.getScreenWidth(context));
            map.put("screenHeight", HZParameter.getScreenHeight(context));
            map.put("networkType", HZParameter.getNetworkType(context));
        }
        return map;
    }

    /** The network facts of this device (type, Wi-Fi and cell ids) as a mutable map a request can add to. */
    public static Map<String, Object> getNetworkInfo() {
        Context context = SdkInitializer.getContext();
        Map<String, Object> map = new HashMap<String, Object>();
        // An empty map, not null, is returned when there is no context, so callers can still add
        // their own entries.
        if (context == null) return map;
        map.put("networkType", HZParameter.getNetworkType(context));
        map.put("ssid", HZParameter.getSSID(context));
        map.put("bssid", HZParameter.getBSSID(context));
        map.put("cell", HZParameter.INSTANCE.getCalLocation(context));
        return map;
    }
}
