package com.meltara.speech.download;

import android.content.Context;

import java.util.List;
import java.util.UUID;

/**
 * The device id the SDK sends: the first id UuidFileStore holds, or a new random one, stored.
 */
public class DeviceUuidHelper {
    public static String getUuid(Context context) {
        List<String> ids = UuidFileStore.splitCsv(UuidFileStore.readInternalUuid(context));
        if (!ids.isEmpty()) {
            return ids.get(0);
        }
        String uuid = UUID.randomUUID().toString();
        UuidFileStore.saveUuid(context, uuid);
        return uuid;
    }
}
