/*
 * Declares the Retrofit HTTP endpoints for the ad task flow: fetching ads and page data, reporting
 * each step (views, clicks, closes, downloads, installs, tags), checking task results (voice,
 * screenshot, browse, interaction, live room) and logging in. Nearly all methods are form-encoded
 * POSTs that send a map of fields and return the server's envelope typed as HttpResponse.
 * distributeAdvert and reportOverPage return the raw ResponseBody, so the caller must read and
 * parse it. checkTaskScreenshot and uploadNew send a caller-built RequestBody instead of fields.
 * checkTaskScreenshot and checkTaskSuccess post to the same path and differ only in body encoding
 * and result type.
 */
package com.meltara.speech.report;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.MatchContentResultBean;
import com.meltara.speech.voicereadsdk.bean.ScreenshotVerify;
import com.meltara.speech.voicereadsdk.bean.resp.AdCheck;
import com.meltara.speech.voicereadsdk.bean.resp.BrowseCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.CheckPackageName;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.InteractCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.LandingSuccess;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.bean.resp.UploadVoice;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime, and each returned Call does nothing until execute
 * or enqueue is called. A Call can run only once; clone it to send the same request again. Each
 * map value is sent as a form field, and Retrofit rejects a null key or a null value with
 * IllegalArgumentException when the request is built. Paths that start with a slash resolve
 * against the host root of the base URL. The two paths without one ("v1/ad/click-open-success" and
 * "v1/ad/upload-new") resolve against the base URL's own path, so the two styles differ whenever
 * that base URL has a path segment.
 */
public interface AdApi {

    /**
     * 获取体验页信息
     */
    @FormUrlEncoded
    @POST("/v1/ad/experience-advert-page")
    Call<HttpResponse<ExperienceAdvertPageInfo>> getExperienceAdvertPage(@FieldMap Map<String, Object> params);

    /**
     * 获取单个广告详细信息
     */
    @FormUrlEncoded
    @POST("/v1/ad/single-ad")
    Call<HttpResponse<SingleAdDetailResult>> getSingleAd(@FieldMap Map<String, Object> params);

    /**
     * 获取广告类型商品
     */
    @FormUrlEncoded
    @POST("/v1/ad/get-advert-type-goods")
    Call<HttpResponse<SingleAdDetailResult>> getAdvertTypeGoods(@FieldMap Map<String, Object> params);

    /**
     * 广告详情展示上报接口
     */
    @FormUrlEncoded
    @POST("/v1/ad/advert-detail-show")
    Call<HttpResponse<Boolean>> reportAdvertDetailShow(@FieldMap Map<String, Object> params);

    /**
     * 获取广告
     */
    @FormUrlEncoded
    @POST("/v1/ad/advert-distribute")
    Call<ResponseBody> distributeAdvert(@FieldMap Map<String, Object> params);


    /**
     * 广告详情页查看上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/introduce-view-report")
    Call<HttpResponse<Boolean>> reportIntroduceView(@FieldMap Map<String, Object> params);

    /**
     * 体验页查看上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/experience-view-report")
    Call<HttpResponse<Boolean>> reportExperienceView(@FieldMap Map<String, Object> params);

    /**
     * 体验页点开上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/click-up")
    Call<HttpResponse<Object>> reportClickUp(@FieldMap Map<String, Object> params);

    /**
     * 体验页关闭上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/experience-close")
    Call<HttpResponse<Boolean>> reportExperienceClose(@FieldMap Map<String, Object> params);

    /**
     * 广告未展示成功退出时调用
     */
    @FormUrlEncoded
    @POST("/v1/ad/unread-exit")
    Call<HttpResponse<Object>> reportUnreadExit(@FieldMap Map<String, Object> params);

    /**
     * 广告状态校验
     */
    @FormUrlEncoded
    @POST("/v1/ad/advert-check")
    Call<HttpResponse<AdCheck>> checkAdvert(@FieldMap Map<String, Object> params);

    /**
     * 上传奖励结果给后台
     */
    @FormUrlEncoded
    @POST("/v1/ad/reward-report")
    Call<HttpResponse<Object>> reportReward(@FieldMap Map<String, Object> params);

    /**
     * 获取自主配置
     */
    @FormUrlEncoded
    @POST("/v1/ad/page-config")
    Call<HttpResponse<PageConfig>> getPageConfig(@FieldMap Map<String, Object> params);

    /**
     * 获取直播间信息
     */
    @FormUrlEncoded
    @POST("/v1/live/get-data")
    Call<HttpResponse<LiveVideoDataInfo>> getLiveData(@FieldMap Map<String, Object> params);

    /**
     * The result data is typed Object, so the response converter supplies whatever generic
     * structure it builds from the body's data, and callers must check its shape themselves before
     * using it.
     */
    @FormUrlEncoded
    @POST("/v1/ad/increase-reward-overdue")
    Call<HttpResponse<Object>> increaseRewardOverdue(@FieldMap Map<String, Object> params);

    /**
     * 直播间视频滑动上报
     */
    @FormUrlEncoded
    @POST("/v1/live/up-click")
    Call<HttpResponse<Object>> reportLiveUpClick(@FieldMap Map<String, Object> params);

    /**
     * 发送im消息结果上报
     */
    @FormUrlEncoded
    @POST("/v1/live/send-im-msg")
    Call<HttpResponse<Object>> sendImMessage(@FieldMap Map<String, Object> params);

    /**
     * 获取用户最新下载数量
     */
    @FormUrlEncoded
    @POST("/v1/live/user-last-download")
    Call<HttpResponse<Object>> getUserLastDownload(@FieldMap Map<String, Object> params);

    /**
     * Like the other Object-typed endpoints, this returns only the envelope with untyped data, so
     * a caller that needs fields from the reply must inspect or convert the value.
     */
    @FormUrlEncoded
    @POST("/v1/live/user-get-into")
    Call<HttpResponse<Object>> getLiveUserEntry(@FieldMap Map<String, Object> params);

    /**
     * 直播间跳出语音检测结果
     */
    @FormUrlEncoded
    @POST("/v1/live/live-in-voice-success")
    Call<HttpResponse<LiveCheckResult>> liveInVoiceSuccess(@FieldMap Map<String, Object> params);

    /**
     * 获取用户的麦克风是否允许白名单
     */
    @FormUrlEncoded
    @POST("/v1/user/allow-mic-status")
    Call<HttpResponse<Object>> getAllowMicStatus(@FieldMap Map<String, Object> params);

    /**
     * 直播间跳出检测
     */
    @FormUrlEncoded
    @POST("/v1/ad/live-success-check")
    Call<HttpResponse<LiveCheckResult>> checkLiveSuccess(@FieldMap Map<String, Object> params);

    /**
     * 直播间跳出成功
     */
    @FormUrlEncoded
    @POST("/v1/ad/live-start")
    Call<HttpResponse<Object>> startLive(@FieldMap Map<String, Object> params);

    /**
     * 体验任务进入
     */
    @FormUrlEncoded
    @POST("/v1/ad/experience-start")
    Call<HttpResponse<Object>> startExperience(@FieldMap Map<String, Object> params);

    /**
     * 点击打开成功上报
     */
    @FormUrlEncoded
    @POST("v1/ad/click-open-success")
    Call<HttpResponse<Object>> reportClickOpenSuccess(@FieldMap Map<String, Object> params);

    /**
     * 获取语音校验结果
     */
    @FormUrlEncoded
    @POST("/v1/ad/voice-check")
    Call<HttpResponse<MatchContentResultBean>> checkVoice(@FieldMap Map<String, Object> params);

    /**
     * 上传截图校验
     */
    @POST("/v1/ad/task-success-check")
    Call<HttpResponse<ScreenshotVerify>> checkTaskScreenshot(@Body RequestBody body);

    /**
     * 上传audio
     */
    @POST("v1/ad/upload-new")
    Call<HttpResponse<UploadVoice>> uploadNew(@Body RequestBody body);

    /**
     * 设备错误上报
     */
    @FormUrlEncoded
    @POST("/v1/device/error")
    Call<HttpResponse<Object>> reportDeviceError(@FieldMap Map<String, Object> params);

    /**
     * 广告打开失败上报
     */
    @FormUrlEncoded
    @POST("/v1/device/advert-open-failed")
    Call<HttpResponse<Object>> reportAdvertOpenFailed(@FieldMap Map<String, Object> params);

    /**
     * 检查包名
     */
    @FormUrlEncoded
    @POST("/v1/device/get-check-package-name")
    Call<HttpResponse<CheckPackageName>> getCheckPackageName(@FieldMap Map<String, Object> params);

    /**
     * 广告下载开始
     */
    @FormUrlEncoded
    @POST("/v1/ad/notify-download-start")
    Call<HttpResponse<Object>> notifyDownloadStart(@FieldMap Map<String, Object> params);

    /**
     * 广告下载结束发
     */
    @FormUrlEncoded
    @POST("/v1/ad/notify-download-end")
    Call<HttpResponse<Object>> notifyDownloadEnd(@FieldMap Map<String, Object> params);

    /**
     * 安装中
     */
    @FormUrlEncoded
    @POST("/v1/ad/notify-install-start")
    Call<HttpResponse<Object>> notifyInstallStart(@FieldMap Map<String, Object> params);

    /**
     * 安装成功
     */
    @FormUrlEncoded
    @POST("/v1/ad/notify-install-success")
    Call<HttpResponse<Object>> notifyInstallSuccess(@FieldMap Map<String, Object> params);

    /**
     * 广告浏览校验
     */
    @FormUrlEncoded
    @POST("/v1/ad/browse-success-check")
    Call<HttpResponse<BrowseCheckResult>> checkBrowseSuccess(@FieldMap Map<String, Object> params);

    /**
     * 体验页任务校验
     */
    @FormUrlEncoded
    @POST("/v1/ad/task-success-check")
    Call<HttpResponse<ExperienceCheckResult>> checkTaskSuccess(@FieldMap Map<String, Object> params);

    /**
     * 体验页页面浏览上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/page-view-report")
    Call<HttpResponse<Object>> reportPageView(@FieldMap Map<String, Object> params);

    /**
     * 体验页安装失败之后再次尝试安装
     */
    @FormUrlEncoded
    @POST("/v1/ad/install-again")
    Call<HttpResponse<RetryInstallResult>> installAgain(@FieldMap Map<String, Object> params);

    /**
     * 体验页面页面浏览时间增加上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/task-time-incr")
    Call<HttpResponse<Object>> reportTaskTimeIncr(@FieldMap Map<String, Object> params);

    /**
     * 广告页面浏览上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/reading-page-view-report")
    Call<HttpResponse<Boolean>> reportReadingPageView(@FieldMap Map<String, Object> params);

    /**
     * 广告中已安装校验
     */
    @FormUrlEncoded
    @POST("/v1/ad/check-has-install")
    Call<HttpResponse<Boolean>> checkHasInstall(@FieldMap Map<String, Object> params);

    /**
     * 广告留存页上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/retained-view-report")
    Call<HttpResponse<Boolean>> reportRetainedView(@FieldMap Map<String, Object> params);

    /**
     * 广告留存页点击上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/retained-click-report")
    Call<HttpResponse<Object>> reportRetainedClick(@FieldMap Map<String, Object> params);

    /**
     * 上报核验结果埋点
     */
    @FormUrlEncoded
    @POST("/v1/device/check-result-report")
    Call<HttpResponse<Object>> reportCheckResult(@FieldMap Map<String, Object> params);

    /**
     * 跳落地页成功
     */
    @FormUrlEncoded
    @POST("/v1/ad/landing-success")
    Call<HttpResponse<LandingSuccess>> landingSuccess(@FieldMap Map<String, Object> params);

    /**
     * 互动任务检测
     */
    @FormUrlEncoded
    @POST("/v1/ad/interact-success")
    Call<HttpResponse<InteractCheckResult>> interactSuccess(@FieldMap Map<String, Object> params);

    /**
     * over-page 上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/over-page")
    Call<ResponseBody> reportOverPage(@FieldMap Map<String, Object> params);

    /**
     * 放弃任务
     */
    @FormUrlEncoded
    @POST("/v1/ad/task-give-up")
    Call<HttpResponse<Boolean>> giveUpTask(@FieldMap Map<String, Object> params);

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("/v1/user/login")
    Call<HttpResponse<LoginResult>> login(@FieldMap Map<String, Object> params);

    /**
     * 查询广告标识
     */
    @FormUrlEncoded
    @POST("/v1/ad/query-ad-tag")
    Call<HttpResponse<Boolean>> queryAdTag(@FieldMap Map<String, Object> params);

    /**
     * 查询标识
     */
    @FormUrlEncoded
    @POST("/v1/ad/query-tag")
    Call<HttpResponse<Object>> queryTag(@FieldMap Map<String, Object> params);

    /**
     * 查询标识日志
     */
    @FormUrlEncoded
    @POST("/v1/ad/query-tag-log")
    Call<HttpResponse<Object>> queryTagLog(@FieldMap Map<String, Object> params);

    /**
     * 标识事件上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/tag-event-report")
    Call<HttpResponse<Object>> reportTagEvent(@FieldMap Map<String, Object> params);

    /**
     * 标识日志上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/tag-log-report")
    Call<HttpResponse<Object>> reportTagLog(@FieldMap Map<String, Object> params);

    /**
     * 标识行为上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/tag-action-report")
    Call<HttpResponse<Object>> reportTagAction(@FieldMap Map<String, Object> params);

    /**
     * 标识结束上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/tag-end-report")
    Call<HttpResponse<Object>> reportTagEnd(@FieldMap Map<String, Object> params);

    /**
     * 标识应用包上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/tag-package-report")
    Call<HttpResponse<Object>> reportTagPackage(@FieldMap Map<String, Object> params);

    /**
     * 应用包事件上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/package-event-report")
    Call<HttpResponse<Object>> reportPackageEvent(@FieldMap Map<String, Object> params);

    /**
     * 应用信息上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/app-info-report")
    Call<HttpResponse<Object>> reportAppInfo(@FieldMap Map<String, Object> params);

    /**
     * 广告点击上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/click-report")
    Call<HttpResponse<Object>> reportAdClick(@FieldMap Map<String, Object> params);

    /**
     * 广告关闭上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/close-report")
    Call<HttpResponse<Object>> reportAdClose(@FieldMap Map<String, Object> params);

    /**
     * 倒计时上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/count-down-report")
    Call<HttpResponse<Object>> reportCountDown(@FieldMap Map<String, Object> params);

    /**
     * 保存历史安装
     */
    @FormUrlEncoded
    @POST("/v1/ad/save-history-install")
    Call<HttpResponse<Object>> saveHistoryInstall(@FieldMap Map<String, Object> params);

    /**
     * 熄屏上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/screen-off-report")
    Call<HttpResponse<Object>> reportScreenOff(@FieldMap Map<String, Object> params);

    /**
     * 提交体验步骤
     */
    @FormUrlEncoded
    @POST("/v1/ad/experience-step-submit")
    Call<HttpResponse<ExperienceCheckResult>> submitExperienceStep(@FieldMap Map<String, Object> params);

    /**
     * 查询奖励通知
     */
    @FormUrlEncoded
    @POST("/v1/ad/reward-notify-query")
    Call<HttpResponse<Object>> queryRewardNotify(@FieldMap Map<String, Object> params);

    /**
     * 安装结果上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/install-result-report")
    Call<HttpResponse<Object>> reportInstallResult(@FieldMap Map<String, Object> params);
}
