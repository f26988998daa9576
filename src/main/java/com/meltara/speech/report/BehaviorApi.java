/*
 * Declares a single form-encoded POST that sends behavior event fields and returns a raw, untyped
 * HttpResponse envelope.
 */
package com.meltara.speech.report;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BehaviorApi {

    @FormUrlEncoded
    @POST("/v1/behavior/event-report")
    Call<HttpResponse> reportBehaviorEvent(@FieldMap Map<String, Object> params);
}
