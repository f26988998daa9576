package app.voice.util;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.constant.SDKConstant;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

public class ServerUrls {
    /**
     * H5 front-end server URL
     */
    public static String getVoiceFrontUrl() {
        // The SDK version goes in as a query parameter; the trailing '#' begins an empty fragment.
        return getBaseUrl() + "?sdk=1" +
                "&versionCode=" + SDKConstant.SDK_VERSION_CODE + "#";
    }

    /**
     * The SDK's server (its API and its H5 pages): the xlx_voice_base_url setting.
     */
    public static String getBaseUrl() {
        return SpeechVoiceSdk.getAdManger().getContext().getString(R.string.xlx_voice_base_url);
    }

    /**
     * The H5 page of the link task.
     */
    public static String getLinkUrl() {
        return getVoiceFrontUrl();
    }
}
