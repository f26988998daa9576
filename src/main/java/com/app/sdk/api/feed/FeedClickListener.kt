package com.app.sdk.api.feed

/**
 * 信息流广告点击回调接口
 */
interface FeedClickListener {
    /**
     * 广告被点击时调用。
     * @param isRepeat 是否为重复点击
     */
    fun onFeedClicked(isRepeat: Boolean)
}
