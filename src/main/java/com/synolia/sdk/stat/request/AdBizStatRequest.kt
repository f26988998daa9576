/*
 * Turns a set of ad business records into the JSON array that the base request sends under "stats"
 * to the ad-act-stat action. The inherited getParams calls buildStatArray only when the set has
 * entries. This override skips duplicate records and writes each remaining record as one flat JSON
 * object.
 */
package com.synolia.sdk.stat.request

import android.text.TextUtils
import com.yw.core.json.JSet
import com.synolia.sdk.stat.adinfo.AdBizInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * 广告业务统计
 */
class AdBizStatRequest(adBizInfoSet: JSet<AdBizInfo>) : BizStatBaseRequest(adBizInfoSet) {

    override fun getAction(): String {
        return "/ad/api/pad/ad-act-stat"
    }

    override fun buildStatArray(adBizInfoSet: JSet<AdBizInfo>): JSONArray {
        val jsonArray = JSONArray()
        val stringMap = HashMap<String, Any>()
        for (adBizInfo in adBizInfoSet) {
            // Entries with the same ad id, place id, action type and timestamp, or the same action
            // type and uuid, are reported only once; the first one in iteration order is kept.
            val defaultCacheKey =
                "${adBizInfo.adId}${adBizInfo.placeId}${adBizInfo.actionType}${adBizInfo.timestamp}"

            // For example, two records with action type 1 and uuid "a" but different timestamps
            // both give the key "1a", so only the first is sent.
            val cacheKey = "${adBizInfo.actionType}${adBizInfo.uuid}"
            // Both keys share one map, so a record that matches an earlier record on either key is
            // skipped.
            if (!stringMap.containsKey(cacheKey) && !stringMap.containsKey(defaultCacheKey)) {
                val bizObject = JSONObject()
                // The ad type string becomes a numeric code, for example "splash" becomes 3. A
                // null or unknown type becomes 0.
                bizObject.put(AD_STAT_AD_TYPE, getAdType(adBizInfo.adType))
                bizObject.put(AD_STAT_ADP, adBizInfo.adId)
                // A null or empty place id is sent as an empty string, so every object has a
                // placeId field.
                bizObject.put(
                    AD_STAT_PLACE_ID,
                    if (!TextUtils.isEmpty(adBizInfo.placeId)) adBizInfo.placeId else ""
                )
                bizObject.put("requestId", adBizInfo.requestId)
                bizObject.put("capSign", adBizInfo.capSign)
                bizObject.put("uuid", adBizInfo.uuid)
                bizObject.put("atn", adBizInfo.actionType)
                bizObject.put("loadTime", adBizInfo.loadTime)
                bizObject.put("userTime", adBizInfo.userTime)
                bizObject.put("appId", adBizInfo.appId)
                bizObject.put("createType", adBizInfo.createType)
                bizObject.put("timestamp", adBizInfo.timestamp)
                bizObject.put("transId", adBizInfo.transId)
                bizObject.put("adnEcpm", adBizInfo.adnEcpm)
                // Only action type 1 carries the real ecpm value. Every other action sends an
                // empty string, so the field is still present.
                if (adBizInfo.actionType == 1) {
                    bizObject.put("ecpm", adBizInfo.ecpm)
                } else {
                    bizObject.put("ecpm", "")
                }
                // Both keys are registered only after the record is accepted, so the first record
                // seen for a key always wins.
                stringMap[defaultCacheKey] = bizObject
                stringMap[cacheKey] = bizObject
                jsonArray.put(bizObject)
            }
        }
        return jsonArray
    }
}
