/*
 * Puts a FullScreenVideoAdapter behind the FullVideoApi interface. Each call is forwarded to the
 * adapter, setListener wraps the caller's listener in AdCallback, and load also stamps the load
 * time into AdBizStatManager. After destroy the adapter is null, so every later call does nothing
 * and both readiness checks return false.
 */
package com.yw.ads

import ad.gromore.FullScreenVideoAdapter
import android.app.Activity
import app.ad.feed.wrapper.AdCallback
import app.fullvideo.FullVideo
import app.fullvideo.FullVideoApi
import com.synolia.sdk.api.full.OnHZFullVideoListener
import com.synolia.sdk.stat.AdBizStatManager

/**
 * Public full-screen video ad: forwards to the GroMore full-screen adapter, wrapping the listener
 * for stats.
 */
class HZFullVideoAd @JvmOverloads constructor(
    activity: Activity,
    placeId: String?,
    location: String?,
    screenOrientation: Int = 0
) : FullVideoApi {
    private var adapter: FullVideo? = FullScreenVideoAdapter(activity, placeId, location, screenOrientation)

    /**
     * isLoaded reads the adapter's isReady2 and isReady reads its isAlive; these are two different
     * adapter checks.
     */
    val isLoaded: Boolean
        get() = isReady2

    val isReady: Boolean
        get() = isAlive

    override fun isAlive(): Boolean = adapter?.isAlive ?: false

    override fun isReady2(): Boolean = adapter?.isReady2 ?: false

    override fun setListener(listener: OnHZFullVideoListener) {
        adapter?.setListener(AdCallback(listener))
    }

    override fun load() {
        adapter?.run {
            load()
            // The time is stamped after load() returns, and only while the adapter still exists.
            AdBizStatManager.instance.loadFullVideoTime = System.currentTimeMillis()
        }
    }

    override fun show() {
        adapter?.show()
    }

    override fun show(placeId: String) {
        adapter?.show(placeId)
    }

    override fun show(activity: Activity) {
        adapter?.show(activity)
    }

    override fun show(activity: Activity, placeId: String) {
        adapter?.show(activity, placeId)
    }

    override fun destroy() {
        adapter?.destroy()
        adapter = null
    }
}
