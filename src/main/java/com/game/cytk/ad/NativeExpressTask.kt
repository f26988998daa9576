/*
 * Fills caller-supplied containers with feed ads. A public showNativeExpress call runs its device
 * and quota checks, turns each container into a Task, sets maxNum to the task count and starts a
 * load through createAd. When ads arrive, onLoaded adds them to a buffer shared by all instances,
 * hands them in order to waiting tasks, and moves the shown ones to this instance's list so that
 * destroy can release them. If tasks are still waiting after the buffer runs out, another load is
 * requested for that many ads.
 */
package com.game.cytk.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.hz.core.FeedAdLoader
import com.synolia.sdk.api.feed.AdLoadCallback
import com.synolia.sdk.api.feed.HZFeedAd
import com.synolia.sdk.api.feed.OnHZFeedListener
import app.stat.impl.HZReport
import com.hz.lib.xutil.data.SpUtils
import com.velraria.core.utils.DeviceLog
import com.game.app.utils.DeviceCheckUtils
import com.game.app.utils.QuickManager
import com.game.cytk.appaction.AppConfigHolder
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo
import java.util.Collections
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

class NativeExpressTask {
    @JvmField
    var placeId: String? = null
    private var isLoading = false
    private val tasks = mutableListOf<Task>()
    private var isLoaded = false
    var expectWidth = 300
    var expectHeight = 118
    /**
     * Number of ads asked for per load; it is reset to the count of waiting tasks before each
     * load.
     */
    private var maxNum = 1
    /**
     * Ads this instance passed to showAd; after each pass they are removed from the shared buffer
     * and kept here until destroy.
     */
    private val mShownNativeExpressList = mutableListOf<HZFeedAd>()

    companion object {
        private val TAG = NativeExpressTask::class.java.simpleName
        const val DEFAULT_WIDTH = 300
        const val DEFAULT_HEIGHT = 118
        // Lives in the companion object, so loaded but unshown ads carry over between instances
        // and are used before newly loaded ones.
        private val mNativeExpressList = mutableListOf<HZFeedAd>()
    }


    /**
     * Returns false only for a null ad; true means show was requested, not that rendering
     * succeeded, which is reported later through the listener set before show.
     */
    private fun showAd(task: Task, hzFeedAd: HZFeedAd?): Boolean {
        if (hzFeedAd == null) return false
        hzFeedAd.setListener(object : OnHZFeedListener {
            override fun onFeedShown(hzAdInfo: YWAdInfo) {
                DeviceLog.log(TAG, "onFeedShown==>")
            }

            override fun onFeedRenderSuccess(width: Float, height: Float) {
                DeviceLog.log(TAG, "onFeedRenderSuccess==>")
                val adView = hzFeedAd.adView
                // feedShowCount counts successful renders; the single-container overload compares
                // it with the daily maximum.
                val count = SpUtils.getInt("feedShowCount", 0)
                SpUtils.putInt("feedShowCount", count + 1)
                // The new view goes in at the end and index 0 is dropped, so a container that
                // already held one ad view ends up holding only the new one.
                task.viewGroup!!.addView(adView)
                if (task.viewGroup!!.childCount > 1) {
                    task.viewGroup!!.removeViewAt(0)
                }
                task.callback?.onSuccess()
            }

            override fun onFeedClicked() {
                DeviceLog.log(TAG, "onFeedClicked==>")
            }

            override fun onFeedRenderFailed(hzAdError: YWAdError) {
                DeviceLog.log(TAG, "onFeedRenderFailed==>")
                task.callback?.onFail()
            }

            override fun onFeedClosed() {
                DeviceLog.log(TAG, "onFeedClosed==>")
                // Closing shrinks the container to zero size and hides it, and clears isLoaded.
                val parent = hzFeedAd.adView.parent as View
                parent.layoutParams.height = 0
                parent.layoutParams.width = 0
                parent.visibility = View.GONE
                isLoaded = false
            }
        })
        hzFeedAd.show("")
        return true
    }

    private fun createAd(activity: Activity, location: String) {
        val ad = FeedAdLoader(
            activity, placeId,
            location
        )
        ad.setAdSize(340, 0)
        ad.setAdListener(object : AdLoadCallback() {
            override fun onLoadFailed(adError: YWAdError) {
                DeviceLog.log(TAG, "onFeedLoadFailed==>" + adError.errorMsg)
                HZReport.instance.uploadEvent("info_ad_fail", null)
                isLoading = false
                // A failed load fails every waiting task, then the queue is emptied so none of
                // them is served later.
                repeat((0 until tasks.size).count()) {
                    tasks[it].callback?.onFail()
                }
                tasks.clear()
            }

            override fun onLoaded(list: List<HZFeedAd>) {
                DeviceLog.log(TAG, "onFeedLoaded==>" + list.size)
                // If the activity is gone, the result is neither buffered nor shown, and the tasks
                // stay queued.
                if (activity.isDestroyed) return
                if (list.isNotEmpty()) {
                    Collections.shuffle(list)
                    mNativeExpressList.addAll(list)
                }
                if (tasks.size == 0) return
                DeviceLog.log(TAG, "onFeedLoaded  mNativeExpressList==>" + mNativeExpressList.size)
                // One pass per buffered ad, each serving the head task; with 3 ads and 2 tasks,
                // ads 0 and 1 are shown and ad 2 stays buffered. A task with a null container is
                // dropped, and that pass's ad stays in the buffer.
                repeat((0 until mNativeExpressList.size).count()) { index ->
                    if (tasks.size != 0) {
                        val task = tasks[0]
                        if (task.viewGroup == null) {
                            tasks.removeAt(0)
                        } else {
                            if (activity.isDestroyed) return
                            if (showAd(task, mNativeExpressList[index])) {
                                tasks.removeAt(0)
                                mShownNativeExpressList.add(mNativeExpressList[index])
                            }
                        }
                    }
                }
                mNativeExpressList.removeAll(mShownNativeExpressList)
                DeviceLog.log(
                    TAG,
                    "onFeedLoaded finish mNativeExpressList==>" + mNativeExpressList.size
                )
                // isLoaded becomes true only when exactly maxNum ads remain unshown.
                if (mNativeExpressList.size == maxNum) {
                    isLoaded = true
                }
                isLoading = false
                // Tasks left here means the buffer was used up; for example, 3 tasks and 1 ad
                // leave 2 tasks, so maxNum becomes 2 and a new load starts.
                if (tasks.size > 0) {
                    maxNum = tasks.size
                    loadAd(activity, location)
                }
            }

        })
        ad.setLoadNum(maxNum)
        ad.load()
    }

    private fun loadAd(activity: Activity, location: String) {
        // createAd only sets up and starts the request; isLoading is set after it returns.
        createAd(activity, location)
        isLoading = true
    }

    fun destroy() {
        // Ads this instance has shown are destroyed; the shared buffer is left for other instances.
        mShownNativeExpressList.forEach { it.destroy() }
        mShownNativeExpressList.clear()
    }

    /**
     * JvmOverloads gives Java callers overloads that leave out the trailing defaulted arguments.
     */
    @JvmOverloads
    fun showNativeExpress(
        activity: Activity,
        location: String,
        viewGroups: List<ViewGroup>,
        marginTop: Int = 0,
        marginBottom: Int = 0,
        callback: OnNativeExpressCallback? = null
    ) {
        // Each check fails the callback and returns before the queue is touched, so tasks from an
        // earlier call are kept.
        if (DeviceCheckUtils.instance.isForbidden()) {
            callback?.onFail()
            return
        }
        if (QuickManager.getBanAd() == 1) {
            DeviceLog.toast("黑名单禁止展示广告")
            callback?.onFail()
            return
        }
        if (viewGroups.size == 0) {
            callback?.onFail()
            return
        }
        if (DeviceCheckUtils.instance.isEcpmLimit()) {
            DeviceLog.toast("ecpm达到上限")
            callback?.onFail()
            return
        }
        // Each request loads; ads already buffered fill its containers first.
        // A new request replaces waiting tasks, and their callbacks are never called.
        tasks.clear()
        viewGroups.forEach {
            tasks.add(
                Task(
                    it,
                    marginTop,
                    marginBottom,
                    callback
                )
            )
        }
        maxNum = tasks.size
        loadAd(activity, location)
    }

    /**
     * Pairs a container with the caller's callback; one call shares a single callback across its
     * tasks, so it can be called once per container.
     */
    inner class Task(
        var viewGroup: ViewGroup?,
        var marginTop: Int,
        var marginBottom: Int,
        var callback: OnNativeExpressCallback?
    )

    interface OnNativeExpressCallback {
        fun onSuccess()

        fun onFail()
    }


    fun showNativeExpress(
        activity: Activity,
        location: String,
        viewGroup: ViewGroup,
        callback: OnNativeExpressCallback?
    ) {
        // Caps shows per device by the count stored in SpUtils; a null or zero feedDayMax means no
        // cap. With a max of 5 and a count of 5, the container is made invisible, no load starts
        // and the callback is not called.
        val count = SpUtils.getInt("feedShowCount", 0)
        val max = AppConfigHolder.instance.dynamicConfig?.appIn?.adDayMax?.feedDayMax
        if (max != null && max != 0) {
            if (count >= max) {
                viewGroup.visibility = View.INVISIBLE
            } else {
                showNativeExpress(activity, location, listOf(viewGroup), 0, 0, callback)
            }
        } else {
            showNativeExpress(activity, location, listOf(viewGroup), 0, 0, callback)
        }
    }
}
