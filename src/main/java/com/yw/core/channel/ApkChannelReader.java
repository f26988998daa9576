/*
 * Reads the channel data that Walle writes into the installed APK. Each public lookup first gets
 * the APK path from readSourceDir. It returns null, or the caller's default, when that path is
 * missing, and otherwise hands a File for the path to ChannelReader. getChannel and getValue build
 * on readChannelInfo and readChannelMap, so a null from ChannelReader also ends as null or the
 * default.
 */
package com.yw.core.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;

import java.io.File;
import java.util.Map;

public final class ApkChannelReader {

    /**
     * The private constructor keeps this a holder of static methods only.
     */
    private ApkChannelReader(){

    }

    /**
     * 从APK中读取渠道Map
     * @param context 上下文
     * @return Map对象
     */
    public static Map<String,String> readChannelMap(Context context) {
        String apkPath = readSourceDir(context);
        // isEmpty covers both a null path (no ApplicationInfo, or an exception while reading it)
        // and an empty sourceDir, so ChannelReader is never handed an empty path.
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelReader.getMap(new File(apkPath));
    }

    /**
     * 从APK中读取渠道
     * @param channelContext 上下文
     * @param defaultChannel 默认渠道。
     * @return 渠道
     */
    public static String getChannel(Context channelContext, String defaultChannel) {
        ChannelInfo helper = readChannelInfo(channelContext);
        // A null ChannelInfo falls back to defaultChannel, which the one-argument overload sets to
        // null.
        if (helper == null) {
            return defaultChannel;
        }
        return helper.getChannel();
    }

    /**
     * 从APK中读取渠道 ChannelInfo
     * @param channelContext 上下文
     * @return ChannelInfo
     */
    public static ChannelInfo readChannelInfo(Context channelContext) {
        String apkPath = readSourceDir(channelContext);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }

        return ChannelReader.get(new File(apkPath));
    }

    /**
     * 从APK中读渠道某个属性的值
     */
    public static String getValue(Context channelContext, String key) {
        Map<String, String> map = readChannelMap(channelContext);
        // A null map skips the key lookup and returns null, the same result as an absent key.
        if (map == null) {
            return null;
        }
        return map.get(key);
    }

    /**
     * 获取渠道包源路径
     * @param context context
     * @return String
     */
    private static String readSourceDir(Context context) {
        String sourceApk = null;
        // Any Throwable from getApplicationInfo is swallowed, which leaves sourceApk null so
        // callers treat it like a missing path.
        try {
            ApplicationInfo app = context.getApplicationInfo();
            if (app == null) {
                return null;
            }

            sourceApk = app.sourceDir;
        } catch (Throwable t) {
            // ignore
        }
        return sourceApk;
    }

    /**
     * 获取渠道名称
     * @param channelContext context
     * @return String
     */
    public static String getChannel(Context channelContext) {
        return getChannel(channelContext, null);
    }

}
