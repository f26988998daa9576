/*
 * Fills one grid cell for a withdrawal amount option: the amount text, an optional remark label,
 * and colors and backgrounds for the selected or unselected state. The grid base class hands each
 * item and its view to bindView. Selection is read only from the item's isSelect flag, so code
 * that changes the selection must update those flags and rebind the cells. The background images
 * also depend on the CHANNEL_VALUE manifest metadata: two channel values get image backgrounds,
 * and all others get drawable shapes.
 */
package com.game.cytk.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.game.cytk.R
import com.game.cytk.net.bean.WithdrawalCfgBean
import com.game.app.utils.AppQueryUtils
import com.game.cytk.widegt.MultipleTextView
import com.hz.lib.xutil.strings.ApplicationContext

/**
 * 选择提现模式适配器
 */
class WithdrawalModeGradAdapter(val context: Context) :
    CustomGradViewAdapter<WithdrawalCfgBean.WithdrawalListBean>(
        context, R.layout.layout_withdrawal_grade_item
    ) {

    override fun bindView(view: View?, item: WithdrawalCfgBean.WithdrawalListBean, position: Int) {
        // The view is asserted non-null, so a null view throws here.
        val tvRemark = view!!.findViewById<TextView>(R.id.tv_remark)
        val mtvAmount = view!!.findViewById<MultipleTextView>(R.id.mtv_amount)
        mtvAmount.setContentText(item.amount.toString())
        // A null or empty remark hides the label with GONE, so it takes no space. Both branches
        // set visibility, so each bind replaces whatever an earlier bind left on this view.
        if (TextUtils.isEmpty(item.remark)) {
            tvRemark.visibility = View.GONE
        } else {
            tvRemark.visibility = View.VISIBLE
            tvRemark.text = item.remark
        }
        if (item.isSelect) {
            mtvAmount.setContentTextColor(ApplicationContext.getColor(R.color.withdrawal_mode_grad_adapter_content_text_color_select))
            mtvAmount.setSuffixTextColor(ApplicationContext.getColor(R.color.withdrawal_mode_grad_adapter_suffix_text_color_select))
            // Only "default_1" or "default_3" pick the confirm image. Any other metadata result
            // uses the selected shape drawable. The metadata is read once for each comparison.
            if ("default_1" == AppQueryUtils.getMetaDataString(context,"CHANNEL_VALUE") || "default_3" == AppQueryUtils.getMetaDataString(context,"CHANNEL_VALUE")) {
                mtvAmount.setBackgroundResource(R.mipmap.confirm_bg)
            }else{
                mtvAmount.setBackgroundResource(R.drawable.withdraw_item_select_bg)
            }
            tvRemark.setBackgroundResource(R.drawable.shape_withdrawal_grade_label_bg)
        } else {
            // The unselected state mirrors the selected branch, with unselect colors, the cancel
            // image for the same two channels, and the unselected label background.
            mtvAmount.setContentTextColor(ApplicationContext.getColor(R.color.withdrawal_mode_grad_adapter_content_text_color_unselect))
            mtvAmount.setSuffixTextColor(ApplicationContext.getColor(R.color.withdrawal_mode_grad_adapter_suffix_text_color_unselect))
            if ("default_1" == AppQueryUtils.getMetaDataString(context,"CHANNEL_VALUE") || "default_3" == AppQueryUtils.getMetaDataString(context,"CHANNEL_VALUE")) {
                mtvAmount.setBackgroundResource(R.mipmap.cancel_bg)
            }else{
                mtvAmount.setBackgroundResource(R.drawable.withdraw_item_unselect_bg)
            }
            tvRemark.setBackgroundResource(R.drawable.shape_withdrawal_grade_label_bg_un)
        }
    }
}
