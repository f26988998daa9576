/*
 * Shows a customer-service entry whose QQ and WX buttons appear or hide according to two flags in
 * the dynamic config, and fetches contact data when a button is tapped. The constructor reads the
 * XML attributes into fixed fields and then calls initView, which inflates one of three layouts
 * chosen by uiType and styles the title and buttons. A tap calls getCustomerBean, which sends a
 * signed type parameter to getCustomerCfg. On success, TYPE_CUSTOMER opens WXCustomerDialog with
 * the QR image and TYPE_QQ passes qqGroupUrl to IntentUtils.joinQQGroup. An empty field or a
 * failed request shows the same toast.
 */
package com.game.cytk.widegt

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dallanor.common.exception.singleClick
import com.velraria.core.utils.ParamSigner
import com.game.app.utils.IntentUtils
import com.game.cytk.R
import com.game.cytk.api.AppDataRepository
import com.game.cytk.appaction.AppConfigHolder
import com.game.cytk.net.ResultConsumer
import com.game.cytk.net.bean.CustomerBean
import com.game.cytk.net.bean.DynamicConfig
import com.game.cytk.listener.DialogOkOrNotListener
import com.game.cytk.widegt.dialogs.WXCustomerDialog
import com.hz.lib.xutil.common.ClickUtils
import com.hz.lib.xutil.toast.ToastUtils
import sj.mblog.Logger

/**
 * 添加客服入口
 */
class AddCustomServiceView : RelativeLayout {

    /**
     * Title color from the titleColor attribute; only layouts 1 and 2 apply it, together with
     * backgroundRes.
     */
    private val textColor: Int
    private val text: String?
    private val backgroundRes: Int
    /**
     * Layout selector from uiType: 1 and 2 pick the styled layouts and 3 the share layout. Any
     * other value inflates nothing, so the view stays empty.
     */
    private val mUiType: Int

    /**
     * Request codes sent as the type parameter: the QQ button sends TYPE_QQ and the WX button
     * sends TYPE_CUSTOMER.
     */
    companion object{
        const val TYPE_CUSTOMER = 0
        const val TYPE_QQ = 4
        const val TYPE_WX = 5
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddCustomServiceView)

        // Defaults to 1 when the attribute is absent, so an unconfigured view gets
        // layout_add_custom_service_1.
        mUiType = typedArray.getInt(R.styleable.AddCustomServiceView_uiType, 1)

        textColor = typedArray.getColor(
            R.styleable.AddCustomServiceView_titleColor,
            context.resources.getColor(R.color.hzwz_color_c84c00)
        )
        text = typedArray.getString(R.styleable.AddCustomServiceView_title)
        // Holds a color resource id, not a color value. It is resolved with context.getColor only
        // when the title is styled, and only on API 23 and up.
        backgroundRes = typedArray.getResourceId(R.styleable.AddCustomServiceView_fillColor,
            R.color.hzwz_color_ffd8ac)

        // All attributes are read before this; the TypedArray must not be touched after recycle.
        typedArray.recycle()

        // Runs last so that textColor, text, backgroundRes and mUiType are already set when the
        // layout is styled.
        initView()
    }

    /**
     * Builds a one-entry parameter map, signs it with ParamSigner and subscribes to the request.
     * Results are handled only for TYPE_CUSTOMER and TYPE_QQ; any other type succeeds with no
     * visible effect.
     */
    private fun getCustomerBean(type: Int) {
        // LinkedHashMap keeps the parameters in insertion order when they are passed to the
        // signer.
        val tCommonParams = java.util.LinkedHashMap<String, Any>()
        tCommonParams["type"] = type
        AppDataRepository.getInstance().apiService.getCustomerCfg(ParamSigner.getHttpParams(tCommonParams))
            .subscribe(object : ResultConsumer<CustomerBean>(true) {
                override fun onSucceed(data: CustomerBean) {
                    if (type == TYPE_CUSTOMER) {
                        if (TextUtils.isEmpty(data.qrCodeImg)) {
                            ToastUtils.showToastFiltered("目前进群人数过多，请稍后重试!!")
                            return
                        }
                         // Casts the view's context to AppCompatActivity, so this view must be
                         // hosted by one or the cast throws. Both listener callbacks do nothing.
                         WXCustomerDialog(context as AppCompatActivity,0, data.qrCodeImg,
                             object : DialogOkOrNotListener {
                                 override fun onOk() {
                                 }
                                 override fun onCancel() {
                                 }
                             }).show()


                    }else if(type == TYPE_QQ){
                        if (TextUtils.isEmpty(data.qqGroupUrl)) {
                            ToastUtils.showToastFiltered("目前进群人数过多，请稍后重试!!")
                            return
                        }
                        IntentUtils.joinQQGroup(context,
                            data.qqGroupUrl)
                    }

                }

                // Every failure, whatever code or msg it carries, shows the same toast as an empty
                // result field.
                override fun onFailed(code: String, msg: String?) {
                    ToastUtils.showToastFiltered("目前进群人数过多，请稍后重试!!")
                }
            })

    }

    /**
     * Reads the two flags, inflates the chosen layout into this view, then sets visibility and
     * click handlers. A flag counts as on only when it equals exactly 1. A missing config path
     * leaves both flags at 0.
     */
    private fun initView() {
        var isShowQQ = 0
        var isInputMyCustomServ = 0
        // An exception while reading the config is logged, and both flags stay 0, which hides the
        // entry.
        try {
            val dynamicConfig: DynamicConfig? = AppConfigHolder.instance.dynamicConfig
            isShowQQ = dynamicConfig?.appIn?.customService?.isShowQQGroup ?:0
            isInputMyCustomServ = dynamicConfig?.appIn?.customService?.isShowMyCustomServ ?:0

        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("获取动态配置失败")
        }

        // 膨胀布局：需要包含 btn_wx、btn_qq 按钮
        val rootView: View? = when {
            // With this as root, inflate attaches the layout and returns this view itself. So
            // rootView is the AddCustomServiceView, and setting rootView.visibility hides the
            // whole entry.
            mUiType == 1 -> {
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_add_custom_service_1, this)
            }
            mUiType == 2 -> {
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_add_custom_service_2, this)
            }
            mUiType == 3 -> {
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_add_custom_service_share, this)
            }
            else -> null
        }

        // The share layout uses a plain TextView, tv_desc, and keeps its own colors; textColor and
        // backgroundRes apply only to layouts 1 and 2.
        if (mUiType == 3) {
            rootView?.apply {

                // 直接用布局里的两个按钮
                val btnQq = findViewById<View>(R.id.btn_qq)
                val btnWx = findViewById<View>(R.id.btn_wx)


                val titleTv = findViewById<TextView>(R.id.tv_desc)

                if (!TextUtils.isEmpty(text)) {
                    titleTv?.text = text
                }


                // The two flags give four cases. Both on shows both buttons, one on shows only
                // that button, and both off hides the buttons, the title and the whole view.
                // Example: isShowQQ=1 and isShowMyCustomServ=0 shows btnQq alone.
                if (isShowQQ == 1 && isInputMyCustomServ == 1) {
                    btnQq.visibility = View.VISIBLE
                    btnWx.visibility = View.VISIBLE
                } else if (isShowQQ == 1) {
                    btnQq.visibility = View.VISIBLE
                    btnWx.visibility = View.GONE
                } else if (isInputMyCustomServ == 1) {
                    btnQq.visibility = View.GONE
                    btnWx.visibility = View.VISIBLE
                } else {
                    btnQq.visibility = View.GONE
                    btnWx.visibility = View.GONE
                    titleTv.visibility = View.GONE
                    rootView.visibility = View.GONE
                }
                // 点击事件（800ms 内重复点击忽略）
                btnQq?.singleClick(800L) {
                    // The QQ button requests TYPE_QQ, which leads to joining the group from
                    // qqGroupUrl.
                    getCustomerBean(TYPE_QQ)
                }
                btnWx?.singleClick(800L) {
                    getCustomerBean(TYPE_CUSTOMER)
                }
            }
        } else {
            rootView?.apply {

                // 直接用布局里的两个按钮
                val btnQq = findViewById<View>(R.id.btn_qq)
                val btnWx = findViewById<View>(R.id.btn_wx)


                // In layouts 1 and 2 the title is a RadiusTextView, which is what allows the fill
                // colors set below.
                val titleTv = findViewById<RadiusTextView>(R.id.tv_title)
                titleTv?.setTextColor(textColor)
                // Context.getColor(int) needs API 23, so on older devices the title keeps the fill
                // from the layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    titleTv?.setFillColor(context.getColor(backgroundRes))
                    titleTv?.setFillSelectColor(context.getColor(backgroundRes))
                }
                if (!TextUtils.isEmpty(text)) {
                    titleTv?.text = text
                }


                // Same four cases as the share layout, but each visible button also gets a
                // drawable: btn_qq and btn_wx when both show, btn_qq2 or btn_wx2 when one shows
                // alone. The title is not hidden directly, but hiding rootView hides it too.
                if (mUiType == 1) {
                    if (isShowQQ == 1 && isInputMyCustomServ == 1) {
                        btnQq.visibility = View.VISIBLE
                        btnWx.visibility = View.VISIBLE
                        btnQq.background =(resources.getDrawable(R.drawable.btn_qq))
                        btnWx.background = (resources.getDrawable(R.drawable.btn_wx))
                    } else if (isShowQQ == 1) {
                        btnQq.visibility = View.VISIBLE
                        btnQq.background =(resources.getDrawable(R.drawable.btn_qq2))
                        btnWx.visibility = View.GONE
                    } else if (isInputMyCustomServ == 1) {
                        btnQq.visibility = View.GONE
                        btnWx.visibility = View.VISIBLE
                        btnWx.background =(resources.getDrawable(R.drawable.btn_wx2))
                    } else {
                        btnQq.visibility = View.GONE
                        btnWx.visibility = View.GONE
                        rootView.visibility = View.GONE
                    }
                }else if(mUiType ==2) {
                    // Layout 2 uses btn_qq3 and btn_wx3 for the pair, and btn_qq4 or btn_wx4 for a
                    // lone button.
                    if (isShowQQ == 1 && isInputMyCustomServ == 1) {
                        btnQq.visibility = View.VISIBLE
                        btnWx.visibility = View.VISIBLE
                        btnQq.background =(resources.getDrawable(R.drawable.btn_qq3))
                        btnWx.background =(resources.getDrawable(R.drawable.btn_wx3))
                    } else if (isShowQQ == 1) {
                        btnQq.visibility = View.VISIBLE
                        btnQq.background =(resources.getDrawable(R.drawable.btn_qq4))
                        btnWx.visibility = View.GONE
                    } else if (isInputMyCustomServ == 1) {
                        btnQq.visibility = View.GONE
                        btnWx.visibility = View.VISIBLE
                        btnWx.background =(resources.getDrawable(R.drawable.btn_wx4))
                    } else {
                        btnQq.visibility = View.GONE
                        btnWx.visibility = View.GONE
                        rootView.visibility = View.GONE
                    }
                }

                // 点击事件
                btnQq?.setOnClickListener {

                    // Ignores taps that ClickUtils.isFastClick reports as too soon after the last one.
                    if (ClickUtils.isFastClick(it)){
                        return@setOnClickListener
                    }
                    getCustomerBean(TYPE_QQ)
                }
                // Same fast-click guard as the QQ button. The WX button requests TYPE_CUSTOMER,
                // which opens the QR dialog.
                btnWx?.setOnClickListener {
                    if (ClickUtils.isFastClick(it)){
                        return@setOnClickListener
                    }
                    getCustomerBean(TYPE_CUSTOMER)
                }
            }
        }
    }
}
