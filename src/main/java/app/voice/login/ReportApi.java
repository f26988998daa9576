/*
 * Static helpers, each of which sends one report or query to the shared ExperienceApi service.
 * Most of them build a HashMap of keys, usually logId and tagId, wrap it with RequestParams.create
 * and enqueue the call. Only fetchLandingSuccess passes its response to a callback the caller
 * supplies. The others enqueue a new SimpleHttpCallback, return void and give the caller nothing
 * back. reportAppInfo and uploadError hand a request bean to RequestParams.create instead of a
 * map. No state is kept between calls.
 */
package app.voice.login;

import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.net.SimpleHttpCallback;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.req.UploadErrorData;
import com.meltara.speech.voicereadsdk.bean.resp.LandingSuccess;

import java.util.HashMap;

public class ReportApi {
    /**
     * Sends logId and tagId. reportTagLog, reportTagAction, reportTagEnd and queryTagLog build the
     * same two-key body and differ only in the service method they call.
     */
    public static void reportTagEvent(String str, String str2) {
        ExperienceApi api = ExperienceApi.Holder.INSTANCE;
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", str);
        map.put("tagId", str2);
        api.service.reportTagEvent(RequestParams.create(map)).enqueue(new SimpleHttpCallback<>());
    }

    /**
     * The int argument goes under icpm as a number, and reward stays a string. Arguments are put
     * into the map unchecked, so a null becomes a null value in it.
     */
    public static void reportReward(String str, String str2, int i, String str3) {
        ExperienceApi api = ExperienceApi.Holder.INSTANCE;
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", str);
        map.put("tagId", str2);
        map.put("icpm", i);
        map.put("reward", str3);
        api.service.reportReward(RequestParams.create(map)).enqueue(new SimpleHttpCallback<>());
    }

    /**
     * Builds the same three keys as reportTagPackage, logId, tagId and packageName, but calls the
     * reportPackageEvent endpoint.
     */
    public static void reportPackageEvent(String str, String str2, String str3) {
        ExperienceApi api = ExperienceApi.Holder.INSTANCE;
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", str);
        map.put("tagId", str2);
        map.put("packageName", str3);
        api.service.reportPackageEvent(RequestParams.create(map)).enqueue(new SimpleHttpCallback<>());
    }

    /**
     * The given callback goes straight to enqueue, so it receives either the LandingSuccess result
     * or the failure; nothing here inspects the response.
     */
    public static void fetchLandingSuccess(String str, HttpCallback<LandingSuccess> httpCallback) {
        ExperienceApi api = ExperienceApi.Holder.INSTANCE;
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", str);
        api.service.landingSuccess(RequestParams.create(map)).enqueue(httpCallback);
    }

    public static void reportTagLog(String str, String str2) {
        ExperienceApi api = ExperienceApi.Holder.INSTANCE;
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", str);
        map.put("tagId", str2);
        api.service.reportTagLog(RequestParams.create(map)).enqueue(new SimpleHttpCallback<>());
    }

    /**
     * Keyed by adId instead of logId, and closeType is always the literal "close", so no other
     * kind of close can be reported.
     */
    public static void reportAdClose(String str) {
        ExperienceApi api = ExperienceApi.Holder.INSTANCE;
        HashMap<String, Object> map = new HashMap<>();
        map.put("adId", str);
        map.put("closeType", "close");
        api.service.reportAdClose(RequestParams.create(map)).enqueue(new SimpleHttpCallback<>());
    }

    public static void reportTagAction(String str, String str2) {
        ExperienceApi api = ExperienceApi.Holder.INSTANCE;
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", str);
        map.put("tagId", str2);
        api.service.reportTagAction(RequestParams.create(map)).enqueue(new SimpleHttpCallback<>());
    }

    /**
     * The bean is handed to RequestParams.create as it is, with no keys added or checked here.
     */
    public static void reportAppInfo(BaseAppInfo baseAppInfo) {
        ExperienceApi.Holder.INSTANCE.service.reportAppInfo(RequestParams.create(baseAppInfo))
                .enqueue(new SimpleHttpCallback<>());
    }

    /**
     * Like reportAppInfo this passes the bean directly; the service method it invokes is
     * reportDeviceError.
     */
    public static void uploadError(UploadErrorData uploadErrorData) {
        ExperienceApi.Holder.INSTANCE.service.reportDeviceError(RequestParams.create(uploadErrorData))
                .enqueue(new SimpleHttpCallback<>());
    }

    /**
     * Sends only tagId. Whatever the query returns is handled by the SimpleHttpCallback and never
     * reaches the caller.
     */
    public static void queryTag(String str) {
        ExperienceApi api = ExperienceApi.Holder.INSTANCE;
        HashMap<String, Object> map = new HashMap<>();
        map.put("tagId", str);
        api.service.queryTag(RequestParams.create(map)).enqueue(new SimpleHttpCallback<>());
    }

    public static void reportTagEnd(String str, String str2) {
        ExperienceApi api = ExperienceApi.Holder.INSTANCE;
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", str);
        map.put("tagId", str2);
        api.service.reportTagEnd(RequestParams.create(map)).enqueue(new SimpleHttpCallback<>());
    }

    /**
     * Although it is named as a query, its result is dropped the same way as in the report
     * methods.
     */
    public static void queryTagLog(String str, String str2) {
        ExperienceApi api = ExperienceApi.Holder.INSTANCE;
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", str);
        map.put("tagId", str2);
        api.service.queryTagLog(RequestParams.create(map)).enqueue(new SimpleHttpCallback<>());
    }

    /**
     * Same body as reportPackageEvent, sent to reportTagPackage.
     */
    public static void reportTagPackage(String str, String str2, String str3) {
        ExperienceApi api = ExperienceApi.Holder.INSTANCE;
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", str);
        map.put("tagId", str2);
        map.put("packageName", str3);
        api.service.reportTagPackage(RequestParams.create(map)).enqueue(new SimpleHttpCallback<>());
    }
}
