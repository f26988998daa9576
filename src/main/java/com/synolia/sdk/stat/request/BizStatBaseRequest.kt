/*
 * Base class for stat requests that post a set of AdBizInfo records. getParams builds the base
 * params and adds the subclass's buildStatArray result under "stats" only when the set is
 * non-empty. It then passes the map through ParamSigner. The key constants and getAdType are
 * shared helpers that subclasses use when building each JSON object.
 */
package com.synolia.sdk.stat.request

import com.yw.core.json.JSet
import com.yw.core.net.BaseRequest
import com.velraria.core.utils.ParamSigner
import com.synolia.sdk.stat.adinfo.AdBizInfo
import org.json.JSONArray

/**
 * biz 统计基类
 */
abstract class BizStatBaseRequest(private val adBizInfoSet: JSet<AdBizInfo>) : BaseRequest() {

    companion object {

        const val AD_STAT_AD_TYPE = "adType"
        const val AD_STAT_ADP = "adp"
        const val AD_STAT_PLACE_ID = "placeId"

        //激励视频广告
        private const val AD_SPACE_TYPE_REWARDED_VIDEO = 1

        //全屏视频广告
        private const val AD_SPACE_TYPE_FULL_VIDEO = 2

        //开屏
        private const val AD_SPACE_TYPE_SPLASH = 3

        //banner广告
        private const val AD_SPACE_TYPE_BANNER = 4

        //插屏广告
        private const val AD_SPACE_TYPE_INTERSTITIAL = 5

        //模板feed广告
        private const val AD_SPACE_TYPE_NATIVE_EXPRESS = 6

        //模板drawFeed广告
        private const val AD_SPACE_TYPE_DRAW_VIDEO = 7
    }

    /**
     * 创建统计数组
     */
    protected abstract fun buildStatArray(adBizInfoSet: JSet<AdBizInfo>): JSONArray

    /**
     * Matching is exact and case-sensitive. The codes run from "video" as 1 through "draw" as 7,
     * so "Banner" or null gives 0 rather than 4.
     */
    protected fun getAdType(adType: String?): Int {
        when (adType) {
            "video" -> {
                return AD_SPACE_TYPE_REWARDED_VIDEO
            }
            "full_video" -> {
                return AD_SPACE_TYPE_FULL_VIDEO
            }
            "splash" -> {
                return AD_SPACE_TYPE_SPLASH
            }
            "banner" -> {
                return AD_SPACE_TYPE_BANNER
            }
            "interstitial" -> {
                return AD_SPACE_TYPE_INTERSTITIAL
            }
            "native" -> {
                return AD_SPACE_TYPE_NATIVE_EXPRESS
            }
            "draw" -> {
                return AD_SPACE_TYPE_DRAW_VIDEO
            }
            else -> return 0
        }
    }

    override fun getParams(): MutableMap<String, Any> {
        val params = createBaseParams()
        // An empty set sends no "stats" key at all, not an empty array, while the base params are
        // still signed and sent.
        if (adBizInfoSet != null && adBizInfoSet.size > 0) {
            params["stats"] = buildStatArray(adBizInfoSet)
        }
        return ParamSigner.getHttpParams(params)
    }
}
