/*
 * Fills an invite screen from values held in QuickManager: the amount with its fractional part cut
 * off, the avatar or a default image, and the nickname. If QuickManager has QR content, it draws a
 * QR code bitmap from it; if not, it shows the rlNone empty-state layout and sets the status bar
 * differently. initView calls initListener first, which makes both back icons close the screen and
 * the share button open an InviteQrcodeDialog.
 */
package com.game.cytk.mvc.view.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.dallanor.common.exception.singleClick
import com.dallanor.common.utils.DpUtil
import com.game.cytk.R
import com.game.app.utils.GlideUtils
import com.game.app.utils.QuickManager
import com.game.app.utils.ZxingUtils
import com.game.cytk.base.mvp.MVActivityImpl
import com.game.cytk.databinding.ActivityInviteQrcodeBinding
import com.game.cytk.widegt.dialogs.InviteQrcodeDialog

class InviteQrcodeActivity: MVActivityImpl<ActivityInviteQrcodeBinding>() {
    override fun initView() {
        super.initView()
        initListener()
        val quickManager = QuickManager
        if (!TextUtils.isEmpty(quickManager.amount)) {
            // The amount is truncated, not rounded, so "12.50" is shown as "12".
            binding.tvMoney.setContentText(string2Int(quickManager.amount).toString())
        }
        if (!TextUtils.isEmpty(quickManager.avatarUrl)) {
            GlideUtils.with(this, quickManager.avatarUrl, binding.iconUser, -1, R.mipmap.ic_setting_avatar)
        } else {
            binding.iconUser.setImageResource(R.mipmap.ic_setting_avatar)
        }
        binding.tvUserName.text=quickManager.nickname
        if (!TextUtils.isEmpty(quickManager.qrcodeContent)) {
            binding.bg.visibility=View.VISIBLE
            binding.rlNone.visibility=View.GONE
            // Both branches pass a fully transparent colour; only the second flag differs between
            // the QR and empty-state cases.
            setStatusBar(true,
                false,
                Color.parseColor("#00000000"))
            // The QR bitmap is square: its width and height both come from the dp_145 dimension
            // passed through DpUtil.dp2px.
            binding.ivQrcode.setImageBitmap(ZxingUtils.generateQrcodeBitmap(quickManager.qrcodeContent, DpUtil.dp2px(this,resources.getDimensionPixelSize(R.dimen.dp_145)) , DpUtil.dp2px(this,resources.getDimensionPixelSize(R.dimen.dp_145))))
        } else {
            binding.bg.visibility=View.GONE
            binding.rlNone.visibility=View.VISIBLE
            setStatusBar(true,
                true,
                Color.parseColor("#00000000"))
        }
    }

    fun initListener() {
        binding.iconBack.singleClick {
            onBackPressed()
        }
        binding.iconBackBlack.singleClick {
            onBackPressed()
        }
        binding.btnShare.singleClick {
            showInvitePictureShareDialog()
        }
    }

    fun showInvitePictureShareDialog() {
        val invitePictureShareDialog = InviteQrcodeDialog(this)
        invitePictureShareDialog.show()
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Keeps the text before the first dot, so "7" comes back unchanged and ".5" becomes an empty
     * string.
     */
    fun string2Int(amount: String): String {
        var string =amount
        if (string.contains(".", false)){
            string = string.substring(0, amount.indexOf("."))
        }
        return string
    }
}
