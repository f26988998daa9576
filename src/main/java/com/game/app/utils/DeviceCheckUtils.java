package com.game.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ad.feed.SdkManager;
import com.synolia.risk.net.manager.RiskConfigManager;

/**
 * The device's ad record and the device-side gates on showing ads: a device a risk-control rule
 * hit (RiskConfigManager holds the hit rule's item), the daily and lifetime caps on reward videos (count and summed ecpm), and the ecpm cap
 * on one full-screen ad. A cap of 0 means no cap. The record is kept per day in preferences once
 * the ad SDK has a context.
 */
public class DeviceCheckUtils {
    public static final DeviceCheckUtils instance = new DeviceCheckUtils();

    public static DeviceCheckUtils getInstance() {
        return instance;
    }

    private static final String PREFS = "device_ad_check";

    private boolean allPlatformDailyLimit;
    private boolean allPlatformLifetimeLimit;
    private int dailyShowLimit;
    private int lifetimeShowLimit;
    private double dailyEcpmLimit;
    private double lifetimeEcpmLimit;
    private double singleEcpmLimit;

    private String day = today();
    private int dayShows;
    private int lifetimeShows;
    private double dayEcpm;
    private double lifetimeEcpm;
    /** Ecpm (yuan) of the full-screen ad on screen; reset when it closes. */
    private double ecpm;

    private DeviceCheckUtils() {
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private void rollDay() {
        String now = today();
        if (!now.equals(day)) {
            day = now;
            dayShows = 0;
            dayEcpm = 0;
        }
    }

    private SharedPreferences prefs() {
        Context context = SdkManager.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A risk-control rule hit this device: no ads. */
    public boolean isForbidden() {
        return RiskConfigManager.getInstance().getRiskItemBean() != null;
    }

    /** Caps from the server; 0 for none. */
    public void setLimits(int dailyShows, int lifetimeShows, double dailyEcpm, double lifetimeEcpm, double singleEcpm) {
        dailyShowLimit = dailyShows;
        lifetimeShowLimit = lifetimeShows;
        dailyEcpmLimit = dailyEcpm;
        lifetimeEcpmLimit = lifetimeEcpm;
        singleEcpmLimit = singleEcpm;
    }

    /** The server's answer on the caps shared by all of the maker's apps. */
    public void setAllPlatformLimits(boolean daily, boolean lifetime) {
        allPlatformDailyLimit = daily;
        allPlatformLifetimeLimit = lifetime;
    }

    public boolean isDailyLimitReached() {
        rollDay();
        return dailyShowLimit > 0 && dayShows >= dailyShowLimit;
    }

    public boolean isLifetimeLimitReached() {
        return lifetimeShowLimit > 0 && lifetimeShows >= lifetimeShowLimit;
    }

    public boolean isAllPlatformDailyLimit() {
        return allPlatformDailyLimit;
    }

    public boolean isAllPlatformLifetimeLimit() {
        return allPlatformLifetimeLimit;
    }

    public boolean isDailyEcpmLimit() {
        rollDay();
        return dailyEcpmLimit > 0 && dayEcpm >= dailyEcpmLimit;
    }

    public boolean isLifetimeEcpmLimit() {
        return lifetimeEcpmLimit > 0 && lifetimeEcpm >= lifetimeEcpmLimit;
    }

    /** The ad on screen is priced at or over the cap on one ad. */
    public boolean isEcpmLimit() {
        return singleEcpmLimit > 0 && ecpm >= singleEcpmLimit;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void resetEcpm() {
        ecpm = 0;
    }

    /** Adds a shown reward video's ecpm (yuan) to today's and the lifetime sums. */
    public void recordEcpm(double ecpm) {
        rollDay();
        dayEcpm += ecpm;
        lifetimeEcpm += ecpm;
    }

    public void countShow() {
        rollDay();
        dayShows++;
        lifetimeShows++;
    }

    public void saveRecord() {
        SharedPreferences p = prefs();
        if (p == null) {
            return;
        }
        p.edit().putString("day", day)
                .putInt("dayShows", dayShows)
                .putInt("lifetimeShows", lifetimeShows)
                .putString("dayEcpm", String.valueOf(dayEcpm))
                .putString("lifetimeEcpm", String.valueOf(lifetimeEcpm))
                .apply();
    }

    /** Reloads the saved record and starts a new day when the date has changed. */
    public void refreshState() {
        SharedPreferences p = prefs();
        if (p != null && p.contains("day")) {
            day = p.getString("day", day);
            dayShows = p.getInt("dayShows", 0);
            lifetimeShows = p.getInt("lifetimeShows", 0);
            dayEcpm = Double.parseDouble(p.getString("dayEcpm", "0"));
            lifetimeEcpm = Double.parseDouble(p.getString("lifetimeEcpm", "0"));
        }
        rollDay();
    }
}
