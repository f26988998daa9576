package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.voicereadsdk.bean.GsonCreator;

import java.util.List;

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

    // The live-stream pages: the stream, its room and advertised app, the comment box's words,
    // the poll interval, the seconds to watch for the reward and when the close button shows.
    private String liveStream;
    private String sponsorLogo;
    private String adName;
    private String appIcon;
    private String appName;
    private String adIntroduce;
    private String appButton;
    private String chetTip;
    private List<AdTagDTO> adTags;
    private List<String> commonWords;
    private int imPollMilliseconds;
    private long requestTime;
    private int showClose;
    private int closeShowTime;

    public String getLiveStream() {
        return liveStream;
    }

    public String getSponsorLogo() {
        return sponsorLogo;
    }

    public String getAdName() {
        return adName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAdIntroduce() {
        return adIntroduce;
    }

    public String getAppButton() {
        return appButton;
    }

    public String getChetTip() {
        return chetTip;
    }

    public List<AdTagDTO> getAdTags() {
        return adTags;
    }

    public List<String> getCommonWords() {
        return commonWords;
    }

    public int getImPollMilliseconds() {
        return imPollMilliseconds;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public int getShowClose() {
        return showClose;
    }

    public int getCloseShowTime() {
        return closeShowTime;
    }

    /** A tag under the live room's name: an icon and a word. */
    public static class AdTagDTO {
        private String icon;
        private String text;

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }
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
