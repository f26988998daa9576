/*
 * Gathers device identifiers for reporting. The OAID and the device-id SDK's query id are read
 * from the default SharedPrefsHelper store under two fixed keys, while the Wi-Fi, serial, Android,
 * MAC, SIM, raw device ids and the device-id file are read fresh on each call. Most getters turn a
 * missing value or a thrown error into an empty string, so callers test for "" rather than null.
 * getDeviceIdType ranks the two stored ids, OAID first.
 */
package com.velraria.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

/**
 * The device's identifiers: OAID and the device-id SDK's query id as last stored, and the system ids
 * read when asked.
 */
public final class DeviceIds {
    private static final String KEY_OAID = "device_ids_oaid";
    private static final String KEY_QUERY_ID = "device_ids_query_id";

    private DeviceIds() {
    }

    /** The OAID a vendor id service last gave, "" when none has. */
    public static String getOaid() {
        return SharedPrefsHelper.getDefaultInstance().getString(KEY_OAID, "");
    }

    /** Stores the id the device-id SDK answered. */
    public static void setQueryId(String queryId) {
        SharedPrefsHelper.getDefaultInstance().putString(KEY_QUERY_ID, queryId);
    }

    public static String getDid() {
        return SharedPrefsHelper.getDefaultInstance().getString(KEY_QUERY_ID, "");
    }

    /**
     * Goes through the application context; a missing Wi-Fi service or any thrown error yields
     * null, which both callers turn into "".
     */
    private static WifiInfo wifiInfo(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getBssid(Context context) {
        WifiInfo info = wifiInfo(context);
        // String.valueOf turns a null BSSID into the text "null"; only a missing WifiInfo gives
        // "".
        return info == null ? "" : String.valueOf(info.getBSSID());
    }

    public static String getSsid(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? "" : String.valueOf(info.getSSID());
    }

    public static String getSerialNo() {
        try {
            return PhoneUtils.Companion.getSerial();
        } catch (Throwable e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            // Settings.Secure returns null when the value is unset, which is returned as "".
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    /** The wlan0 hardware address as aa:bb:..., "" when there is none. */
    public static String getMacAddress(Context context) {
        try {
            // Only the interface named wlan0 (any case) is used; when none exists the loop ends
            // and "" is returned below.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] mac = nif.getHardwareAddress();
                // A wlan0 interface without a hardware address ends the search with "" rather than
                // looking at other interfaces.
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    // The mask keeps negative bytes positive so each prints as two lower-case hex
                    // digits, e.g. byte -1 gives ff and byte 10 gives 0a.
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    public static String getSimCountryIso(Context context) {
        try {
            return PhoneUtils.Companion.getSimCountryIso(context);
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getOriginalDeviceId(Context context) {
        try {
            return DeviceIdUtils.getDeviceIdOrEmpty(context);
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getOriginalMd5DeviceId(Context context) {
        String id = getOriginalDeviceId(context);
        // An empty raw id returns "" directly instead of a digest.
        if (TextUtils.isEmpty(id)) return "";
        try {
            // The id's UTF-8 bytes are hashed with MD5 and hex-encoded in lower case, the same
            // call HashUtils uses for file digests.
            return HexUtils.bytesToHexCase(MessageDigest.getInstance("MD5").digest(id.getBytes("UTF-8")), false);
        } catch (Exception e) {
            return "";
        }
    }

    /** Which id the device is known by: "oaid", "did" (device-id SDK) or "" when neither is known. */
    public static String getDeviceIdType() {
        // The OAID wins when both ids are stored; the query id is used only when no OAID is.
        if (!TextUtils.isEmpty(getOaid())) return "oaid";
        if (!TextUtils.isEmpty(getDid())) return "did";
        return "";
    }

    /** The device id kept in the shared device-id file, "" when there is none. */
    public static String getFileDeviceId() {
        // The path is relative to the external storage root; a missing or unreadable file reads as
        // null and gives "", and surrounding whitespace such as a trailing newline is trimmed.
        String text = FileUtils.readText(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "sys/hz/device.dat"));
        return text == null ? "" : text.trim();
    }

    public static String getPlatformType() {
        return "android";
    }
}
