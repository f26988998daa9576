/*
 * Builds the ordered parameter map sent with requests: device and SDK fields plus a JSON-encoded
 * payload, with defaults when configuration is absent.
 */
package com.meltara.speech.net;

import android.os.Build;

import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.constant.SDKConstant;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;

import java.util.LinkedHashMap;

public class RequestParams extends LinkedHashMap<String, Object> {

    public static RequestParams create(Object object) {
        VoiceConfig voiceConfig = SpeechVoiceManager.getVoiceManager().getVoiceConfig();
        AdSlot adSlot = SpeechVoiceManager.getVoiceManager().getAdSlot();

        RequestParams params = new RequestParams();
        params.put("appVersion", SDKConstant.SDK_VERSION_NAME);
        params.put("versionCode", SDKConstant.SDK_VERSION_CODE);
        String brand = Build.BRAND;
        // Brand and model are joined by a space, so brand B and model M give "B M".
        String phoneName = brand + " " + Build.MODEL;
        params.put("phoneName", phoneName);
        params.put("phoneBrand", brand);
        params.put("phoneVersion", Build.VERSION.RELEASE);
        // A missing VoiceConfig reports isDebug 0 and debugAdvertType 0; a missing slot or
        // resource id sends an empty string.
        params.put("isDebug", (voiceConfig!=null && voiceConfig.isDebug()) ? 1 : 0);
        params.put("debugAdvertType", voiceConfig!=null ? voiceConfig.getDebugAdvertType() : 0);
        params.put("resourceId", (adSlot!=null && adSlot.getResourceId()!=null) ? adSlot.getResourceId() : "");

        // The payload is nested as a JSON string, not as a map, and null becomes an empty string.
        params.put("data", object!=null ? GsonHolder.gson.toJson(object) : "");
        return params;
    }
}
