// Stand-in for the native library behind androidx.load.data.DataUtil (its .so is not in the project): no hidden keys, so the crypto calls hand the bytes back.
package androidx.load.data;

import android.content.Context;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class DataUtil {
    private static volatile boolean loaded;

    public static boolean init(Context context) {
        loaded = context != null;
        return loaded;
    }

    /** The device's verified-boot state (ro.boot.verifiedbootstate), "unknown" where the system has none. */
    public static String getVerifiedBoot() {
        try {
            Class<?> sp = Class.forName("android.os.SystemProperties");
            Method get = sp.getMethod("get", String.class, String.class);
            String v = (String) get.invoke(null, "ro.boot.verifiedbootstate", "");
            if (v != null && v.length() > 0) return v;
        } catch (Throwable ignored) {
        }
        return "unknown";
    }

    public static byte[] aesEncryption(byte[] data) {
        return data;
    }

    public static byte[] aesCrypt(byte[] data) {
        return data;
    }

    /** A SHA-256 digest of the map's entries in key order (the real native signature key is not available). */
    public static byte[] getAppSign(HashMap<String, Object> params) {
        try {
            StringBuilder sb = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, Object> e : new TreeMap<String, Object>(params).entrySet()) {
                    sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
                }
            }
            return MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
