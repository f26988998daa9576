package com.synolia.sdk.api.reward

import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo

interface OnHZRewardVideoListener {
    /** Loading starts; the flag is passed through from the ad. */
    fun onRewardStart(flag: Boolean)
    fun onRewardVideoLoaded()
    fun onRewardVideoLoadFailed(hzAdError: YWAdError)
    fun onRewardVideoShown(hzAdInfo: YWAdInfo)
    fun onRewardVideoShowFailed(hzAdError: YWAdError)
    fun onRewardVideoClicked()
    fun onRewardVideoPlayComplete()
    fun onRewardVideoPlayError()
    fun onRewardSkip()
    /** The reward arrived; isVerify tells whether the network verified it. */
    fun onRewardVideo(isVerify: Boolean)
    fun onRewardVideoClosed()
}
