/*
 * Holds the data of one reward task, filled in through setters and read back through getters.
 * toJson extends the JSON object set through setJsonData with "taskCount", taken from bannerType,
 * and "complete", which is true only when state is 1. It then returns that same object rather than
 * a copy.
 */
package com.fenneLin.ad;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardTaskInfo {
    private String iconUrl;
    private String url;
    private String title;
    private int bannerType;
    private String extraData;
    private String name;
    private int priority;
    private long interval;
    private int delay;
    private int taskCount;
    private int state;
    /**
     * toJson writes into this object, so setJsonData must be called first; otherwise toJson throws
     * a NullPointerException.
     */
    private JSONObject jsonData;
    private int retryCount;
    private int type;
    private String description;
    private String taskRate;
    private int totalTaskCount;
    public String getTitle() {
        return title;
    }
    public int getBannerType() {
        return bannerType;
    }
    public void setState(int state) {
        this.state = state;
    }
    /**
     * Changes and returns the stored object itself. For example, with bannerType 3 and state 1 it
     * adds "taskCount":3 and "complete":true, and calling it again overwrites those two keys.
     */
    public JSONObject toJson() throws JSONException {
        jsonData.put("taskCount",bannerType).put("complete",state==1);
        return jsonData;
    }
    public void setRemark(String remark) {
    }
    public void setNote(String note) {
    }
    public int getTaskCount() {
        return taskCount;
    }
    public int getType() {
        return type;
    }
    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
    public int getState() {
        return state;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setJsonData(JSONObject jsonData) {
        this.jsonData = jsonData;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }
    public String getUrl() {
        return url;
    }
    /**
     * setCategory writes this same field, so whichever of the two is called last decides the
     * priority.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }
    public int getDelay() {
        return delay;
    }
    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * The value is stored as given, with no check or conversion of units.
     */
    public void setInterval(long cInterval) {
        interval = cInterval;
    }
    public String getIconUrl() {
        return iconUrl;
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getPriority() {
        return priority;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    /**
     * The argument is an id, and getName returns it unchanged.
     */
    public void setName(String id) {
        name = id;
    }
    public long getInterval() {
        return interval;
    }
    public String getExtraData() {
        return extraData;
    }
    public String getName() {
        return name;
    }
    public int getRetryCount() {
        return retryCount;
    }
    /** 1 for the big gift pack, 0 for a plain task: the record's priority. */
    public void setCategory(int category) {
        this.priority = category;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * The rate is kept as a String with no parsing, so any format the caller passes is stored as
     * it is.
     */
    public void setTaskRate(String taskRate) {
        this.taskRate = taskRate;
    }
    public void setTotalTaskCount(int totalTaskCount) {
        this.totalTaskCount = totalTaskCount;
    }
    /** The task's count of rewards (its "totalTaskCount"), summed by ConfigCache.getAdStats. */
    public int getDoneCount() {
        return totalTaskCount;
    }
}
