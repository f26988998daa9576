/*
 * Reports whether external storage is usable, and the total and free sizes of external storage and
 * of the data directory. Paths are passed to StorageSizeUtils to get the byte counts. StorageInfo
 * bundles a path, a label and a removable flag together with that path's sizes.
 */
package com.velraria.core.utils;

import android.os.Environment;

import com.hz.sdk.core.StringDecoder;

/**
 * Get external storage and data directory info
 */
public class HardwareInfoUtils {

    /**
     * Throwing here means the class can never be instantiated, even through reflection.
     */
    private HardwareInfoUtils() {

        throw new UnsupportedOperationException(StringDecoder.decode("", ""));
    }

    public static boolean isExternalStorageAvailable() {
        return StringDecoder.decode("", "").equals(Environment.getExternalStorageState());
    }

    public static String getExternalStoragePath() {
        // When external storage is not available, the path is an empty string, and the two
        // external size methods pass that empty path on.
        if (isExternalStorageAvailable()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "";
    }

    public static long getExternalTotalSize() {
        return StorageSizeUtils.getTotalSize(getExternalStoragePath());
    }

    public static long getExternalAvailableSize() {
        return StorageSizeUtils.getAvailableSize(getExternalStoragePath());
    }

    public static long getDataTotalSize() {
        return StorageSizeUtils.getTotalSize(Environment.getDataDirectory().getAbsolutePath());
    }

    public static long getDataAvailableSize() {
        return StorageSizeUtils.getAvailableSize(Environment.getDataDirectory().getAbsolutePath());
    }

    public static class StorageInfo {
        private String path;
        private long availableBytes;
        private String label;
        private boolean removable;
        private long totalBytes;

        StorageInfo(String path, String label, boolean removable) {
            this.path = path;
            this.label = label;

            this.removable = removable;
            // Sizes are read once, here, so a StorageInfo keeps the values from when it was
            // created and does not follow later changes in free space.
            this.availableBytes = StorageSizeUtils.getAvailableSize(path);
            this.totalBytes = StorageSizeUtils.getTotalSize(path);
        }

        public String getPath() {
            return path;
        }

        public long getAvailableBytes() {
            return availableBytes;
        }

        public String getLabel() {
            return label;
        }

        public boolean isRemovable() {
            return removable;
        }

        public long getTotalBytes() {
            return totalBytes;
        }
    }
}
