/*
 * Callbacks for one full-screen video ad across load, show, playback and close; load and show
 * failures carry a YWAdError, and a shown ad carries its YWAdInfo.
 */
package com.synolia.sdk.api.full

import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo

interface OnHZFullVideoListener {
    fun onFullVideoStart()
    fun onFullVideoLoaded()
    fun onFullVideoLoadFailed(hzAdError: YWAdError)
    fun onFullVideoShown(hzAdInfo: YWAdInfo)
    fun onFullVideoShowFailed(hzAdError: YWAdError)
    fun onFullVideoClicked()
    fun onFullVideoSkip()
    fun onFullVideoEnd()
    fun onFullVideoError()
    fun onFullVideoRewardVerify(isVerify: Boolean)
    fun onFullVideoClosed()
}
