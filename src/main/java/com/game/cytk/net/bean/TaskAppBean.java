/*
 * Wraps a list of app-install task rows. The outer object owns only the list, and each ListDTO row
 * carries one app's identity, display text, reward and download address. Both levels are plain
 * getters and setters with no checks.
 */
package com.game.cytk.net.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-install tasks of the day (/app/api/day/task/list).
 */
public class TaskAppBean {
    /**
     * Starts as an empty ArrayList, so a fresh instance iterates as zero rows. setList can still
     * store null, after which getList returns null.
     */
    private List<ListDTO> list = new ArrayList<>();

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /** One app to install: status 0 to download, 1 reward can be claimed, 2 claimed. */
    public static class ListDTO {
        private int activeRecordId;
        /**
         * Holds whatever int arrives; nothing here limits it to the values listed above.
         */
        private int status;
        private String putAppName;
        private String putAppIcon;
        private String putAppDesc;
        /**
         * An int gold amount, which reads 0 when missing.
         */
        private int rewardGold;
        /**
         * packageName and versionCode together name one app build, in the same types AppInfo uses,
         * so the two can be compared directly.
         */
        private String packageName;
        private int versionCode;
        /**
         * Stored as text, with no URL parsing or check.
         */
        private String downloadUrl;

        public int getActiveRecordId() {
            return activeRecordId;
        }

        public void setActiveRecordId(int activeRecordId) {
            this.activeRecordId = activeRecordId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPutAppName() {
            return putAppName;
        }

        public void setPutAppName(String putAppName) {
            this.putAppName = putAppName;
        }

        public String getPutAppIcon() {
            return putAppIcon;
        }

        public void setPutAppIcon(String putAppIcon) {
            this.putAppIcon = putAppIcon;
        }

        public String getPutAppDesc() {
            return putAppDesc;
        }

        public void setPutAppDesc(String putAppDesc) {
            this.putAppDesc = putAppDesc;
        }

        public int getRewardGold() {
            return rewardGold;
        }

        public void setRewardGold(int rewardGold) {
            this.rewardGold = rewardGold;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
