/*
 * Shows a QR code image fetched through the presenter, with pull-to-refresh and an empty view as
 * fallback. initView sets the status bar and listeners, then loads the data once. getData either
 * fills the scroll view and stores the image URL in qrCode, or calls showNone. The button reads
 * qrCode, so it opens the dialog only after a successful load and shows a toast before that.
 */
package com.game.cytk.mvc.view.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.dallanor.common.exception.singleClick
import com.game.cytk.R
import com.game.cytk.base.mvp.MVPActivityImpl
import com.game.cytk.databinding.ActivityRecruitBinding
import com.game.cytk.listener.DialogOkOrNotListener
import com.game.cytk.mvc.presenter.CustomerPresenter
import com.game.cytk.net.bean.CustomerBean
import com.game.app.utils.GlideUtils
import com.game.cytk.widegt.dialogs.RecruitDialog
import com.hz.lib.xutil.toast.ToastUtils

class GameRecruitActivity : MVPActivityImpl<ActivityRecruitBinding, CustomerPresenter>() {
    /**
     * Holds the last non-empty qrCodeImg. A later failed refresh leaves the previous value in
     * place, so the button can still open the dialog.
     */
    var qrCode: String = ""

    fun initListener() {
        binding.swipeRefresh.setColorSchemeResources(R.color.black)
        binding.swipeRefresh.setOnRefreshListener { getData() }
        binding.iconBack.singleClick(800) {
            onBackPressed()
        }
        binding.iconBackBlack.singleClick(800) {
            onBackPressed()
        }
        binding.btn.singleClick(800) {
            if (!TextUtils.isEmpty(qrCode)) {
                // Both dialog callbacks are empty, so confirming or cancelling only closes the
                // dialog.
                RecruitDialog(this@GameRecruitActivity, qrCode, object : DialogOkOrNotListener {
                    override fun onOk() {
                    }

                    override fun onCancel() {

                    }
                }).show()
            } else {
                ToastUtils.showToastFiltered("加载失败，请联系客服！")
            }
        }
    }

    override fun initView() {
        super.initView()
        setStatusBar(true, false, Color.parseColor("#00000000"))
        initListener()
        getData()
    }

    override fun isShowNoNetWork(): Boolean {
        return true
    }

    /**
     * Shared by every failure path in getData. It stops the refresh spinner, which would otherwise
     * keep spinning. The success branch of getData sets the status bar flag back to false.
     */
    fun showNone() {
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
        binding.rlNone.visibility = View.VISIBLE
        binding.scrollView.visibility = View.GONE
        setStatusBar(true, true, Color.parseColor("#00000000"))
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun getData() {
        // With no presenter, no request is sent and the empty view is shown at once.
        if (mPresenter != null) {
            val params: MutableMap<String, Int> = LinkedHashMap()
            params["type"] = 2
            // The first lambda handles success and the second handles failure; both end the
            // refresh spinner.
            mPresenter?.getCustomer(params, { customer: CustomerBean ->
                if (binding.swipeRefresh.isRefreshing) {
                    binding.swipeRefresh.isRefreshing = false
                }
                if (!TextUtils.isEmpty(customer.qrCodeImg)) {
                    binding.rlNone.visibility = View.GONE
                    binding.scrollView.visibility = View.VISIBLE
                    setStatusBar(true, false, Color.parseColor("#00000000"))
                    GlideUtils.with(
                        this,
                        customer.qrCodeImg,
                        binding.ivQrcode
                    )
                    qrCode = customer.qrCodeImg
                } else {
                    showNone()
                }
            }, { showNone() })
        } else {
            showNone()
        }
    }
}
