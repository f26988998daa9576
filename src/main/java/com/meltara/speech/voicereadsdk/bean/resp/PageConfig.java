package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.voicereadsdk.bean.GsonCreator;

/**
 * The pages' settings (POST /v1/ad/page-config); travels in the "EXTRA_PAGE_CONFIG" extra.
 */
public class PageConfig implements Parcelable {
    public int useWebLanding;
    public boolean useServiceReadSuccessAudio;
    public MicPermission micPermission;
    public SpotVoice spotVoice;
    public VolumeAdjusting volumeAdjusting;
    /** The new-user guide (GuideFlow): 1 starts it at its first step; each flag takes that step's audio from the ad. */
    public int noviceGuidance;
    public boolean useServiceGuideStartAudio;
    public boolean useServiceGuideFirstStepAudio;
    public boolean useServiceGuideSecondStepAudio;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonHolder.gson.toJson(this));
    }

    public static final Creator<PageConfig> CREATOR = new GsonCreator<>(PageConfig.class);
}
