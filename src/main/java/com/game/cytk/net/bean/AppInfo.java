/*
 * Holds one app's facts as a plain mutable record. Each private field has a getter that returns it
 * and a setter that overwrites it without checks, so a new instance reads null for the strings and
 * 0 for the numbers until it is filled in.
 */
package com.game.cytk.net.bean;

/**
 * One installed app as AppQueryUtils lists it: names, install/update times, version and storage sizes.
 */
public class AppInfo {
    private String packageName;
    private String appName;
    /**
     * Stored exactly as given, with no unit conversion on the way in or out.
     */
    private long installTime;
    private long updateTime;
    private String versionName;
    private int versionCode;
    /**
     * The four sizes are independent longs. No setter keeps totalBytes equal to appBytes +
     * cacheBytes + dataBytes, so that sum holds only if whoever fills the object sets it so. A
     * long also holds counts past 2,147,483,647, which an int cannot.
     */
    private long totalBytes;
    private long appBytes;
    private long cacheBytes;
    private long dataBytes;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getAppBytes() {
        return appBytes;
    }

    public void setAppBytes(long appBytes) {
        this.appBytes = appBytes;
    }

    public long getCacheBytes() {
        return cacheBytes;
    }

    public void setCacheBytes(long cacheBytes) {
        this.cacheBytes = cacheBytes;
    }

    public long getDataBytes() {
        return dataBytes;
    }

    public void setDataBytes(long dataBytes) {
        this.dataBytes = dataBytes;
    }
}
