/*
 * Creates an AdApi Retrofit service for the server base URL and offers one request that fetches an
 * experience advert page. The returned Call is not run here, so the caller must execute or enqueue
 * it.
 */
package com.meltara.speech.report;

import com.meltara.speech.net.ApiClient;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;

import java.util.HashMap;
import java.util.Map;

import app.voice.util.ServerUrls;
import retrofit2.Call;

public class ExperienceApi {
    public AdApi service;

    public static class Holder {
        public static final ExperienceApi INSTANCE = new ExperienceApi();
    }

    public ExperienceApi() {
        service = ApiClient.getInstance().createService(ServerUrls.getBaseUrl(), AdApi.class);
    }

    public Call<HttpResponse<ExperienceAdvertPageInfo>> getExperienceAdvertPage(String tagId, String reward, int noRewardModel) {
        Map<Object, Object> data = new HashMap<>();
        data.put("tagId", tagId);
        data.put("reward", reward);
        // noRewardModel is autoboxed to Integer because the map holds Objects.
        data.put("noRewardModel", noRewardModel);
        return service.getExperienceAdvertPage(RequestParams.create(data));
    }
}
