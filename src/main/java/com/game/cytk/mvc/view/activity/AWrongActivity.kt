/*
 * Wrong-answer screen that shows a native express ad and offers a rewarded video through the
 * inherited reward flow, then reacts to the presenter's reward result. A non-null reward opens a
 * revive dialog whose dismissal reports result 2000 and closes the screen. A null reward or a
 * failure closes it directly.
 */
package com.game.cytk.mvc.view.activity

import android.graphics.Color

import com.dallanor.common.exception.singleClick
import com.dallanor.common.widegt.ToastUtils
import com.game.cytk.ad.NativeExpressPrelaodAd
import com.game.cytk.databinding.ActivityAnswerWrongBinding
import com.game.cytk.mvc.presenter.RewardPresenter
import com.game.cytk.net.bean.HomeRewardBean
import com.game.app.utils.AppConfig
import com.game.cytk.widegt.dialogs.RevivedDialog

/**
 * 答错界面
 */
class AWrongActivity : MVPRewardActivityImpl<ActivityAnswerWrongBinding, RewardPresenter>() {
    private var rewardDialog: RevivedDialog? = null
    override val rewardVideoName: String
        get() = AppConfig.otherConfig.ad.zhaocaivideo

    override val interstitialName: String
        get() = "复活激励视频"

    override fun initView() {
        super.initView()
        setStatusBar(true, true, Color.parseColor("#00000000"))
        binding.iconClose.singleClick(800) {
            finish()
        }
        // The video starts only when the inherited getClickEnabled check passes.
        binding.nextTv.singleClick(800) {
            if (getClickEnabled()) {
                watchVideo()
            }
        }
        loadAd()
    }

    private fun loadAd() {
        NativeExpressPrelaodAd.instance.showAd(binding.adLayout, object : NativeExpressPrelaodAd.OnAdShown {
            override fun onShown() {
            }

        })
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isShowNoNetWork(): Boolean {
        return false
    }

    /**
     * 屏蔽返回键
     */
    override fun onBackPressed() {

    }

    override fun isHideNavigation(): Boolean {
        return true
    }

    override fun rewardSuccess(rewardBean: HomeRewardBean?) {
        if (rewardBean != null) {
            rewardDialog = RevivedDialog(this, rewardBean.gold);
            // Result 2000 is set only on this path, so callers can tell a revive from the close
            // button, which leaves the default result.
            rewardDialog!!.setOnDismissListener {
                setResult(2000)
                finish()
            }
            rewardDialog!!.show()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad placed in adLayout after the base teardown.
        NativeExpressPrelaodAd.instance.destroy(binding.adLayout)
    }

    override fun rewardFail(msg: String?) {
        // The failure message may be null and is passed to the toast unchanged.
        ToastUtils.showToast(msg)
        finish()
    }
}
