/*
 * Reports how this device is connected: getNetworkType sorts the active network into a generation
 * or link bucket from the legacy NetworkInfo of ConnectivityManager, and getCellLocation reads the
 * area and cell ids of the first registered cell from TelephonyManager. The two are independent
 * static readers with no shared state, and each uses its Context only to look up a system service.
 */
package com.velraria.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Network type and serving cell of this device. */
public final class NetworkUtils {
    /**
     * Buckets returned by getNetworkType: NETWORK_NO means there is no connected network, while
     * NETWORK_UNKNOWN means a network is connected but its transport or mobile subtype is not
     * listed in the switch.
     */
    public enum NetworkType {
        NETWORK_2G, NETWORK_3G, NETWORK_4G, NETWORK_5G, NETWORK_WIFI, NETWORK_ETHERNET, NETWORK_UNKNOWN, NETWORK_NO
    }

    private NetworkUtils() {
    }

    /**
     * Classifies by transport first and, for mobile only, then by radio subtype; for example a
     * connected TYPE_MOBILE network with subtype NETWORK_TYPE_HSPAP returns NETWORK_3G, and one
     * with NETWORK_TYPE_NR returns NETWORK_5G.
     */
    @SuppressWarnings("deprecation")
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service and a missing active network both end in NETWORK_NO on the next line, so
        // the result is never null.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is still connecting, or has disconnected, counts as no network
        // rather than as its type.
        if (info == null || !info.isConnected()) return NetworkType.NETWORK_NO;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return NetworkType.NETWORK_2G;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        return NetworkType.NETWORK_3G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    // IWLAN, the mobile subtype for cellular traffic carried over Wi-Fi, is put in
                    // the same bucket as LTE.
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        return NetworkType.NETWORK_4G;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return NetworkType.NETWORK_5G;
                    // Any mobile subtype not listed above, including an unreported one, falls
                    // through to NETWORK_UNKNOWN.
                    default:
                        return NetworkType.NETWORK_UNKNOWN;
                }
            // Transports other than Wi-Fi, Ethernet and mobile, such as Bluetooth or VPN, are
            // reported as NETWORK_UNKNOWN.
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /** The registered cell's ids (lac/cid for GSM, tac/ci for LTE); empty when unknown or not permitted. */
    public static Map<String, Integer> getCellLocation(Context context) {
        // The returned map stays empty unless a registered LTE or GSM cell is found; LTE fills the
        // keys tac and ci and GSM fills lac and cid, and the two are never filled together.
        Map<String, Integer> map = new HashMap<String, Integer>();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getAllCellInfo can return null when cell info is unavailable, and that case returns
            // the empty map.
            List<CellInfo> cells = tm == null ? null : tm.getAllCellInfo();
            if (cells == null) return map;
            for (CellInfo cell : cells) {
                // Only the cell the device is registered on is used, and neighbouring cells in the
                // list are skipped.
                if (!cell.isRegistered()) continue;
                if (cell instanceof CellInfoLte) {
                    CellIdentityLte id = ((CellInfoLte) cell).getCellIdentity();
                    map.put("tac", id.getTac());
                    map.put("ci", id.getCi());
                } else if (cell instanceof CellInfoGsm) {
                    CellIdentityGsm id = ((CellInfoGsm) cell).getCellIdentity();
                    map.put("lac", id.getLac());
                    map.put("cid", id.getCid());
                }
                // The loop stops at the first registered cell even when it is neither LTE nor GSM,
                // for example a WCDMA or NR cell, and the map then stays empty.
                break;
            }
        } catch (Throwable ignored) {
        }
        // This line is also reached after the catch, so any exception or error during the lookup
        // returns the map as it stood at that point.
        return map;
    }
}
