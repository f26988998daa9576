/*
 * Declares the backend HTTP endpoints as a Retrofit service interface, and Retrofit generates its
 * implementation at runtime from the annotations. Each method sends its string-keyed map as the
 * POST body, serialized by whatever converter the Retrofit instance was built with. Each returns
 * an RxJava Observable of the shared ResultBean wrapper, so callers unwrap the endpoint-specific
 * payload themselves. With Retrofit's RxJava adapter, a request is sent only when the Observable
 * is subscribed, and every new subscription sends it again.
 */
package com.game.cytk.api

import com.dallanor.common.net.bean.ResultBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    @POST("/user/api/user/info")
    fun getUserInfo(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/app/api/app/wdw/cfg")
    fun getWithdrawalCfg(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/app/api/day/task/list")
    fun getDayTaskList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/user/api/wz/feedback/feedback")
    fun feedback(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/app/api/single/cpl/activity/fake")
    fun getFakeCplActivity(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    /**
     * Posts to rewardList under single/activity, while homeReward below posts to the fake path of
     * the same group.
     */
    @POST("/app/api/single/activity/rewardList")
    fun homeRewardList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/ad/api/pad/video-num")
    fun getVideoNum(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/user/api/wz/cs/customer/cfg")
    fun getCustomerCfg(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/user/api/wx/ivt/detail/v2")
    fun getInviteDetail(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    /**
     * Posts to the same path as getWithdrawalCfg, so both calls reach one endpoint and differ only
     * in the map a caller passes.
     */
    @POST("/app/api/app/wdw/cfg")
    fun getWithdrawalCfgAlt(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/app/api/app/dync/cfg")
    fun getDyncCfg(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/app/api/app/upgrade/stat")
    fun reportUpgradeStat(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/user/api/wx/ivt/list")
    fun getInviteList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/app/api/app/version/check")
    fun checkVersion(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/app/api/ivt/cfg")
    fun getInviteCash(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/user/api/wz/cs/customer/v2/cfg")
    fun getCustomerCfgV2(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/ad/api/dns/domainCheck/report")
    fun reportDomainCheck(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/app/api/single/activity/fake")
    fun homeReward(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/app/api/dm/info")
    fun getDomainName(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/app/api/single/activity/detail")
    fun getActivityDetail(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/app/api/single/cpl/activity/detail")
    fun getCplActivityDetail(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/user/api/package/openBarrierFree")
    fun openBarrierFree(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/user/api/user/wdw/list")
    fun getCashList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/app/api/day/task/reward")
    fun getDayTaskReward(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/user/api/blk/info")
    fun getBlackInfo(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/user/api/user/fund/list")
    fun getIncomeList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/user/api/user/wdw/ply")
    fun getWithdrawalApply(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/user/api/agt/wx")
    fun bindWechat(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/user/api/package/install")
    fun reportPkgNames(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    @POST("/app/api/app/share/cfg")
    fun getShareCfg(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>

    /**
     * Unlike every other path here, this one has no leading slash, so Retrofit appends it to the
     * base URL's own path instead of the host root. The two forms resolve alike only when the base
     * URL has no path segment.
     */
    @POST("user/api/wz/feedback/list")
    fun getFeedbackList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResultBean>
}
