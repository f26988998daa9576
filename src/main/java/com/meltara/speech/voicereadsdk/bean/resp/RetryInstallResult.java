package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.voicereadsdk.bean.GsonCreator;

/**
 * An app the user downloaded and did not install (POST /v1/ad/install-again); travels in the
 * "EXTRA_RETRY_INSTALL" extra.
 */
public class RetryInstallResult implements Parcelable {
    private int adId;
    private String logId;
    private String packageName;
    private int promptTiming;
    private int showType;
    private String sponsorName;
    private String sponsorLogo;
    private String advertDetail;

    public int getAdId() {
        return adId;
    }

    public String getLogId() {
        return logId;
    }

    public int getShowType() {
        return showType;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public String getSponsorLogo() {
        return sponsorLogo;
    }

    public String getAdvertDetail() {
        return advertDetail;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPromptTiming() {
        return promptTiming;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonHolder.gson.toJson(this));
    }

    public static final Creator<RetryInstallResult> CREATOR = new GsonCreator<>(RetryInstallResult.class);
}
