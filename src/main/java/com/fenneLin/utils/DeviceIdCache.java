package com.fenneLin.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.fenneLin.adinit.YmAdInitializer;

public class DeviceIdCache {
    /** The last location the system knows (network, then GPS), or null without one or without the permission. */
    public static Location getLocation() {
        try {
            LocationManager lm = (LocationManager) YmAdInitializer.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return location != null ? location : lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (Throwable e) {
            return null;
        }
    }
}
