/*
 * Binds cash amount options to list rows and switches the colours and backgrounds between a
 * selected and an unselected look based on each item's isSelect flag. Each row shows the amount
 * with a yuan suffix and a description, plus a tips label only when the remark is non-empty.
 */
package com.game.cytk.adapter

import android.graphics.Color
import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.game.cytk.R
import com.game.cytk.base.adapter.BaseRvAdapter
import com.game.cytk.net.bean.ShareCashBean

class ShareCashAdapter(data: MutableList<ShareCashBean>) : BaseRvAdapter<ShareCashBean, BaseViewHolder>(R.layout.item_share_cash, data) {
    override fun convert(holder: BaseViewHolder, item: ShareCashBean) {
        super.convert(holder, item)
        // Selected rows get white text and the selected backgrounds, and unselected rows get dark
        // text and the unselected ones.
        if (item.isSelect) {
            holder.setTextColor(R.id.tv_title, Color.parseColor("#FFFFFFFF"))
            holder.setTextColor(R.id.tv_desc, Color.parseColor("#FFFFFFFF"))
            holder.setBackgroundResource(R.id.container, R.drawable.bg_share_cash_selected)
            // The tips background is changed only when a remark exists, because the label is
            // hidden otherwise.
            if (!TextUtils.isEmpty(item.remark)) {
                holder.setBackgroundResource(R.id.tv_tips, R.drawable.bg_share_cash_tips_selected)
            }
        } else {
            holder.setTextColor(R.id.tv_title, Color.parseColor("#FF1C1C1C"))
            holder.setTextColor(R.id.tv_desc, Color.parseColor("#FF1C1C1C"))
            holder.setBackgroundResource(R.id.container, R.drawable.bg_share_cash_unselected)
            if (!TextUtils.isEmpty(item.remark)) {
                holder.setBackgroundResource(R.id.tv_tips, R.drawable.bg_share_cash_tips_unselected)
            }
        }
        holder.setText(R.id.tv_title, "${item.amount}元")
        holder.setText(R.id.tv_desc, item.desc)
        // An empty remark hides the label with GONE, so the row keeps no space for it.
        if (!TextUtils.isEmpty(item.remark)) {
            holder.setVisible(R.id.tv_tips, true)
            holder.setText(R.id.tv_tips, item.remark)
        } else {
            holder.setGone(R.id.tv_tips, true)
        }
    }
}
