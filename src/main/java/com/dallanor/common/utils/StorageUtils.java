/*
 * Static helpers for external storage through Android's Environment; the path lookup checks the
 * mounted state first and returns an empty string when storage is absent.
 */
package com.dallanor.common.utils;

import android.os.Environment;

/**
 * Description: 外部储存公共类
 */
public class StorageUtils {
    private StorageUtils() {
        // Throwing here also stops creation through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取外部存储根路径
     *
     * @return 已挂载则返回路径，否则返回""
     */
    public static String getExternalStoragePath() {
        if (isExternalStorageMounted()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "";
    }

    /**
     * 检查外部存储是否已挂载
     *
     * @return 已挂载则返回true，否则返回false
     */
    public static boolean isExternalStorageMounted() {
        // With the constant first, a null state compares as false instead of throwing.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
