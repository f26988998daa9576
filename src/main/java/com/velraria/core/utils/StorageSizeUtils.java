package com.velraria.core.utils;

import android.os.StatFs;

/** Size of the file system holding a path, in bytes; 0 when the path cannot be read. */
public final class StorageSizeUtils {
    private StorageSizeUtils() {
    }

    public static long getTotalSize(String path) {
        try {
            StatFs fs = new StatFs(path);
            return fs.getBlockCountLong() * fs.getBlockSizeLong();
        } catch (Throwable e) {
            return 0;
        }
    }

    public static long getAvailableSize(String path) {
        try {
            StatFs fs = new StatFs(path);
            return fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
        } catch (Throwable e) {
            return 0;
        }
    }
}
