package com.meltara.speech.voicereadsdk.entrance;

import android.app.Activity;
import android.content.Context;

import com.meltara.speech.anim.CrashReportHandler;
import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

import java.util.HashMap;

import app.speech.ui.playback.AdPageNavigator;
import app.voice.login.VoiceLoginHelper;

/**
 * The SDK's state and its two host calls: getSingleAdDetail signs in and loads one ad,
 * showVoiceAd opens the ad's first page.
 */
public class SpeechVoiceManager {

    private static final SpeechVoiceManager INSTANCE = new SpeechVoiceManager();

    private Context context;
    private VoiceConfig voiceConfig;
    private AdSlot adSlot;
    private VoiceAdListener voiceAdListener;
    /** The loaded ad, until it is shown. */
    private SingleAdDetailResult adDetail;

    public static SpeechVoiceManager getVoiceManager() {
        return INSTANCE;
    }

    public void init(Context context, VoiceConfig voiceConfig) {
        this.context = context.getApplicationContext();
        this.voiceConfig = voiceConfig;
        // The SDK's crashes are reported to its server, then go on to the handler there was.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReportHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler());
        }
    }

    /** Pages call this on create, so the SDK has a context after a process restart too. */
    public void ensureContext(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    public Context getContext() {
        return context;
    }

    public VoiceConfig getVoiceConfig() {
        return voiceConfig;
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }

    public VoiceAdListener getVoiceAdListener() {
        return voiceAdListener;
    }

    /**
     * Signs in (VoiceLoginHelper), then asks the server for one ad of the slot; the listener hears
     * the ad's play and reward terms, or the error code and message.
     */
    public void getSingleAdDetail(AdSlot adSlot, final String tagId, final VoiceAdPluginLoadListener listener) {
        this.adSlot = adSlot;
        new VoiceLoginHelper().login(context, adSlot, new HttpCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult data) {
                requestAd(tagId, listener);
            }

            @Override
            public void onError(ApiException e) {
                listener.onAdLoadError(e.code, e.msg);
            }
        });
    }

    private void requestAd(String tagId, final VoiceAdPluginLoadListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tagId", tagId);
        ExperienceApi.Holder.INSTANCE.service.getSingleAd(RequestParams.create(params))
                .enqueue(new HttpCallback<SingleAdDetailResult>() {
                    @Override
                    public void onSuccess(SingleAdDetailResult data) {
                        if (data == null) {
                            listener.onAdLoadError(VoiceConstant.NO_AD_DETAIL, "no ad");
                            return;
                        }
                        adDetail = data;
                        listener.onAdLoadSuccess(data.playTime, data.minPlayTime, data.rewardRule,
                                data.conversionStatus, data.conversionMoney);
                    }

                    @Override
                    public void onError(ApiException e) {
                        listener.onAdLoadError(e.code, e.msg);
                    }
                });
    }

    /**
     * Opens the loaded ad's first page from the given activity; each loaded ad shows once.
     */
    public void showVoiceAd(Activity activity, VoiceAdListener listener) {
        this.voiceAdListener = listener;
        SingleAdDetailResult detail = adDetail;
        if (detail == null) {
            if (listener != null) {
                listener.onAdError(VoiceConstant.NO_AD_DETAIL);
            }
            return;
        }
        adDetail = null;
        // The behaviour reports of this ad's pages carry its id.
        ReportClient.ReportParams reportParams = new ReportClient.ReportParams();
        reportParams.adId = detail.adId;
        reportParams.sloganId = detail.sloganId;
        ReportClient.Holder.INSTANCE.reportParams = reportParams;
        AdPageNavigator.startNextPage(activity, detail, null, null, null, 0);
    }
}
