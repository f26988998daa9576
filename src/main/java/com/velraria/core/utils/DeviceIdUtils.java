/*
 * Collects telephony device identifiers into a string-keyed map and picks the source by SDK level.
 * Below Lollipop it uses the plain TelephonyManager getter, and before N it reads system
 * properties through reflection. Before P it uses a per-slot getter found through reflection, and
 * from P on it uses getImei/getMeid. Each path first checks a permission named by a decoded string
 * and yields null or an empty map when that permission is denied. getDeviceId tries the plain
 * getter first and then two map entries, while the other public methods read a single map entry.
 * Exceptions inside the reflective and telephony calls are caught, which leaves partial or empty
 * results.
 */
package com.velraria.core.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.hz.sdk.core.StringDecoder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DeviceIdUtils {

    /**
     * Looks up a public method with a decoded name that takes an int slot, and invokes it on the
     * TelephonyManager; any failure, including a missing method, ends in null.
     */
    private static String getDeviceIdForSlot(int slotId, Context mContext) {
        if (ContextCompat.checkSelfPermission(mContext,
                StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(StringDecoder.decode("", ""));
        try {
            Method method = TelephonyManager.class.getMethod(StringDecoder.decode("", ""), int.class);
            method.setAccessible(true);
            return (String) method.invoke(telephonyManager, slotId);
        } catch (Throwable e) {
            StringDecoder.decode("", "");
            String message = StringDecoder.decode("", "") + e.getMessage();
        }
        return null;
    }

    /**
     * Returns null without the permission and an empty map below O. Otherwise it holds up to three
     * entries (the IMEI for slots 0 and 1 and the MEID for slot 0), each added only when non-null;
     * an exception returns whatever was added before it.
     */
    @SuppressLint("MissingPermission")
    private static Map<String, String> getImeis(Context ctx) {
        if (ContextCompat.checkSelfPermission(ctx,
                StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        Map<String, String> imeis = new HashMap<>();
        // getImei and getMeid exist only from API 26, so older levels stop here with an empty map.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return imeis;
        }
        try {
            TelephonyManager tmPhone =
                    (TelephonyManager) ctx.getSystemService(StringDecoder.decode("", ""));
            if (tmPhone != null) {
                String imei0 = tmPhone.getImei(0);
                if (imei0 != null) {
                    imeis.put(StringDecoder.decode("", ""), imei0);
                }
                String imei1 = tmPhone.getImei(1);

                if (imei1 != null) {
                    imeis.put(StringDecoder.decode("", ""), imei1);
                }

                String meid = tmPhone.getMeid(0);

                if (meid != null) {
                    imeis.put(StringDecoder.decode("", ""), meid);
                }
            }
            return imeis;
        } catch (Throwable e) {
            StringDecoder.decode("", "");
            String message = StringDecoder.decode("", "") + e.getMessage();
        }
        return imeis;
    }

    /**
     * Reads two properties through a reflected static getter that takes a key and a default,
     * passing "" as the default. The second value is stored as is. The first, when non-empty, is
     * split: its first part fills one entry, and its second part, or getDeviceId(1) if there is
     * none, fills another. When the first value is empty, getDeviceId(0) and getDeviceId(1) fill
     * both entries.
     */
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.M)
    private static Map getDeviceIdsFromProperties(Context mContext) {
        if (ContextCompat.checkSelfPermission(mContext,
                StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        // Not null-checked; a null manager makes the fallback calls throw, and the catch then
        // returns the partial map.
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(StringDecoder.decode("", ""));
        try {
            Class sysClass = Class.forName(StringDecoder.decode("", ""));
            Method method = sysClass.getMethod(StringDecoder.decode("", ""), String.class, String.class);
            String deviceId = (String) method.invoke(null, StringDecoder.decode("", ""), "");
            String imeiSumsungs = (String) method.invoke(null, StringDecoder.decode("", ""), "");
            map.put(StringDecoder.decode("", ""), imeiSumsungs);
            if (!TextUtils.isEmpty(deviceId)) {
                String[] deviceIds = deviceId.split(StringDecoder.decode("", ""));
                // split never returns null, but a value made only of separators splits into a
                // zero-length array and takes the else branch to the two slot getters.
                if (deviceIds != null && deviceIds.length > 0) {
                    map.put(StringDecoder.decode("", ""), deviceIds[0]);
                    if (deviceIds.length > 1) {
                        map.put(StringDecoder.decode("", ""), deviceIds[1]);
                    } else {
                        map.put(StringDecoder.decode("", ""), telephonyManager.getDeviceId(1));
                    }
                } else {
                    map.put(StringDecoder.decode("", ""), telephonyManager.getDeviceId(0));
                    map.put(StringDecoder.decode("", ""), telephonyManager.getDeviceId(1));
                }
            } else {
                map.put(StringDecoder.decode("", ""), telephonyManager.getDeviceId(0));
                map.put(StringDecoder.decode("", ""), telephonyManager.getDeviceId(1));
            }
            return map;
        } catch (Throwable e) {
            StringDecoder.decode("", "");
            String methodCatch1 = StringDecoder.decode("", "");
            String catchMsg = methodCatch1 + e.getMessage();
        }
        return map;
    }

    /**
     * 获取设备ID表
     */
    public static Map<String, String> getDeviceIdMap(Context context) {
        // Starts empty, so a denied permission returns an empty map rather than null; two of the
        // branches below replace it with the helper's own map.
        Map<String, String> deviceIdMap = new HashMap<>();
        if (ContextCompat.checkSelfPermission(context,
                StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED) {
            return deviceIdMap;
        }
        String deivceId0, deivceId1;
        // For example, API 26 takes the third branch and queries slots 0 and 1 by reflection,
        // while API 28 falls to getImeis.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            String deviceId = getDeviceIdFromTelephony(context);
            deviceIdMap.put(StringDecoder.decode("", ""), deviceId);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            deviceIdMap = getDeviceIdsFromProperties(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            deivceId0 = getDeviceIdForSlot(0, context);
            deivceId1 = getDeviceIdForSlot(1, context);
            // Null slot results are stored as well, so a key can be present with a null value.
            deviceIdMap.put(StringDecoder.decode("", ""), deivceId0);
            deviceIdMap.put(StringDecoder.decode("", ""), deivceId1);
        } else {
            deviceIdMap = getImeis(context);
        }
        return deviceIdMap;
    }

    /**
     * Returns "" when the key is absent, but the stored value itself, possibly null, when it is
     * present.
     */
    public static String getDeviceIdFromMap(Context context) {
        Map<String, String> deviceIdMap = getDeviceIdMap(context);
        String deviceId = "";
        if (deviceIdMap.containsKey(StringDecoder.decode("", ""))) {
            deviceId = deviceIdMap.get(StringDecoder.decode("", ""));
        }
        return deviceId;
    }

    /**
     * 获取设备号
     */
    public static String getDeviceId(Context context) {
        // A denied permission returns null here, unlike the "" returned when no identifier is
        // found.
        if (ContextCompat.checkSelfPermission(context,
                StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        String deviceId = "";
        deviceId = getDeviceIdFromTelephony(context);

        // TextUtils.isEmpty treats null and "" alike, so a null from the getter also falls through
        // to the map.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        // The first key's non-empty value is preferred; the second key is consulted only when the
        // first is absent or empty.
        Map<String, String> deviceIdMap = getDeviceIdMap(context);
        if (deviceIdMap.containsKey(StringDecoder.decode("", ""))) {
            deviceId = deviceIdMap.get(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }

        if (deviceIdMap.containsKey(StringDecoder.decode("", ""))) {
            deviceId = deviceIdMap.get(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }


        return "";
    }

    /**
     * Uses the no-argument TelephonyManager.getDeviceId; exceptions are printed and turn into
     * null.
     */
    @SuppressLint("MissingPermission")
    private static String getDeviceIdFromTelephony(Context context) {
        if (ContextCompat.checkSelfPermission(context,
                StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode("", ""));
            if (telephonyManager != null) {
                return telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup as getDeviceIdFromMap: "" for an absent key, the stored value otherwise.
     */
    public static String getDeviceIdOrEmpty(Context context) {
        String deviceId = "";
        Map<String, String> deviceIdMap = getDeviceIdMap(context);
        if (deviceIdMap.containsKey(StringDecoder.decode("", ""))) {
            deviceId = deviceIdMap.get(StringDecoder.decode("", ""));
        }
        return deviceId;
    }
}
