/*
 * Keeps a shared queue of preloaded feed ads and hands them to containers, loading more whenever
 * fewer than two are cached. showAd either renders a cached ad into the container at once or
 * registers the container in mShownAds as a waiting task. A load success or render outcome then
 * calls tryAddAdToViewGroup to fill waiting tasks, and tryLoadAd to top up the queue. A daily show
 * count stored under "feedShowCount" is compared with a configured maximum, where zero means no
 * limit.
 */
package com.game.cytk.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import ads.hz.core.FeedAd
import com.hz.lib.xutil.data.SpUtils
import com.game.cytk.R
import com.game.cytk.appaction.AppConfigHolder
import com.game.app.utils.DeviceCheckUtils
import com.game.app.utils.QuickManager
import com.game.app.utils.AppConfig
import com.hz.lib.xutil.common.log.LogHelper
import com.velraria.core.utils.ToastUtils
import com.synolia.sdk.api.feed.HZFeedAd
import com.synolia.sdk.api.feed.LoadListener
import com.synolia.sdk.api.feed.OnHZFeedListener
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import sj.mblog.Logger

/**
 * 原生广告信息流广告预加载
 *
 * 功能介绍
 * 1 加载策略 预先加载2条广告,用于供展示
 * 2 onCreate在Activity里面的，onCreate调用，用于注册Activity
 */
enum class NativeExpressPrelaodAd {

    instance;

    companion object {
        var TAG = "NativeExpressPrelaodAd"
        const val DEFAULT_WIDTH = 340
        const val DEFAULT_HEIGHT = 112
        /**
         * tryLoadAd skips loading while the cache holds at least this many ads.
         */
        const val LOAD_VALVE = 2
    }

    /**
     * Set by onCreate; loadAd reads it after its limit and risk checks, so reaching that read
     * before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: Activity

    private val mCachedAds = ConcurrentLinkedQueue<HZFeedAd>()

    /**
     * Number of ads requested per load through setAdCount.
     */
    var maxNum = 2

    /**
     * Set just before load and cleared in both load callbacks, so loadAd never starts a second
     * request while one is running.
     */
    private var isLoading = false

    /**
     * Keyed by container hashCode: a task with null feedAd is a container waiting for an ad, one
     * with an ad is being rendered; the entry is removed on render success or destroy.
     */
    private val mShownAds = ConcurrentHashMap<Int, AdTask>()

    val adSize: Int
        get() = mCachedAds.size

    /**
     * Only drops the task so later loads stop filling this container; an ad already rendered into
     * it is left alone.
     */
    fun destroy(viewGroup: ViewGroup) {
        mShownAds.remove(viewGroup.hashCode())
    }

    /**
     * 初始化 在onCreate里面调用
     */
    fun onCreate(activity: Activity) {
        mActivity = activity
        Logger.d(TAG, "页面创建：${mActivity.javaClass.simpleName}")
        tryLoadAd()
    }

    /**
     * 展示广告
     * 如果没有广告缓存，就登记容器并加载广告
     */
    fun showAd(viewGroup: ViewGroup?, adShown: OnAdShown? = null, hzPlaceId: String = "") {
        if (viewGroup == null) {
            LogHelper.d(TAG, "展示广告失败：广告容器为null")
            return
        }

        // With feedDayMax 5 and a stored count of 5 the container is hidden and nothing is
        // registered; feedDayMax 0 disables the cap.
        val adCount = SpUtils.getInt("feedShowCount", 0)
        val max: Int = AppConfigHolder.instance.dynamicConfig?.appIn?.adDayMax?.feedDayMax ?: 0
        if (max != 0 && adCount >= max) {
            viewGroup.visibility = View.INVISIBLE
            return
        }

        // The plain tag holds the callback read back in onFeedRenderSuccess; the id-keyed tag
        // holds the place id that renderAd passes to render.
        viewGroup.tag = adShown
        viewGroup.setTag(
            R.id.cytk_float_content, hzPlaceId.ifEmpty {
                AppConfig.otherConfig.ad.pop_bottom
            }
        )

        // With an empty cache the container waits as a task, and onLoadSuccess fills it through
        // tryAddAdToViewGroup.
        if (mCachedAds.size == 0) {
            mShownAds[viewGroup.hashCode()] = AdTask(viewGroup)
            tryLoadAd()
        } else {
            addAdToViewGroup(viewGroup)
        }
    }

    private fun renderAd(ad: HZFeedAd, viewGroup: ViewGroup) {
        ad.setListener(object : OnHZFeedListener {
            override fun onFeedShown(hzAdInfo: YWAdInfo) {

            }

            override fun onFeedClicked() {
            }

            override fun onFeedRenderSuccess(v: Float, v1: Float) {
                Logger.d(TAG, "广告渲染成功,加入队列")
                viewGroup.visibility = View.VISIBLE

                // The new view is added before the old one is removed, so with one earlier ad
                // childCount is 2 and index 0, the old ad, is dropped.
                val embedAd: View = ad.adView
                viewGroup.addView(embedAd)
                viewGroup.tag?.let {
                    val listener = it as OnAdShown
                    listener.onShown()
                }

                if (viewGroup.childCount > 1) {
                    viewGroup.removeViewAt(0) // 移除旧的广告view
                }
                mShownAds.remove(viewGroup.hashCode())
                // The daily count grows only when a render succeeds.
                SpUtils.putInt("feedShowCount", SpUtils.getInt("feedShowCount", 0) + 1)
                tryAddAdToViewGroup()
                tryLoadAd()
            }

            override fun onFeedRenderFailed(hzAdError: YWAdError) {
                Logger.d(TAG, "广告渲染失败")
                val task = mShownAds[viewGroup.hashCode()]
                // Acts only if this container's task still holds this ad; clearing feedAd marks it
                // waiting again, so tryAddAdToViewGroup retries with the next cached ad.
                if (task != null && task.feedAd === ad) {
                    task.feedAd = null
                    ad.destroy()
                    tryAddAdToViewGroup()
                    tryLoadAd()
                }
            }

            // Collapses the ad's parent to zero size and hides it.
            override fun onFeedClosed() {
                Logger.d(TAG, "广告点击关闭")
                val embedAd: View = ad.adView!!
                val parentView = embedAd.parent as View
                parentView.layoutParams.height = 0
                parentView.layoutParams.width = 0
                parentView.visibility = View.GONE
            }
        })
        val hzPlaceId = viewGroup.getTag(R.id.cytk_float_content).toString()
        Logger.d("render hzPlaceId:$hzPlaceId")
        ad.render(hzPlaceId)
    }


    // 加载信息流广告
    private fun loadAd() {
        val adCount = SpUtils.getInt("feedShowCount", 0)
        val max: Int = AppConfigHolder.instance.dynamicConfig?.appIn?.adDayMax?.feedDayMax ?: 0
        Logger.d("最高信息流：count  $adCount  max $max")
        if (max != 0 && adCount >= max) {
            return
        }

        // 风控规则
        if (DeviceCheckUtils.instance.isForbidden) {
            LogHelper.d(TAG, "风控 不允许展示广告")
            return
        }

        // 黑名单
        if (QuickManager.getBanAd() == 1) {
            ToastUtils.show("黑名单禁止展示广告")
            return
        }

        // ecpm控制
        if (DeviceCheckUtils.instance.isEcpmLimit) {
            ToastUtils.show("ecpm达到上限")
            return
        }

        // Activity是否可用
        val act = this@NativeExpressPrelaodAd.mActivity
        if (act.isDestroyed || act.isFinishing) {
            LogHelper.d(TAG, "activity无效，不加载广告")
            return
        }

        if (isLoading) {
            LogHelper.d(TAG, "广告正在加载中...")
            return
        }

        val hzPlaceId = AppConfig.otherConfig.ad.feedDialogID

        val ad = FeedAd(this.mActivity, hzPlaceId)
        // Width is fixed at DEFAULT_WIDTH and height is passed as 0.
        ad.setSize(DEFAULT_WIDTH, 0)
        ad.setListener(object : LoadListener {
            override fun onLoadSuccess(list: MutableList<HZFeedAd>) {
                Logger.d(TAG, "广告加载成功：${list.size}个信息流广告")
                for (it in list) {
                    mCachedAds.add(it)
                }
                isLoading = false
                tryAddAdToViewGroup()
                tryLoadAd()
            }

            // No retry here; waiting containers stay pending until a later tryLoadAd call, such as
            // from onCreate or showAd.
            override fun onLoadFailed(hzAdError: YWAdError) {
                Logger.d(TAG, "广告加载失败：${hzAdError.errorMsg}")
                isLoading = false
                ad.destroy()
            }
        })
        ad.setAdCount(maxNum)
        isLoading = true
        ad.load()
    }

    private fun tryLoadAd() {
        Logger.d(TAG, "尝试加载广告")
        // With one cached ad, 1 < 2, so loadAd requests maxNum more.
        if (mCachedAds.size >= LOAD_VALVE) {
            Logger.d(TAG, "广告充足，不需要加载广告")
            return
        }
        Logger.d(TAG, "检测到广告不足，准备加载广告")
        loadAd()
    }

    /**
     * Poll, render and task registration run as one unit; on an empty queue it returns and the
     * container's task stays waiting.
     */
    @Synchronized
    private fun addAdToViewGroup(viewGroup: ViewGroup) {
        val ad = mCachedAds.poll() ?: return
        renderAd(ad, viewGroup)
        mShownAds[viewGroup.hashCode()] = AdTask(viewGroup, ad)
    }

    private fun tryAddAdToViewGroup() {
        // addAdToViewGroup replaces entries during this loop, which ConcurrentHashMap iteration
        // tolerates.
        for (entry in mShownAds.entries) {
            val task = entry.value
            if ((task.feedAd == null)) {
                addAdToViewGroup(task.viewGroup)
            }
        }
    }

    interface OnAdShown {
        fun onShown()
    }

    /**
     * feedAd null means the container still needs an ad.
     */
    inner class AdTask(var viewGroup: ViewGroup, var feedAd: HZFeedAd? = null)

}
