package com.meltara.speech.download;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's ids as a comma-separated list, kept in the app's files (internal) and, where the app
 * may write them, in the system settings shared by apps.
 */
public class UuidFileStore {
    private static final String FILE_NAME = "xlx_voice_uuid";
    private static final String SETTINGS_KEY = "xlx_voice_uuid";
    private static volatile String cachedUuid;

    public static String getCachedUuid() {
        return cachedUuid;
    }

    public static String readInternalUuid(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = in.read(bytes);
            String uuid = new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8);
            cachedUuid = uuid;
            return uuid;
        } catch (IOException e) {
            return "";
        }
    }

    public static String getUuidFromSettings() {
        try {
            String value = Settings.System.getString(
                    SpeechVoiceSdk.getAdManger().getContext().getContentResolver(), SETTINGS_KEY);
            return value == null ? "" : value;
        } catch (Throwable e) {
            return "";
        }
    }

    public static void saveUuid(Context context, String uuids) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE_NAME))) {
            out.write(uuids.getBytes(StandardCharsets.UTF_8));
            cachedUuid = uuids;
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            Settings.System.putString(context.getContentResolver(), SETTINGS_KEY, uuids);
        } catch (Throwable ignored) {
            // Writing system settings needs WRITE_SETTINGS; the internal copy stays.
        }
    }

    public static List<String> splitCsv(String csv) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(csv)) {
            return list;
        }
        for (String item : csv.split(",")) {
            if (!item.trim().isEmpty()) {
                list.add(item.trim());
            }
        }
        return list;
    }

    public static String joinCsv(List<String> list) {
        return TextUtils.join(",", list);
    }
}
