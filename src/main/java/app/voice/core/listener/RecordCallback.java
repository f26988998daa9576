/*
 * Receives recording results from the Request2 recorder and moves them onto the main thread. A
 * successful recording is sent as a multipart form upload whose reply goes to UploadCallback,
 * which continues the read-aloud check through VoiceReadController. A failed recording, or a
 * missing ad detail, is reported through the session and VoiceReadController.reportError. All
 * state is read from the owning controller, whose adDetail must be set before a recording finishes
 * or the error branch is taken.
 */
package app.voice.core.listener;

import android.os.Handler;
import android.os.Looper;

import app.voice.core.verify.TipSessionCallback;

import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.voicereadsdk.bean.req.FileInput;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.utils.Request2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 录音回调。
 * 在主线程接收录音结果：成功→上传语音内容，失败→上报错误。
 */
public class RecordCallback implements Request2.Listener {

    /**
     * Controller shared with UploadCallback; both callbacks read its adDetail and session, and
     * reportError updates its errorReported flag.
     */
    public final VoiceReadController owner;

    public RecordCallback(VoiceReadController owner) {
        this.owner = owner;
    }

    public void onRecordSuccess(final File audioFile) {
        // Posting to the main looper means uploadAudio, including the session's onStart, runs on
        // the main thread whatever thread the recorder calls from.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                uploadAudio(audioFile);
            }
        });
    }

    public void onRecordFail(String errorCode) {
        // The failure path is posted to the main thread as well, and it reports RECORD_ERROR for
        // every failure.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyRecordError();
            }
        });
    }

    private void uploadAudio(File audioFile) {
        VoiceReadController vrc = owner;
        // The detail's logId is sent with the audio; without a detail nothing is uploaded and the
        // error branch runs instead.
        SingleAdDetailResult detail = vrc.adDetail;
        if (detail != null) {
            String logId = detail.logId;
            // 录音成功 → 上传语音内容并请求内容匹配
            if (vrc.session != null) {
                ((TipSessionCallback) vrc.session).onStart();
            }
            ExperienceApi experienceApi = ExperienceApi.Holder.INSTANCE;
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            FileInput input = new FileInput("file", "fileName", audioFile);
            String filename = input.filename;
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            String contentType = null;
            // The MIME type is looked up from the extension of the URL-encoded filename; if the
            // map knows none, the part falls back to application/octet-stream.
            try {
                contentType = fileNameMap.getContentTypeFor(URLEncoder.encode(filename, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(
                    MediaType.parse(contentType == null ? "application/octet-stream" : contentType),
                    input.file);
            builder.addFormDataPart(input.key, input.filename, body);
            builder.addFormDataPart("logId", logId);
            builder.addFormDataPart("type", "1");
            builder.addFormDataPart("getContent", "1");
            // The call is queued asynchronously; its reply goes to UploadCallback, which stores
            // the returned voice content and starts the content match.
            experienceApi.service.uploadNew(builder.build())
                    .enqueue(new UploadCallback(vrc));
        } else {
            // 无广告详情 → 通知上报错误
            if (vrc.session != null) {
                // The session is shown a network-error code, while the SDK listener and
                // reportError below receive NO_AD_DETAIL.
                int displayCode = VoiceConstant.NET_ERROR_CODE;
                ((TipSessionCallback) vrc.session).reportError(displayCode);
            }
            if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                SpeechVoiceSdk.getAdManger().getVoiceAdListener().onAdError(VoiceConstant.NO_AD_DETAIL);
            }
            VoiceReadController.reportError(owner, VoiceConstant.NO_AD_DETAIL);
        }
    }

    private void notifyRecordError() {
        if (owner.session != null) {
            int displayCode = VoiceConstant.RECORD_ERROR;
            ((TipSessionCallback) owner.session).reportError(displayCode);
        }
        VoiceReadController.reportError(owner, VoiceConstant.RECORD_ERROR);
    }
}
