package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.voicereadsdk.bean.GsonCreator;
import com.meltara.speech.voicereadsdk.bean.ScreenshotFail;
import com.meltara.speech.voicereadsdk.bean.ScreenshotWait;

import java.util.ArrayList;
import java.util.List;

/**
 * The try-the-app page of an ad (POST /v1/ad/experience-advert-page): the app's header, the
 * three steps (guideList), the seconds the task needs and still needs, the begin and download
 * rules, the guide dialog's texts, the reward dialog's form and the quit dialog's texts. It
 * travels in Intent extras as its JSON.
 */
public class ExperienceAdvertPageInfo implements Parcelable {
    private String adName;
    private int pageMode;
    private String sponsorLogo;
    private String headerGuide;
    private String adIntroduce;
    private List<String> advertTags = new ArrayList<>();
    private String guideTip;
    private List<GuideListDTO> guideList = new ArrayList<>();
    private int taskNeedSeconds;
    private int surplusNeedSeconds;
    private int delaySeconds;
    private int btnTipsShow;
    private int beginExperienceMode;
    private int autoBeginExperienceWaitTime;
    private int canDownloadPause;
    private int checkAppDirectoryExist;
    private boolean openDownloadUserConfirm;
    private int downloadCompleteWaitSecond;
    private int disableExperienceGuideDialog;
    private int quitToExperienceWaitSecond;
    private String downloadingClickTip;
    private String prepareExperienceTips;
    private String experiencingQuitTitle;
    private String experiencingQuitContent;
    private DownloadH5Config downloadH5Config;
    private ExperienceGuide experienceGuide;
    private CompleteDialogConfigDTO completeDialogConfig;
    private ReduceDurationConfig reduceDurationConfig;
    // The screenshot page's guide and its wait and failure dialogs.
    private ScreenshotMantleGuide screenshotMantleGuide;
    private ScreenshotWait screenshotWait;
    private ScreenshotFail screenshotFail;

    public String getAdName() {
        return adName;
    }

    public int getPageMode() {
        return pageMode;
    }

    public String getSponsorLogo() {
        return sponsorLogo;
    }

    public String getHeaderGuide() {
        return headerGuide;
    }

    public String getAdIntroduce() {
        return adIntroduce;
    }

    public List<String> getAdvertTags() {
        return advertTags;
    }

    public String getGuideTip() {
        return guideTip;
    }

    public List<GuideListDTO> getGuideList() {
        return guideList;
    }

    public int getTaskNeedSeconds() {
        return taskNeedSeconds;
    }

    public int getSurplusNeedSeconds() {
        return surplusNeedSeconds;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }

    public int getBtnTipsShow() {
        return btnTipsShow;
    }

    public int getBeginExperienceMode() {
        return beginExperienceMode;
    }

    public int getAutoBeginExperienceWaitTime() {
        return autoBeginExperienceWaitTime;
    }

    public int getCanDownloadPause() {
        return canDownloadPause;
    }

    public int getCheckAppDirectoryExist() {
        return checkAppDirectoryExist;
    }

    public boolean isOpenDownloadUserConfirm() {
        return openDownloadUserConfirm;
    }

    public int getDownloadCompleteWaitSecond() {
        return downloadCompleteWaitSecond;
    }

    public int getDisableExperienceGuideDialog() {
        return disableExperienceGuideDialog;
    }

    public int getQuitToExperienceWaitSecond() {
        return quitToExperienceWaitSecond;
    }

    public String getDownloadingClickTip() {
        return downloadingClickTip;
    }

    public String getPrepareExperienceTips() {
        return prepareExperienceTips;
    }

    public String getExperiencingQuitTitle() {
        return experiencingQuitTitle;
    }

    public String getExperiencingQuitContent() {
        return experiencingQuitContent;
    }

    public DownloadH5Config getDownloadH5Config() {
        return downloadH5Config;
    }

    public ExperienceGuide getExperienceGuide() {
        return experienceGuide;
    }

    public CompleteDialogConfigDTO getCompleteDialogConfig() {
        return completeDialogConfig;
    }

    public ReduceDurationConfig getReduceDurationConfig() {
        return reduceDurationConfig;
    }

    public ScreenshotMantleGuide getScreenshotMantleGuide() {
        return screenshotMantleGuide;
    }

    public ScreenshotWait getScreenshotWait() {
        return screenshotWait;
    }

    public ScreenshotFail getScreenshotFail() {
        return screenshotFail;
    }

    /** One step of the task: its name, title, text and tip. */
    public static class GuideListDTO {
        private String stepName;
        private String title;
        private String content;
        private String guideTip;

        public String getStepName() {
            return stepName;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getGuideTip() {
            return guideTip;
        }
    }

    /** The H5 download: seconds to wait before the page opens, the tip and the button texts. */
    public static class DownloadH5Config {
        private int waitSecond;
        private String tips;
        private String btn;
        private String btnOpen;

        public int getWaitSecond() {
            return waitSecond;
        }

        public String getTips() {
            return tips;
        }

        public String getBtn() {
            return btn;
        }

        public String getBtnOpen() {
            return btnOpen;
        }
    }

    /** The guide dialog's texts (${{duration}} and ${{rewardName}} are filled in) and its mask-guide rules. */
    public static class ExperienceGuide {
        private String button;
        private String continueButton;
        private String subButton;
        private int subButtonClickType;
        private String subButtonClickTips;
        private String taskRequirement1;
        private String taskRequirement2;
        private String guideTip;
        private int showGuideType;
        private int showGuideDuration;
        private int failureAnimationModifySeconds;

        public String getButton() {
            return button;
        }

        public String getContinueButton() {
            return continueButton;
        }

        public String getSubButton() {
            return subButton;
        }

        public int getSubButtonClickType() {
            return subButtonClickType;
        }

        public String getSubButtonClickTips() {
            return subButtonClickTips;
        }

        public String getTaskRequirement1() {
            return taskRequirement1;
        }

        public String getTaskRequirement2() {
            return taskRequirement2;
        }

        public String getGuideTip() {
            return guideTip;
        }

        public int getShowGuideType() {
            return showGuideType;
        }

        public int getShowGuideDuration() {
            return showGuideDuration;
        }

        public int getFailureAnimationModifySeconds() {
            return failureAnimationModifySeconds;
        }
    }

    /** The reward dialog: showType 2 is the keep-the-app (uninstall) form. */
    public static class CompleteDialogConfigDTO {
        private int showType;
        private String extendedRewardTitle;
        private String extendedRewardTip;
        private String uninstallTip;
        private String button;

        public int getShowType() {
            return showType;
        }

        public String getExtendedRewardTitle() {
            return extendedRewardTitle;
        }

        public String getExtendedRewardTip() {
            return extendedRewardTip;
        }

        public String getUninstallTip() {
            return uninstallTip;
        }

        public String getButton() {
            return button;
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

    public static final Creator<ExperienceAdvertPageInfo> CREATOR = new GsonCreator<>(ExperienceAdvertPageInfo.class);

    // The enter and keep-experiencing pages: their tip, their spoken reward, the give-up tip.
    private String enterTip;
    private String voiceUrl;
    private String voiceUrlNoReadingReward;
    private String giveUpQuitTip;

    public String getEnterTip() {
        return enterTip;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getVoiceUrlNoReadingReward() {
        return voiceUrlNoReadingReward;
    }

    public String getGiveUpQuitTip() {
        return giveUpQuitTip;
    }
}
