/*
 * Holds one update-check answer as plain settable fields: two int flags, the offered version's id,
 * code and name, its package, and its download address and description text.
 */
package com.game.cytk.net.bean;

/**
 * Update check answer (/app/api/app/version/check): isUpdate 1 when a newer version exists, isForceUpdate 1 when it must be installed.
 */
public class VersionBean {
    /**
     * Both flags are ints with no range check, so a reader compares them with a number, and a
     * missing flag reads 0.
     */
    private int isUpdate;
    private int isForceUpdate;
    private int versionId;
    /**
     * An int, the same type as AppInfo's versionCode, so the two compare directly as numbers.
     */
    private int versionCode;
    private String versionName;
    private String packageName;
    /**
     * Stored as text without any check, so a null or empty value passes straight through.
     */
    private String appDownUrl;
    private String desc;

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
