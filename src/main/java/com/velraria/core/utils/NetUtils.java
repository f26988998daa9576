package com.velraria.core.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.hz.lib.xutil.AppContext;

import java.net.InetAddress;

/** Address helpers used by the domain checks. */
public final class NetUtils {
    private NetUtils() {
    }

    /** The Wi-Fi gateway's IPv4 address, "" when there is none. */
    public static String getGatewayAddress() {
        try {
            WifiManager wm = (WifiManager) AppContext.getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            DhcpInfo info = wm == null ? null : wm.getDhcpInfo();
            if (info == null || info.gateway == 0) return "";
            int g = info.gateway;
            return (g & 0xff) + "." + ((g >> 8) & 0xff) + "." + ((g >> 16) & 0xff) + "." + ((g >> 24) & 0xff);
        } catch (Throwable e) {
            return "";
        }
    }

    /** The host's address as resolved now, "" when it does not resolve. */
    public static String resolveHostAddress(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Throwable e) {
            return "";
        }
    }

    /** True when the IPv4 address lies in [begin, end] (inclusive). */
    public static boolean isIpBetween(String ip, String begin, String end) {
        long v = toLong(ip);
        return v >= 0 && v >= toLong(begin) && v <= toLong(end);
    }

    private static long toLong(String ip) {
        if (ip == null) return -1;
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) return -1;
        long v = 0;
        try {
            for (String p : parts) {
                int b = Integer.parseInt(p);
                if (b < 0 || b > 255) return -1;
                v = (v << 8) | b;
            }
        } catch (NumberFormatException e) {
            return -1;
        }
        return v;
    }
}
