/*
 * Wraps the ad SDK's interstitial, full-screen video and reward video listeners so that AdMutex
 * learns when an ad is done. Each wrapper forwards every callback to the caller's listener, which
 * may be null. On load failure, show failure and close, it first calls clearExecution on the
 * mutex. Every other callback passes through without touching the mutex, so the mutex stays held
 * from the request until one of those three outcomes.
 */
package com.game.cytk.ad

import com.synolia.sdk.api.full.OnHZFullVideoListener
import com.synolia.sdk.api.interstitial.OnHZInterstitialListener
import com.synolia.sdk.api.reward.OnHZRewardVideoListener
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo

/**
 * Listeners AdMutex puts between an ad and its caller: each passes every callback on and frees
 * the mutex once the ad has closed or failed to load or show.
 */
class InterstitialCallback(private val listener: OnHZInterstitialListener?, private val mutex: AdMutex) :
    OnHZInterstitialListener {
    override fun onInterstitialLoaded() { listener?.onInterstitialLoaded() }
    override fun onInterstitialLoadFailed(hzAdError: YWAdError) {
        // The mutex is freed before forwarding, so a caller that starts another ad from this
        // callback finds it free.
        mutex.clearExecution()
        listener?.onInterstitialLoadFailed(hzAdError)
    }
    override fun onInterstitialShown(hzAdInfo: YWAdInfo) { listener?.onInterstitialShown(hzAdInfo) }
    override fun onInterstitialShowFailed(hzAdError: YWAdError) {
        mutex.clearExecution()
        listener?.onInterstitialShowFailed(hzAdError)
    }
    override fun onInterstitialClicked() { listener?.onInterstitialClicked() }
    override fun onInterstitialEnd() { listener?.onInterstitialEnd() }
    override fun onSkip() { listener?.onSkip() }
    /**
     * Closing is the normal end of a shown interstitial and frees the mutex for the next ad.
     */
    override fun onInterstitialClosed() {
        mutex.clearExecution()
        listener?.onInterstitialClosed()
    }
}

/**
 * Same pattern for full-screen video. Here end, skip and error leave the mutex held; only a
 * failure or the close frees it.
 */
class FullVideoCallback(private val listener: OnHZFullVideoListener?, private val mutex: AdMutex) :
    OnHZFullVideoListener {
    override fun onFullVideoStart() { listener?.onFullVideoStart() }
    override fun onFullVideoLoaded() { listener?.onFullVideoLoaded() }
    override fun onFullVideoLoadFailed(hzAdError: YWAdError) {
        mutex.clearExecution()
        listener?.onFullVideoLoadFailed(hzAdError)
    }
    override fun onFullVideoShown(hzAdInfo: YWAdInfo) { listener?.onFullVideoShown(hzAdInfo) }
    override fun onFullVideoShowFailed(hzAdError: YWAdError) {
        mutex.clearExecution()
        listener?.onFullVideoShowFailed(hzAdError)
    }
    override fun onFullVideoClicked() { listener?.onFullVideoClicked() }
    override fun onFullVideoSkip() { listener?.onFullVideoSkip() }
    override fun onFullVideoEnd() { listener?.onFullVideoEnd() }
    /**
     * A play error does not free the mutex; that waits for onFullVideoClosed.
     */
    override fun onFullVideoError() { listener?.onFullVideoError() }
    override fun onFullVideoRewardVerify(isVerify: Boolean) { listener?.onFullVideoRewardVerify(isVerify) }
    override fun onFullVideoClosed() {
        mutex.clearExecution()
        listener?.onFullVideoClosed()
    }
}

/**
 * Same pattern for reward video. The reward result and play completion pass through without
 * freeing the mutex.
 */
class RewardVideoCallback(private val listener: OnHZRewardVideoListener?, private val mutex: AdMutex) :
    OnHZRewardVideoListener {
    override fun onRewardStart(flag: Boolean) { listener?.onRewardStart(flag) }
    override fun onRewardVideoLoaded() { listener?.onRewardVideoLoaded() }
    override fun onRewardVideoLoadFailed(hzAdError: YWAdError) {
        mutex.clearExecution()
        listener?.onRewardVideoLoadFailed(hzAdError)
    }
    override fun onRewardVideoShown(hzAdInfo: YWAdInfo) { listener?.onRewardVideoShown(hzAdInfo) }
    override fun onRewardVideoShowFailed(hzAdError: YWAdError) {
        mutex.clearExecution()
        listener?.onRewardVideoShowFailed(hzAdError)
    }
    override fun onRewardVideoClicked() { listener?.onRewardVideoClicked() }
    override fun onRewardVideoPlayComplete() { listener?.onRewardVideoPlayComplete() }
    override fun onRewardVideoPlayError() { listener?.onRewardVideoPlayError() }
    override fun onRewardSkip() { listener?.onRewardSkip() }
    /**
     * A reward result, verified or not, still leaves the mutex held until the video closes.
     */
    override fun onRewardVideo(isVerify: Boolean) { listener?.onRewardVideo(isVerify) }
    override fun onRewardVideoClosed() {
        mutex.clearExecution()
        listener?.onRewardVideoClosed()
    }
}
