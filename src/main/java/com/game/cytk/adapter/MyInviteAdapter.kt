package com.game.cytk.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.game.app.utils.GlideUtils
import com.game.cytk.R
import com.game.cytk.base.adapter.BaseRvAdapter
import com.game.cytk.net.bean.MyInviteBean
import com.game.cytk.widegt.RadiusImageView

/** MyInviteActivity's rows: avatar, name, ID and the amount each invitee brought in. */
class MyInviteAdapter(data: MutableList<MyInviteBean.AprtListDTO>) :
    BaseRvAdapter<MyInviteBean.AprtListDTO, BaseViewHolder>(R.layout.item_my_invite, data) {

    override fun convert(holder: BaseViewHolder, item: MyInviteBean.AprtListDTO) {
        super.convert(holder, item)
        val icon = holder.getView<RadiusImageView>(R.id.icon_user)
        if (!TextUtils.isEmpty(item.avatar)) {
            GlideUtils.with(context, item.avatar, icon, -1, R.mipmap.ic_setting_avatar)
        } else {
            icon.setImageResource(R.mipmap.ic_setting_avatar)
        }
        holder.setText(R.id.tv_user_name, item.userName)
        holder.setText(R.id.tv_user_id, "ID: " + item.wxUserId)
        holder.setText(R.id.tv_money, item.amount)
    }
}
