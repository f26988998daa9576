package com.yw.core.channel;

import android.content.Context;

import com.hz.sdk.core.StringDecoder;
import com.meituan.android.walle.ChannelInfo;

public class DeviceIdProvider {

    /**
     * 从APK渠道信息中读取属性值
     * @param context 上下文
     * @return 属性值，读取不到时为null
     */
    public static String getChannel(Context context) {
        return ApkChannelReader.getValue(context, StringDecoder.decode("", ""));
    }

    /**
     * 从APK渠道信息中读取属性值
     * @param context 上下文
     * @return 属性值，读取不到时为null
     */
    public static String getDeviceId(Context context) {
        return ApkChannelReader.getValue(context, StringDecoder.decode("", ""));
    }

    /**
     * 渠道获取接口
     * @param context 上下文
     * @return 渠道，读取不到时为空字符串
     */
    public static String getConnectivity(Context context) {
        ChannelInfo helper = ApkChannelReader.readChannelInfo(context);
        return helper != null ? helper.getChannel() : "";
    }

    /**
     * 从APK渠道信息中读取属性值
     * @param context 上下文
     * @return 属性值，读取不到时为null
     */
    public static String getDeviceToken(Context context) {
        return ApkChannelReader.getValue(context, StringDecoder.decode("", ""));
    }

    // media id, CPL mark and invite code: further values of the APK channel block
    public static String getMediaId(Context context) {
        return ApkChannelReader.getValue(context, StringDecoder.decode("", ""));
    }

    public static String getCplMark(Context context) {
        return ApkChannelReader.getValue(context, StringDecoder.decode("", ""));
    }

    public static String getInviteCode(Context context) {
        return ApkChannelReader.getValue(context, StringDecoder.decode("", ""));
    }
}
