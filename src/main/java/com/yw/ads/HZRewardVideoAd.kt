package com.yw.ads

import ad.gromore.GroMoreRewardVideoAdapter
import ad.gromore.RewardVideoCallback
import android.app.Activity
import app.ad.mediation.api.gromore.RewardAdapter
import com.synolia.sdk.api.reward.OnHZRewardVideoListener
import com.synolia.sdk.stat.AdBizStatManager

/**
 * Public reward video ad: forwards to the GroMore reward adapter, wrapping the listener for stats.
 */
class HZRewardVideoAd @JvmOverloads constructor(
    activity: Activity,
    placeId: String?,
    location: String? = "",
    requestType: Int = 0
) {
    private var adapter: RewardAdapter? = GroMoreRewardVideoAdapter(activity, placeId, location, requestType)

    /** An ad is cached and ready to play. */
    val isReady: Boolean
        get() = adapter?.isReady2 ?: false

    /** The cached ad is still playable (not shown yet, network ready). */
    val isPlayable: Boolean
        get() = adapter?.isAdReady ?: false

    fun setListener(listener: OnHZRewardVideoListener?) {
        adapter?.attachListener(RewardVideoCallback(listener))
    }

    /** Loads for the given user (token). */
    fun load(userId: String?) {
        adapter?.run {
            loadForUser(userId ?: "")
            AdBizStatManager.instance.loadRewardVideoTime = System.currentTimeMillis()
        }
    }

    fun show(location: String) {
        adapter?.showWithPlaceId(location)
    }

    fun showWithActivity(activity: Activity, location: String) {
        adapter?.showInActivity(activity, location)
    }

    fun destroy() {
        adapter?.destroy()
        adapter = null
    }
}
