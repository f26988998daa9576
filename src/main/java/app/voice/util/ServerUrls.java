/*
 * Builds the front-end page URL by appending an SDK flag and the SDK version code as query
 * parameters, ending with a fragment marker.
 */
package app.voice.util;

import com.meltara.speech.voicereadsdk.constant.SDKConstant;

public class ServerUrls {
    /**
     * H5 front-end server URL
     */
    public static String getVoiceFrontUrl() {
        return "https://front.vendor.example" + "?sdk=1" +
                "&versionCode=" + SDKConstant.SDK_VERSION_CODE + "#";
    }


}
