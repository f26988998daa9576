package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.GsonCreator;
import com.meltara.speech.voicereadsdk.bean.GuideTip;
import com.meltara.speech.voicereadsdk.bean.InstallTips;
import com.meltara.speech.voicereadsdk.bean.ReadingPageExit;
import com.meltara.speech.voicereadsdk.bean.VoicePlayTips;

import com.meltara.speech.voicereadsdk.bean.AdReward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One ad as the server describes it (POST /v1/ad/single-ad). It travels between the pages in the
 * "data" extra, as its JSON.
 */
public class SingleAdDetailResult implements Parcelable {
    public String adId;
    public String logId;
    public String openLogId;
    public String tagId;
    public String advertType;
    public int mode;
    public int showType;
    public int sloganType;
    public int readFirst;
    public boolean readFirstSloganForce;
    public int readingNoReward;
    public int hasLinkTask;
    public List<String> packetImgList = new ArrayList<>();
    public AdvertAppInfo advertAppInfo;
    public AdvertVideoIntroduce advertVideoIntroduce;
    public AdvertVoiceIntroduce advertVoiceIntroduce;
    /** The goods of a mall ad (advertType "2"). */
    public AdvertGoodsInfo advertGoods;
    public boolean introduceFullScreen;
    public int livePageShowModel;
    public float icpmOne;
    public int rewardMultiple;
    // The advertised app and its download.
    public String adName;
    public String adContent;
    public String adUrl;
    public boolean isUrlScheme;
    public String downloadUrl;
    public String packageName;
    public boolean isNeedDownloadPause;
    public String titleId;
    public String sloganId;
    public String pageId;
    public String iconUrl;
    // "1": the download goes through the web page, not the downloader.
    public String downloadMethod;
    public LandingBackShow landingBackShow;
    // What the load listener hears (VoiceAdPluginLoadListener.onAdLoadSuccess).
    public float playTime;
    public float minPlayTime;
    public float rewardRule;
    public int conversionStatus;
    public int conversionMoney;

    /** The reading page's tip texts (TipTextHelper.setTip). */
    public Text text;
    public String sloganAudio;
    /** The reading page's new-user guide audios (GuideFlow), used when the page config says so. */
    public String startGuideAudio;
    public String firstStepGuideAudio;
    public String secondStepGuideAudio;

    /** The video page: its countdown words, its skip/close label type and the second it shows, its question. */
    public VoicePlayTips voicePlayTips;
    public int playFirstShowClose;
    public int playFirstShowCloseTime;
    public DuplicatesExcludeQuestion duplicatesExcludeQuestion;
    // try-the-app (multiple reward) task: rewards keyed by price, the guide, the install hint,
    // the expanding reward, and the download hint text with its highlighted words
    public HashMap<Float, AdReward> rewardMap = new HashMap<>();
    public float icpmTwo;
    public GuideTip guideTip;
    public InstallTips installTips;
    public IncreaseRewardConfig increaseRewardConfig;
    public int isExpand;
    public int isScreenshotTask;
    public String downloadTipsText;
    public String downloadTipsTextKeyWords;

    /** The open page (sloganType 4): its opening audio, its close tip, and the two pages' exit dialogs. */
    public AdvertOpen advertOpen;
    public int hasAutomaticOpen;
    public int hasCloseGetReward;
    /** The reading's close control: seconds before it shows (VoiceImageEntryAnimation), and the open page's close tip. */
    public ReadingTips readingTips;
    public ReadingPageExit readingPageExit;
    public ClickPageExitAlter clickPageExitAlter;

    /** The live pages: the task type reported with the show (and downloadTipsText, rewardMap above). */
    public int taskType;
    /** The live ad (advertType 5): the live room's link and the app that opens it. */
    public AdvertLive advertLive;

    public static class AdvertLive {
        private String liveLink;
        private String unInstallTips;
        private List<String> packageNames;
        // "${duration}" stands for the seconds still to stay.
        private String durationTip;

        public String getLiveLink() {
            return liveLink;
        }

        public String getUnInstallTips() {
            return unInstallTips;
        }

        public List<String> getPackageNames() {
            return packageNames;
        }

        public String getDurationTip() {
            return durationTip;
        }
    }
    /** The web tasks: browse (advertType 6) and keyword interaction (advertType 4). */
    public AdvertBrowse advertBrowse;
    public AdvertInteract advertInteract;

    public boolean isMultipleReward() {
        return rewardMultiple == 1;
    }

    public static class AdvertAppInfo {
        public boolean hasAdvertAppInfo;
        public String adAppInfoShowType;
        public String downloadButtonText;
        /** The advertised app's permissions (the permission page's list). */
        public List<AppPermission> permissionList;
    }

    public static class Text {
        public String waiting;
        public String verify;
        public String success;
        public String reading;
        public String noVoice;
        public String noShortVoice;
        public String failed;
        public String voiceRepeat;
    }

    /** The ad's spoken introduction. */
    public static class AdvertVoiceIntroduce {
        public String audio;
        // Seconds of audio, and the timed entries shown while it plays (VoiceBroadcastPresenter).
        public float duration;
        public List<AdAppIntroduceInfoList> infoList = new ArrayList<>();
    }

    /** The audio the open page plays once the packet is opened. */
    public static class AdvertOpen {
        private String voiceUrl;

        public String getVoiceUrl() {
            return voiceUrl;
        }
    }

    /** The seconds before the reading's close control shows; the open page's close tip once the opening plays. */
    public static class ReadingTips {
        private int closeWaitSecond;
        private String closeTipsTwo;

        public int getCloseWaitSecond() {
            return closeWaitSecond;
        }

        public String getCloseTipsTwo() {
            return closeTipsTwo;
        }
    }

    /** The retain dialog a back click on a landing page may show. */
    public static class LandingBackShow {
        public boolean isShow;
        public String downloadText;
        public String exitText;
    }

    public static class AdvertVideoIntroduce {
        private int showType;
        private String videoUrl;

        public int getShowType() {
            return showType;
        }

        public String getVideoUrl() {
            return videoUrl;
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

    public static final Creator<SingleAdDetailResult> CREATOR = new GsonCreator<>(SingleAdDetailResult.class);

    // How often the user has closed this task and how often before the abandon dialog asks.
    public int closeTimes;
    public int closeMaxTimes;
    public String closeTips;

    public int getCloseTimes() {
        return closeTimes;
    }

    public int getCloseMaxTimes() {
        return closeMaxTimes;
    }

    public String getCloseTips() {
        return closeTips;
    }
}
