/*
 * Builds a support screen with up to three contact buttons, each hidden until the presenter's
 * config list holds an entry of the matching type. initView hides the buttons, attaches click
 * handlers, then asks the presenter for the config. The success callback shows each matching
 * button, sets its label and stores its CustomerBean in the view tag. The click handlers read that
 * bean back from the tag to open a QQ group, a QR-code dialog or a web page.
 */
package com.game.cytk.mvc.view.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.dallanor.common.widegt.ToastUtils
import com.game.app.utils.IntentUtils
import com.game.app.utils.SafeClickListener
import com.game.app.utils.ResUtils
import com.game.cytk.R
import com.game.cytk.base.mvp.MVPActivityImpl
import com.game.cytk.databinding.ActivityCustomerBinding
import com.game.cytk.mvc.presenter.CustomerPresenter
import com.game.cytk.net.bean.CustomerBean
import com.game.cytk.listener.DialogOkOrNotListener
import com.game.cytk.widegt.dialogs.WXCustomerDialog

class CustomerActivity : MVPActivityImpl<ActivityCustomerBinding, CustomerPresenter>() {

    /**
     * These codes are compared with CustomerBean.type in initView; any other type value is
     * ignored.
     */
    companion object {
        const val TYPE_CUSTOMER = 0 //微信客服
        const val TYPE_QQ = 4       //QQ群
        const val TYPE_WX = 6
    }

    /**
     * Replaced as a whole by each successful config callback.
     */
    private var customerBeans: MutableList<CustomerBean> = mutableListOf()

    override fun isFullScreen(): Boolean = true

    override fun isShowNoNetWork(): Boolean {
        return false
    }

    override fun onRefreshNetwork() {
        super.onRefreshNetwork()
    }

    override fun isHideNavigation(): Boolean = true

    fun initListener() {

        binding.iconBack.setOnClickListener(object : SafeClickListener(){
            override fun onSingleClick(v: View) {
               onBackPressed()
            }

        })

        binding.btnQq.setOnClickListener(object : SafeClickListener(){
            override fun onSingleClick(v: View) {
                // The cast depends on initView having tagged the button, which happens when it is
                // made visible.
                val bean = v.tag as CustomerBean
                IntentUtils.joinQQGroup(this@CustomerActivity,bean.qqGroupUrl)
            }
        })

        binding.btnCustomer.setOnClickListener(object : SafeClickListener(){
            override fun onSingleClick(v: View) {
                val bean = v.tag as CustomerBean
                WXCustomerDialog(this@CustomerActivity,0,bean.qrCodeImg,object: DialogOkOrNotListener{
                    override fun onCancel() {

                    }

                    override fun onOk() {

                    }

                }).show()
            }
        })

        binding.btnWx.setOnClickListener(object : SafeClickListener(){
            override fun onSingleClick(v: View) {
                val bean = v.tag as CustomerBean
                // This button reads the qqGroupUrl field too; a null or empty URL shows a toast
                // instead of opening a page.
                if (TextUtils.isEmpty(bean.qqGroupUrl)){
                    ToastUtils.showToast(ResUtils.string(R.string.type_on_line_text))
                }else{
                    IntentUtils.toCustomerWebVewPager(this@CustomerActivity,bean.qqGroupUrl)
                }
            }
        })
    }


    override fun initView() {
        super.initView()
        setStatusBar(true,true, Color.parseColor("#00000000"))
        // Hiding all buttons first means a type missing from the config never gets a button.
        binding.btnQq.visibility = View.GONE
        binding.btnCustomer.visibility = View.GONE
        binding.btnWx.visibility = View.GONE
        // Listeners are attached before the data arrives, but hidden buttons cannot be clicked.
        initListener()
        mPresenter?.getCustomerCfg({
            this.customerBeans = it
            if (it.isNotEmpty()){
                // If several beans share a type, each later one overwrites the label and tag, so
                // the last one wins; with two type-4 entries, the second one's name and URL are
                // used.
                for (index in it){
                    when(index.type){
                        TYPE_CUSTOMER ->{
                            binding.btnCustomer.visibility = View.VISIBLE
                            binding.btnCustomer.text = index.btnName
                            binding.btnCustomer.tag = index
                        }
                        TYPE_QQ ->{
                            binding.btnQq.visibility = View.VISIBLE
                            binding.qqTv.text = index.btnName
                            binding.btnQq.tag = index

                        }
                        TYPE_WX ->{
                            binding.btnWx.visibility = View.VISIBLE
                            binding.wxTv.text = index.btnName
                            binding.btnWx.tag = index

                        }
                    }
                }
            }
        },{

        })

    }

}
