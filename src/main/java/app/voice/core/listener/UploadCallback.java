/*
 * Handles the reply to the audio upload. On success it stores the returned voice content on the
 * controller and hands it to matchVoiceContent. On failure it passes a mapped code to the
 * session's reportFailure.
 */
package app.voice.core.listener;

import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.bean.resp.UploadVoice;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import app.voice.core.verify.TipSessionCallback;

/**
 * 语音上传回调。
 * 上传语音内容成功后，驱动下一步：调用 matchVoiceContent 做内容匹配。
 */
public class UploadCallback extends HttpCallback<UploadVoice> {

    public final VoiceReadController owner;

    public UploadCallback(VoiceReadController controller) {
        this.owner = controller;
    }

    @Override
    public void onSuccess(UploadVoice uploadVoice) {
        // 将服务端返回的语音内容保存，后续 matchVoiceContent 时携带
        owner.voiceContent = uploadVoice.getVoiceContent();

        SingleAdDetailResult detail = owner.adDetail;
        if (detail != null) {
            // 驱动下一步：用保存的语音内容和广告详情进行内容匹配验证
            owner.matchVoiceContent(detail, owner.voiceContent);
        } else {
            // 无广告详情 → 通知上报错误
            if (owner.session != null) {
                int displayCode = VoiceConstant.NET_ERROR_CODE;
                ((TipSessionCallback) owner.session).reportError(displayCode);
            }
            if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                SpeechVoiceSdk.getAdManger().getVoiceAdListener().onAdError(VoiceConstant.NO_AD_DETAIL);
            }
            VoiceReadController.reportError(owner, VoiceConstant.NO_AD_DETAIL);
        }
    }

    @Override
    public void onError(ApiException apiException) {
        // Only the session is told here and reportError is not called; when session is null,
        // nothing runs beyond the superclass handler.
        super.onError(apiException);
        if (owner.session != null) {
            int errorCode = apiException.code;
            // Any code other than 9000 is passed on unchanged, e.g. 8004 stays 8004, whereas the
            // match step folds unknown codes into 9001.
            if (errorCode == 9000) {
                // 错误码 9000 映射为 7001
                ((TipSessionCallback) owner.session).reportFailure(7001);
            } else {
                ((TipSessionCallback) owner.session).reportFailure(errorCode);
            }
        }
    }
}
