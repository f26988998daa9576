/*
 * Drives the last steps of a read-aloud check and its error reporting. stopRecord either stops the
 * recorder or, when it never started, routes a failure through RecordCallback. After the upload,
 * UploadCallback calls matchVoiceContent, whose reply either starts playback on the
 * ReadingTipPresenter or reports a failure code. Most error paths end in the static reportError,
 * which sends statistics and a server report once per controller but notifies the host listener on
 * each call. The session, adDetail and stopped fields are shared with the callbacks and read when
 * replies arrive.
 */
package app.voice.core.listener;

import android.app.Activity;

import app.voice.anim.AnimStep;
import app.voice.core.verify.ReadContext;
import app.voice.core.verify.ReadingTipPresenter;
import app.voice.core.verify.TipSessionCallback;
import app.voice.login.ReportApi;

import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.bean.MatchContentResultBean;
import com.meltara.speech.voicereadsdk.bean.req.UploadErrorData;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.utils.Request2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 语音朗读控制器。
 * 负责停止录音、匹配语音内容以及上报语音朗读错误。
 */
public class VoiceReadController {

    public Activity activity;

    /**
     * Every use casts this to TipSessionCallback, so it must hold that subtype or a
     * ClassCastException is thrown.
     */
    public SessionCallback session;

    public String voiceContent;    // 上传后服务端返回的语音内容（用于匹配验证）

    public SingleAdDetailResult adDetail;  // 当前广告详情，录音上传时携带

    /**
     * Its status decides what stopRecord does, and its listener is cast to RecordCallback.
     */
    public Request2 recorder;      // 录音工具类

    public boolean errorReported;  // 是否已上报过错误（只上报一次）

    /** Set when the reading step is cancelled (the page goes away). */
    public boolean stopped;

    public void onCancel() {
        // This flag is read only when a successful match reply arrives. Cancelling therefore does
        // not stop an upload or match already in flight, only the playback it would start.
        stopped = true;
    }

    // ========== 录音控制 ==========

    /**
     * 停止录音；若录音尚未开始，则通知录音回调失败。
     */
    public void stopRecord() {
        if (this.recorder != null) {
            Request2 recorder = this.recorder;
            // Any status other than NO_READY or READY counts as recording in progress; only the
            // status field is changed here.
            if (recorder.status != Request2.Status.STATUS_NO_READY
                    && recorder.status != Request2.Status.STATUS_READY) {
                // 正常状态：将状态设置为 STOP
                recorder.status = Request2.Status.STATUS_STOP;
            } else if (recorder.listener != null) {
                // 录音器尚未开始：通知 RecordCallback 错误
                ((RecordCallback) recorder.listener).onRecordFail("录音尚未开始");
            }
        }
    }

    // ========== 内容匹配 ==========

    /**
     * 匹配语音内容。
     *
     * @param detail       当前广告详情（取 logId、titleId、sloganId 等）
     * @param voiceContent 语音内容
     */
    public void matchVoiceContent(SingleAdDetailResult detail, String voiceContent) {
        // The match-success path casts session with no null check, so it needs to be a
        // TipSessionCallback by the time the reply arrives.
        if (this.session != null) {
            ((TipSessionCallback) this.session).onStart();
        }

        // 构建请求参数
        HashMap<String, Object> params = new HashMap<>();
        // detail must be non-null because each of its ids is read directly; UploadCallback calls
        // this only after checking.
        params.put("logId", detail.logId);          // 广告日志 ID
        params.put("titleId", detail.titleId);       // 标题 ID
        params.put("sloganId", detail.sloganId);     // 文案 ID
        params.put("pageId", detail.pageId);         // 页面 ID
        params.put("adId", detail.adId);             // 广告 ID
        params.put("voiceContent", voiceContent);
        params.put("fromPage", 2);
        params.put("isHelpRead", 0);

        // 发起内容匹配请求
        ExperienceApi.Holder.INSTANCE.service
                .checkVoice(RequestParams.create(params))
                .enqueue(new HttpCallback<MatchContentResultBean>() {

                    @Override
                    public void onSuccess(MatchContentResultBean data) {
                        // An isVoiceCorrect of 0 counts as a mismatch; any other value is treated
                        // as a match.
                        if (data.isVoiceCorrect == 0) {
                            // 语音不匹配：9001 错误码
                            if (session != null) {
                                ((TipSessionCallback) session).reportFailure(9001);
                            }
                            reportError(VoiceReadController.this, 9001);
                        } else {
                            // 语音匹配：取服务端返回的音频
                            String audio = data.audio;

                            TipSessionCallback pres = (TipSessionCallback) session;

                            // 统计上报：校验通过
                            ReportClient.reportEventWithData("reading_voice_click",
                                    Collections.singletonMap("issuccess", 0));

                            // The page went away while the match was in flight (its session is gone).
                            if (stopped) {
                                return;
                            }

                            // 未启用服务端成功音频时使用本地音频
                            PageConfig config = pres.context.config;
                            // With no page config, or with server audio turned off, the server's
                            // audio is replaced by the bundled success sound.
                            if (config == null || !config.useServiceReadSuccessAudio) {
                                audio = "asset:///read_success_audio.mp3";
                            }

                            ReadContext.ReadCallback callback = pres.context.callback;
                            // Playback starts only when the context has a read callback; that
                            // callback is cast to ReadingTipPresenter and given the step callback
                            // and the chosen audio.
                            if (callback != null) {
                                AnimStep.AnimStepCallback ad = pres.stepCallback;
                                ((ReadingTipPresenter) callback).startReading(ad, audio);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // 匹配请求失败：根据错误码映射到 SDK 预定义错误码
                        int errorCode = e.code;
                        int code;
                        // Mapping: 8004 stays 8004, 9000 becomes 7001, and every other code
                        // becomes 9001, e.g. a 500 is reported as 9001.
                        if (errorCode == 8004) {
                            code = 8004;
                        } else if (errorCode == 9000) {
                            code = 7001;
                        } else {
                            code = 9001;
                        }
                        // reportError runs before the session hears of the failure, and it runs
                        // even when session is null.
                        reportError(VoiceReadController.this, code);
                        if (session != null) {
                            ((TipSessionCallback) session).reportFailure(code);
                        }
                    }
                });
    }

    // ========== 错误上报 ==========

    /**
     * 上报语音朗读错误。
     *
     * errorReported 标志位保证统计与服务端上报只进行一次；
     * VoiceAdListener.onAdError 每次都会回调。
     *
     * @param errorCode 错误码
     */
    public static void reportError(VoiceReadController controller, int errorCode) {
        // 去重：只上报一次错误
        if (!controller.errorReported) {
            // The flag is set before reporting, so a later failure on the same controller skips
            // the statistic and the server upload.
            controller.errorReported = true;

            // 统计上报：语音朗读失败
            Map<String, Object> params = new HashMap<>();
            params.put("issuccess", 1);
            params.put("errorCode", errorCode);
            ReportClient.reportEventWithData("reading_voice_click", params);

            // 服务端异常上报（try/catch 包裹不阻塞主流程）
            try {
                // Any Throwable thrown while building or sending the report, including from a null
                // adDetail, is swallowed so that the listener call below still runs; a missing
                // media user id is sent as "0".
                UploadErrorData data = new UploadErrorData(
                        controller.adDetail.adId,
                        SpeechVoiceSdk.getAdManger().getVoiceConfig().getAppId(),
                        SpeechVoiceSdk.getAdManger().getAdSlot().getResourceId(),
                        SpeechVoiceSdk.getAdManger().getAdSlot().getUserId(),
                        SpeechVoiceSdk.getAdManger().getAdSlot().getMediaUserId() != null
                                ? SpeechVoiceSdk.getAdManger().getAdSlot().getMediaUserId() : "0",
                        "" + errorCode,
                        1
                );
                ReportApi.uploadError(data);
            } catch (Throwable ignored) {
            }
        }

        // 同时回调 VoiceAdListener.onAdError（通知宿主 App）
        if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
            // This runs on every call, even after errorReported is set, so the host sees each
            // error code.
            SpeechVoiceSdk.getAdManger().getVoiceAdListener().onAdError(errorCode);
        }
    }

}
