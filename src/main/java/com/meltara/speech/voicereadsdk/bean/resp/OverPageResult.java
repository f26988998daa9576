package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.voicereadsdk.bean.GsonCreator;

/**
 * The ad's closing (over) page (POST /v1/ad/over-page); rawData keeps the server's whole body for
 * the web landing page. Travels in the "EXTRA_OVER_PAGE" extra.
 */
public class OverPageResult implements Parcelable {
    private int pageShowModel;
    private String rawData;
    private int downloadMethod;
    private String buttonMsg;
    private String downloadUrl;
    private SingleAdDetailResult.AdvertAppInfo advertAppInfo;

    public int getDownloadMethod() {
        return downloadMethod;
    }

    public String getButtonMsg() {
        return buttonMsg;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public SingleAdDetailResult.AdvertAppInfo getAdvertAppInfo() {
        return advertAppInfo;
    }

    public int getPageShowModel() {
        return pageShowModel;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonHolder.gson.toJson(this));
    }

    public static final Creator<OverPageResult> CREATOR = new GsonCreator<>(OverPageResult.class);
}
