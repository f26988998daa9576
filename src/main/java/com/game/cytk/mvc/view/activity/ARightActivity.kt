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
        binding.btnSubmit.singleClick {
            // Submit and skip both return 1000 with no data, so the caller cannot tell them apart.
            // Next returns 2000.
            this.setResult(1000)
            finish()
        }
        binding.btnSkip.singleClick {
            this.setResult(1000)
            finish()
        }
        binding.btnNext.singleClick {
            this.setResult(2000)
            finish()
        }
        mPresenter?.homeDetail()
        loadAd()
    }

    private fun loadAd() {
        NativeExpressPrelaodAd.instance.show(
            binding.adLayout,
            object : NativeExpressPrelaodAd.OnAdShown {
                override fun onShown() {
                }
            }
        )
    }

    override fun detailSuccess(bean: HomeDetailBean?) {
        // A null bean or any enable other than 1 shows only skip. INVISIBLE rather than GONE keeps
        // each button's layout space.
        if (bean?.enable == 1) {
            binding.btnSkip.visibility = View.INVISIBLE
            binding.btnSubmit.visibility = View.VISIBLE
            binding.btnNext.visibility = View.VISIBLE
        } else {
            binding.btnSkip.visibility = View.VISIBLE
            binding.btnSubmit.visibility = View.INVISIBLE
            binding.btnNext.visibility = View.INVISIBLE

        }
    }

    /**
     * On failure no visibility is set, so the buttons keep their layout defaults.
     */
    override fun detailFail(msg: String?) {
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad that loadAd showed in adLayout.
        NativeExpressPrelaodAd.instance.destroy(binding.adLayout)
    }

}
