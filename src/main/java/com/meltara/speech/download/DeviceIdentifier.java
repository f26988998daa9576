/*
 * Gathers device identifiers: a comma-joined string of IMEI and device ids read from
 * TelephonyManager, a SIM presence check, an OAID fetched through a getter and cached, and a
 * device id from DeviceUuidHelper that is cached. The OAID and the device id live in static
 * volatile fields that all callers share, and each is filled under the class lock. When an OAID
 * arrives, it is merged into the stored UUID list through UuidFileStore. The settings copy of that
 * list is used only when PermissionChecker reports external storage read access.
 */
package com.meltara.speech.download;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.meltara.speech.voicereadsdk.oaid.IGetter;
import com.meltara.speech.voicereadsdk.oaid.impl.OAIDFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DeviceIdentifier {

    /**
     * Null until an OAID request finishes; it then holds the returned value, or the empty string
     * on error.
     */
    public static volatile String oaid;
    /**
     * Filled by getDeviceId; an empty value counts as not yet loaded.
     */
    public static volatile String cachedDeviceId;

    /**
     * Each source is tried in its own try block, so a failure or a missing method in one does not
     * stop the others; the result is empty if all of them fail.
     */
    @SuppressLint("MissingPermission")
    public static String collectDeviceIds(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // Ids are appended comma-separated, and a new id is skipped if its text already occurs
        // anywhere in the built string: after "A", a slot-0 IMEI of "A" adds nothing, while "B"
        // gives "A,B".
        StringBuilder deviceId = new StringBuilder();
        try {
            String imei1 = tm.getDeviceId();
            if (imei1 != null) {
                deviceId.append(imei1);
            }
        } catch (Exception e) {
        }

        // imei1
        try {
            // getImei(int) is looked up by reflection, so a device without it only throws into the
            // empty catch.
            Method method = tm.getClass().getMethod("getImei", int.class);
            String imei1 = (String) method.invoke(tm, 0);
            if (imei1 != null && !deviceId.toString().contains(imei1)) {
                deviceId.append(",").append(imei1);
            }
        } catch (Exception e) {
        }

        // imei2
        try {
            Method method = tm.getClass().getMethod("getImei", int.class);
            String imei2 = (String) method.invoke(tm, 1);
            if (imei2 != null && !deviceId.toString().contains(imei2)) {
                deviceId.append(",").append(imei2);
            }
        } catch (Exception e) {
        }

        // device ids of slots 1 and 2
        TelephonyManager tm2 = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Uses the slot-indexed getDeviceId overload, here with indices 1 and 2.
            Method method = tm2.getClass().getMethod("getDeviceId", int.class);
            String meid = (String) method.invoke(tm2, 1);
            if (meid != null && !deviceId.toString().contains(meid)) {
                deviceId.append(",").append(meid);
            }
        } catch (Exception e) {
        }

        try {
            Method method = tm2.getClass().getMethod("getDeviceId", int.class);
            String slot2Id = (String) method.invoke(tm2, 2);
            if (slot2Id != null && !deviceId.toString().contains(slot2Id)) {
                deviceId.append(",").append(slot2Id);
            }
        } catch (Exception e) {
        }

        return deviceId.toString();
    }

    /**
     * Treats every SIM state other than absent or unknown as present; any Throwable, such as a
     * null telephony service, yields false.
     */
    public static boolean hasSim(Context context) {
        boolean isHas = false;
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            int simState = mTelephonyManager.getSimState();
            switch (simState) {
                case TelephonyManager.SIM_STATE_ABSENT:
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    isHas = false;
                    break;
                default:
                    isHas = true;
                    break;
            }
        } catch (Throwable t) {
            isHas = false;
        }
        return isHas;
    }

    /**
     * Returns the cached OAID, or the empty string if there is none yet, without waiting. When
     * this call starts a request, the getter's completion or error handler delivers the value to
     * callback; otherwise the current field value, which may still be null, is passed to callback
     * at once.
     */
    public static String getOaid(Context context, ValueCallback<String> callback) {

        // true when this call started the OAID request; the callback is then invoked by the getter
        boolean requested = false;
        if (oaid == null) {
            // Rechecked under the class lock in case another thread stored a value while this one
            // waited.
            synchronized (DeviceIdentifier.class) {
                if (oaid == null) {
                    OAIDFactory.create(context)
                            .doGet(new IGetter() {
                                @Override
                                public void onOAIDGetComplete(String oa) {
                                    try {
                                        // An empty result skips persistence but is still cached
                                        // and delivered below.
                                        if (!TextUtils.isEmpty(oa)) {
                                            // With storage read access, both the settings copy and
                                            // the internal copy of the UUID list are read and
                                            // compared.
                                            if (PermissionChecker.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                                List<String> sharpList = UuidFileStore.splitCsv(UuidFileStore.getUuidFromSettings());
                                                List<String> privateList = UuidFileStore.splitCsv(UuidFileStore.readInternalUuid(context));
                                                // 初始化一个标记来判断两个集合是否相等
                                                boolean isEqual = true;
                                                // 检查列表长度是否相等
                                                if (privateList.size() != sharpList.size()) {
                                                    isEqual = false;
                                                } else {
                                                    // 如果长度相等，则逐个元素比较
                                                    for (String str : privateList) {
                                                        // For example, [a,b] against [b,a] counts as equal,
                                                        // while [a] against [a,b] does not.
                                                        if (!sharpList.contains(str)) {
                                                            isEqual = false;
                                                            break;
                                                        }
                                                    }
                                                }
                                                // 检查两个集合是否相等并且 privateList 包含 device_uuid
                                                if (!isEqual || !privateList.contains(oa)) {
                                                    // 将 sharpList 转换为 ArrayList 以便于添加元素
                                                    List<String> unionUuidList = new ArrayList<>(sharpList);
                                                    // 遍历 privateList 中的 UUID
                                                    for (String uuid : privateList) {
                                                        // 如果 unionUuidList 不包含该 UUID，则添加它
                                                        if (!unionUuidList.contains(uuid)) {
                                                            // The union keeps the settings entries first, then
                                                            // new internal entries, then the OAID: settings [a],
                                                            // internal [b] and OAID c give [a,b,c].
                                                            unionUuidList.add(uuid);
                                                        }
                                                    }
                                                    // 检查 unionUuidList 是否包含 device_uuid
                                                    if (!unionUuidList.contains(oa)) {
                                                        // 如果不包含，添加它
                                                        unionUuidList.add(oa);
                                                    }
                                                    // 保存联合集
                                                    String joiner = UuidFileStore.joinCsv(unionUuidList);
                                                    // Reached only when the two copies differ or the
                                                    // internal copy lacks the OAID.
                                                    UuidFileStore.saveUuid(context, joiner);
                                                }
                                            } else {
                                                // Without storage read access only the internal copy
                                                // is used, and the OAID is appended if it is absent:
                                                // [a] with OAID b is saved as [a,b].
                                                List<String> privateList = UuidFileStore.splitCsv(UuidFileStore.readInternalUuid(context));
                                                if (!privateList.contains(oa)) {
                                                    privateList.add(oa);
                                                    String joiner = UuidFileStore.joinCsv(privateList);
                                                    UuidFileStore.saveUuid(context, joiner);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A persistence failure is only printed, so the value is
                                        // still cached and delivered.
                                        e.printStackTrace();
                                    }

                                    // Cached after persistence, so later getOaid calls return it
                                    // without a new request.
                                    oaid = oa;
                                    if (callback != null) {
                                        callback.onReceiveValue(oaid);
                                    }
                                }

                                @Override
                                public void onOAIDGetError(Exception error) {
                                    // The empty string is non-null, so after an error later calls
                                    // return it without a new request.
                                    oaid = "";
                                    if (callback != null) {
                                        callback.onReceiveValue(oaid);
                                    }
                                }
                            });
                    // Marks that the getter owns the callback, so it is not also invoked below.
                    requested = true;
                }
            }
        }
        if (!requested && callback != null) {
            callback.onReceiveValue(oaid);
        }
        // Null maps to the empty string, so a request still in progress reads as empty.
        return oaid != null ? oaid : "";
    }

    /**
     * Loads the id from DeviceUuidHelper and caches it; if the helper returns an empty value, the
     * next call asks again.
     */
    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            synchronized (DeviceIdentifier.class) {
                if (TextUtils.isEmpty(cachedDeviceId)) {
                    cachedDeviceId = DeviceUuidHelper.getUuid(context);
                }
            }
        }
        return cachedDeviceId;
    }
}
