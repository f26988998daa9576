/*
 * Uncaught-exception handler that uploads a crash report for errors whose message mentions the SDK
 * package. It then hands every exception on to the handler that was the default when this object
 * was built. The report text follows the layout of a printed stack trace, adds each cause in turn,
 * and is tagged with app, resource, user and media ids read from SpeechVoiceSdk's ad manager.
 */
package com.meltara.speech.anim;

import androidx.annotation.NonNull;

import app.voice.login.ReportApi;
import com.meltara.speech.voicereadsdk.bean.req.UploadErrorData;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Captured in the constructor, so it holds whatever default handler existed at construction
     * time.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {

        String message = e.getLocalizedMessage();
        // Filtering looks only at the localized message, not the stack frames; a null message
        // skips the report entirely.
        if (message != null && message.contains("com.meltara.speech.voicereadsdk")) {

            // 构建错误报告
            StringBuilder errorReport = new StringBuilder();
            errorReport.append(e.toString()).append("\n");

            // 追加异常本身的堆栈信息
            for (StackTraceElement element : e.getStackTrace()) {
                errorReport.append("\tat ").append(element).append("\n");
            }

            // 逐层追加 cause 的堆栈信息
            Throwable cause = e;
            while ((cause = cause.getCause()) != null) {
                errorReport.append("Caused by: ").append(cause.toString()).append("\n");
                for (StackTraceElement element : cause.getStackTrace()) {
                    errorReport.append("\t").append(element).append("\n");
                }
            }

            String errorMessage = errorReport.toString();

            // Each id falls back to an empty string when its config or slot is absent or the
            // getter returns null.
            String appId = "";
            if (SpeechVoiceSdk.getAdManger().getVoiceConfig() != null) {
                appId = nullToEmpty(SpeechVoiceSdk.getAdManger().getVoiceConfig().getAppId());
            }

            String adId = "";
            String userId = "";
            String mediaId = "";
            if (SpeechVoiceSdk.getAdManger().getAdSlot() != null) {
                adId = nullToEmpty(SpeechVoiceSdk.getAdManger().getAdSlot().getResourceId());
                userId = nullToEmpty(SpeechVoiceSdk.getAdManger().getAdSlot().getUserId());
                mediaId = nullToEmpty(SpeechVoiceSdk.getAdManger().getAdSlot().getMediaUserId());
            }

            ReportApi.uploadError(new UploadErrorData("", appId, adId, userId, mediaId, errorMessage, 2));

        }

        // Runs for reported and unreported exceptions alike, so the earlier handler still gets its
        // turn.
        defaultHandler.uncaughtException(t, e);
    }

    public final String nullToEmpty(String param) {
        return param == null ? "" : param;
    }

}
