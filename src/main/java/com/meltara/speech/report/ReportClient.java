/*
 * Sends fire-and-forget behaviour reports. The static helpers go through the shared Holder
 * instance, which fills a ReportInfo from the stored track id, the SDK version, a seconds
 * timestamp and the ad, slogan and voice ids in reportParams, then enqueues it asynchronously.
 * reportParams is shared mutable state, so callers have to assign it before the first event they
 * want recorded.
 */
package com.meltara.speech.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.download.SpStorage;
import com.meltara.speech.net.ApiClient;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.req.ReportInfo;
import com.meltara.speech.voicereadsdk.constant.SDKConstant;

import app.voice.util.ServerUrls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts behaviour events for the ad, slogan and voice ids in params. Until reportParams is set, every
 * report is dropped.
 */
public class ReportClient {

    public BehaviorApi api;

    /**
     * Carries the three ids between Android components as a Parcel. The constructor reads the
     * strings in the same order that writeToParcel writes them, so any new field must be added to
     * both at the same position.
     */
    public static class ReportParams implements Parcelable {
        public String adId;
        public String sloganId;
        public String voiceId;

        public ReportParams() {
        }

        public ReportParams(Parcel in) {
            adId = in.readString();
            sloganId = in.readString();
            voiceId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(adId);
            dest.writeString(sloganId);
            dest.writeString(voiceId);
        }
        public static final Creator<ReportParams> CREATOR = new Creator<ReportParams>() {
            @Override
            public ReportParams createFromParcel(Parcel in) {
                return new ReportParams(in);
            }

            @Override
            public ReportParams[] newArray(int size) {
                return new ReportParams[size];
            }
        };
    }
    public ReportParams reportParams;
    public static class Holder {
        public static final ReportClient INSTANCE = new ReportClient();
    }

    public ReportClient() {
        api = ApiClient.getInstance().createService(ServerUrls.getBaseUrl(), BehaviorApi.class);
    }

    /**
     * Sends an empty string as the private params rather than null.
     */
    public static void reportEvent(String eventId) {
        Holder.INSTANCE.sendReport(eventId, "");
    }

    /**
     * Any Throwable from Gson serialization or from building and enqueuing the request is
     * swallowed, so a payload that fails sends nothing instead of throwing to the caller.
     */
    public static void reportEventWithData(String eventId, Object privateParams) {
        try {
            Holder.INSTANCE.sendReport(eventId, GsonHolder.gson.toJson(privateParams));
        } catch (Throwable ignore){
        }
    }

    public void sendReport(String eventId, String privateParams) {
        if (reportParams == null) {
            return;
        }

        ReportInfo info = new ReportInfo();
        info.setTrackId(SpStorage.getSpeechTrackId());
        info.setEventId(eventId);
        info.setFromPlatform("1");
        info.setVersion(SDKConstant.SDK_VERSION_NAME);
        // Epoch time in whole seconds, sent as a string. For example, 12345 ms becomes "12"
        // through integer division.
        info.setEventTime(String.valueOf(System.currentTimeMillis() / 1000));
        info.setPrivateParams(privateParams);
        info.setAdId(reportParams.adId);
        info.setSloganId(reportParams.sloganId);
        info.setVoiceId(reportParams.voiceId);

        RequestParams options = RequestParams.create(info);
        // Both callbacks are empty, so server responses and network failures are ignored and
        // nothing is retried.
        api.reportBehaviorEvent(options).enqueue(new Callback<HttpResponse>() {
            @Override
            public void onResponse(Call<HttpResponse> call, Response<HttpResponse> response) {

            }

            @Override
            public void onFailure(Call<HttpResponse> call, Throwable throwable) {

            }
        });
    }
}
