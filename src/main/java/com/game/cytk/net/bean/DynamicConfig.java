/*
 * Models one remote configuration as a tree of plain holders. The outer object owns a BaseDTO and
 * an AppInDTO, and AppInDTO in turn owns four smaller groups for daily ad caps, daily task caps,
 * customer-service visibility and privacy display. Every level has only getters and setters, so
 * any branch the source left out stays null, and a reader must check getBase(), getAppIn() and
 * each nested getter before chaining calls on them. Int fields that read as switches hold whatever
 * number arrives, since nothing here limits them to 0 or 1.
 */
package com.game.cytk.net.bean;

/**
 * Remote app switches (/app/api/app/dync/cfg): refresh timing in base, in-app behaviour in appIn.
 */
public class DynamicConfig {
    /**
     * Both start null, so setBase/setAppIn or a deserializer must fill them before a call such as
     * getBase().getIntervalTime() can succeed.
     */
    private BaseDTO base;
    private AppInDTO appIn;

    public BaseDTO getBase() {
        return base;
    }

    public void setBase(BaseDTO base) {
        this.base = base;
    }

    public AppInDTO getAppIn() {
        return appIn;
    }

    public void setAppIn(AppInDTO appIn) {
        this.appIn = appIn;
    }

    /**
     * Holds the refresh timing values. intervalTime and failIntervalTime are longs and
     * failLimitTimes is an int, none of them range-checked, so a zero or negative value passes
     * through unchanged.
     */
    public static class BaseDTO {

        private long intervalTime;
        private int failLimitTimes;
        private long failIntervalTime;

        public long getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        public int getFailLimitTimes() {
            return failLimitTimes;
        }

        public void setFailLimitTimes(int failLimitTimes) {
            this.failLimitTimes = failLimitTimes;
        }

        public long getFailIntervalTime() {
            return failIntervalTime;
        }

        public void setFailIntervalTime(long failIntervalTime) {
            this.failIntervalTime = failIntervalTime;
        }

    }

    /**
     * Holds the in-app switches and limits. Its intervalTime is a separate field from BaseDTO's,
     * so setting one never changes the other.
     */
    public static class AppInDTO {

        private int isPermission;
        private int compulsion;
        /**
         * This nested holder is null when the source omits it, not an empty AdDayMaxDTO.
         */
        private AdDayMaxDTO adDayMax;
        private long intervalTime;
        private int videoRewardVerify;
        private TaskDayMaxDTO taskDayMax;
        /**
         * Kept as text even though the name reads as a count, so a caller that needs a number must
         * parse it and handle null or non-numeric input itself. The same holds for
         * rewardVideoCountdown below.
         */
        private String rewardVideoStopIntervalNum;
        private String rewardVideoCountdown;
        private int itemIntervalNum;
        /**
         * An int, unlike the long intervalTime fields, so it tops out at 2,147,483,647.
         */
        private int backstageSplashIntervalTime;
        private CustomServiceDTO customService;
        private PrivacyDTO privacy;

        public int getIsPermission() {
            return isPermission;
        }

        public void setIsPermission(int isPermission) {
            this.isPermission = isPermission;
        }

        public int getCompulsion() {
            return compulsion;
        }

        public void setCompulsion(int compulsion) {
            this.compulsion = compulsion;
        }

        public AdDayMaxDTO getAdDayMax() {
            return adDayMax;
        }

        public void setAdDayMax(AdDayMaxDTO adDayMax) {
            this.adDayMax = adDayMax;
        }

        public long getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        public int getVideoRewardVerify() {
            return videoRewardVerify;
        }

        public void setVideoRewardVerify(int videoRewardVerify) {
            this.videoRewardVerify = videoRewardVerify;
        }

        public TaskDayMaxDTO getTaskDayMax() {
            return taskDayMax;
        }

        public void setTaskDayMax(TaskDayMaxDTO taskDayMax) {
            this.taskDayMax = taskDayMax;
        }

        public String getRewardVideoStopIntervalNum() {
            return rewardVideoStopIntervalNum;
        }

        public void setRewardVideoStopIntervalNum(String rewardVideoStopIntervalNum) {
            this.rewardVideoStopIntervalNum = rewardVideoStopIntervalNum;
        }

        public String getRewardVideoCountdown() {
            return rewardVideoCountdown;
        }

        public void setRewardVideoCountdown(String rewardVideoCountdown) {
            this.rewardVideoCountdown = rewardVideoCountdown;
        }

        public int getItemIntervalNum() {
            return itemIntervalNum;
        }

        public void setItemIntervalNum(int itemIntervalNum) {
            this.itemIntervalNum = itemIntervalNum;
        }

        public int getBackstageSplashIntervalTime() {
            return backstageSplashIntervalTime;
        }

        public void setBackstageSplashIntervalTime(int backstageSplashIntervalTime) {
            this.backstageSplashIntervalTime = backstageSplashIntervalTime;
        }

        public CustomServiceDTO getCustomService() {
            return customService;
        }

        public void setCustomService(CustomServiceDTO customService) {
            this.customService = customService;
        }

        public PrivacyDTO getPrivacy() {
            return privacy;
        }

        public void setPrivacy(PrivacyDTO privacy) {
            this.privacy = privacy;
        }

    }

    /**
     * Two daily ceilings kept as ints. A missing value reads 0, the same as an explicit zero, so
     * the two cases cannot be told apart here.
     */
    public static class AdDayMaxDTO {

        private int splashDayMax;
        private int feedDayMax;

        public int getSplashDayMax() {
            return splashDayMax;
        }

        public void setSplashDayMax(int splashDayMax) {
            this.splashDayMax = splashDayMax;
        }

        public int getFeedDayMax() {
            return feedDayMax;
        }

        public void setFeedDayMax(int feedDayMax) {
            this.feedDayMax = feedDayMax;
        }

    }

    /**
     * Two daily task ceilings with the same 0-for-missing behaviour as AdDayMaxDTO.
     */
    public static class TaskDayMaxDTO {

        private int rewardTaskMaxLimit;
        private int fullTaskMaxLimit;

        public int getRewardTaskMaxLimit() {
            return rewardTaskMaxLimit;
        }

        public void setRewardTaskMaxLimit(int rewardTaskMaxLimit) {
            this.rewardTaskMaxLimit = rewardTaskMaxLimit;
        }

        public int getFullTaskMaxLimit() {
            return fullTaskMaxLimit;
        }

        public void setFullTaskMaxLimit(int fullTaskMaxLimit) {
            this.fullTaskMaxLimit = fullTaskMaxLimit;
        }

    }

    /**
     * Two visibility flags held as ints, where a missing flag reads 0.
     */
    public static class CustomServiceDTO {

        private int isShowMyCustomServ;
        private int isShowQQGroup;

        public int getIsShowMyCustomServ() {
            return isShowMyCustomServ;
        }

        public void setIsShowMyCustomServ(int isShowMyCustomServ) {
            this.isShowMyCustomServ = isShowMyCustomServ;
        }

        public int getIsShowQQGroup() {
            return isShowQQGroup;
        }

        public void setIsShowQQGroup(int isShowQQGroup) {
            this.isShowQQGroup = isShowQQGroup;
        }

    }

    /**
     * Wraps a single int flag. A missing privacy group leaves getPrivacy() returning null rather
     * than a holder with 0.
     */
    public static class PrivacyDTO {

        private int companyShow;

        public int getCompanyShow() {
            return companyShow;
        }

        public void setCompanyShow(int companyShow) {
            this.companyShow = companyShow;
        }

    }

}
