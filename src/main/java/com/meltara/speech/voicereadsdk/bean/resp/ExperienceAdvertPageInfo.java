package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.voicereadsdk.bean.GsonCreator;
import com.meltara.speech.voicereadsdk.bean.ScreenshotFail;
import com.meltara.speech.voicereadsdk.bean.ScreenshotWait;

/**
 * Answer of an AdApi call; its fields come with the pages that read them. Travels to the
 * screenshot page in the "EXTRA_EXPERIENCE_ADVERT_PAGE" extra.
 */
public class ExperienceAdvertPageInfo implements Parcelable {
    // The screenshot page's guide and its wait and failure dialogs.
    private ScreenshotMantleGuide screenshotMantleGuide;
    private ScreenshotWait screenshotWait;
    private ScreenshotFail screenshotFail;

    public ScreenshotMantleGuide getScreenshotMantleGuide() {
        return screenshotMantleGuide;
    }

    public ScreenshotWait getScreenshotWait() {
        return screenshotWait;
    }

    public ScreenshotFail getScreenshotFail() {
        return screenshotFail;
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
}
