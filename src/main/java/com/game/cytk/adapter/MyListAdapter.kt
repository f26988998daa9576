/*
 * Binds the me tab's menu rows. The base adapter's convert runs first, then each row gets the icon
 * resource and label text of its MyListBean.
 */
package com.game.cytk.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.game.cytk.R
import com.game.cytk.base.adapter.BaseRvAdapter
import com.game.cytk.net.bean.MyListBean

/**
 * The me tab's menu rows: icon and label.
 */
class MyListAdapter(data: MutableList<MyListBean>) : BaseRvAdapter<MyListBean, BaseViewHolder>(R.layout.item_my_list, data) {
    override fun convert(holder: BaseViewHolder, item: MyListBean) {
        super.convert(holder, item)
        holder.setImageResource(R.id.icon, item.iconRes)
        holder.setText(R.id.text, item.text)
    }
}
