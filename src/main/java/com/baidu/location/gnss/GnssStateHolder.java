/*
 * Holds a Location, an NMEA sentence, a timestamp and a CallbackHolder in static fields that other
 * code sets and reads.
 */
package com.baidu.location.gnss;

import android.location.Location;

import com.baidu.location.callback.CallbackHolder;

public class GnssStateHolder {
    /**
     * Each value is shared by all callers, replaced by the latest setter call and null until it is
     * first set.
     */
    private static Location location;
    private static String nmeaSentence;
    /**
     * Set separately, so nothing ties this timestamp to the stored Location or sentence.
     */
    private static long timestamp;
    private static CallbackHolder callbackHolder;

    public static long getTimestamp() {
        return GnssStateHolder.timestamp;
    }

    public static CallbackHolder getCallbackHolder() {
        return callbackHolder;
    }

    public static void setCallbackHolder(CallbackHolder callbackHolder) {
        GnssStateHolder.callbackHolder = callbackHolder;
    }

    public static Location getLocation() {
        return GnssStateHolder.location;
    }

    public static void setNmeaSentence(String nmeaSentence) {
        GnssStateHolder.nmeaSentence = nmeaSentence;
    }

    public static String getNmeaSentence() {
        return GnssStateHolder.nmeaSentence;
    }

    public static void setTimestamp(long timestamp) {
        GnssStateHolder.timestamp = timestamp;
    }

    public static void setLocation(Location location) {
        GnssStateHolder.location = location;
    }
}
