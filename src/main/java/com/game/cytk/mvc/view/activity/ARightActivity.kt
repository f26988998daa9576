/*
 * Shows a full-screen result screen whose buttons close it with a result code for the caller.
 * initView wires the buttons, asks the presenter for the home detail and loads a native ad into
 * adLayout. The presenter then calls detailSuccess, which picks the buttons to show. onDestroy
 * releases the ad.
 */
package com.game.cytk.mvc.view.activity

import android.graphics.Color
import android.view.View
import com.dallanor.common.exception.singleClick
import com.game.cytk.ad.NativeExpressPrelaodAd
import com.game.cytk.base.mvp.MVPActivityImpl
import com.game.cytk.databinding.ActivityAnswerRightBinding
import com.game.cytk.mvc.contract.AnswerContract
import com.game.cytk.mvc.presenter.AnswerPresenter
import com.game.cytk.net.bean.HomeDetailBean

class ARightActivity : MVPActivityImpl<ActivityAnswerRightBinding, AnswerPresenter>(),
    AnswerContract.View {
    override fun isShowNoNetWork(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isHideNavigation(): Boolean {
        return true
    }
    // Back is disabled; the screen is left through its buttons only
    override fun onBackPressed() {
    }
    override fun initView() {
        super.initView()
        this.setStatusBar(true, true, Color.parseColor("#00000000"))
        // collectGoldTv and nextTv2 both return 1000 while nextTv returns 2000, so the caller can
        // only tell these two outcomes apart.
        binding.collectGoldTv.singleClick {
            this.setResult(1000)
            finish()
        }
        binding.nextTv2.singleClick {
            this.setResult(1000)
            finish()
        }
        binding.nextTv.singleClick {
            this.setResult(2000)
            finish()
        }
        // With a null presenter no request is sent, and the buttons keep the visibility set in the
        // layout.
        mPresenter?.homeDetail()
        loadAd()
    }

    private fun loadAd() {
        NativeExpressPrelaodAd.instance.showAd(
            binding.adLayout,
            object : NativeExpressPrelaodAd.OnAdShown {
                override fun onShown() {
                }
            }
        )
    }

    override fun detailSuccess(bean: HomeDetailBean?) {
        // Only enable == 1 shows collectGoldTv and nextTv; a null bean or any other value shows
        // only nextTv2.
        if (bean?.enable == 1) {
            binding.nextTv2.visibility = View.INVISIBLE
            binding.collectGoldTv.visibility = View.VISIBLE
            binding.nextTv.visibility = View.VISIBLE
        } else {
            binding.nextTv2.visibility = View.VISIBLE
            binding.collectGoldTv.visibility = View.INVISIBLE
            binding.nextTv.visibility = View.INVISIBLE

        }
    }

    /**
     * On failure the buttons keep the visibility set in the layout.
     */
    override fun detailFail(msg: String?) {
    }


    override fun onDestroy() {
        super.onDestroy()
        // Frees the ad that loadAd placed in adLayout.
        NativeExpressPrelaodAd.instance.destroy(binding.adLayout)
    }

}
