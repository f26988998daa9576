package com.game.cytk.widegt.dialogs

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.dallanor.common.exception.singleClick
import com.game.app.utils.ActivityUtils
import com.game.app.utils.AppConfig
import com.game.app.utils.CompanyUtils
import com.game.app.utils.IntentUtils
import com.game.app.utils.ResUtils
import com.game.cytk.R
import com.game.cytk.databinding.DialogPrivacyBinding

class ProtocolDialog(context: Context) : AbstractDialog<DialogPrivacyBinding>(context) {

    /**
     * Defaults to a no-op, so the button handler can invoke it even when no caller sets it.
     */
    var agreeFun: () -> Unit = {}

    override fun initView(binding: DialogPrivacyBinding) {
        // Back press and outside taps cannot close the dialog, so it only closes through the two
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val str = ResUtils.string(R.string.splash_privacy_user_text)
        val spannableString = SpannableString(str)
        //设置点击字体颜色
        val userSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //执行点击事件
                IntentUtils.toWebVewPager(
                    context,
                    "用户协议",
                    AppConfig.getConfig().baseDTO.admin_domain_h5 + "/yw/appServiceProtocol.html?name=${context.getString(R.string.app_name)}"
                )
            }

            // Replaces the default link styling with the dialog's own color plus an underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.getColor(R.color.dialog_privacy_user_click_text_color)   //设置点击字体颜色
                ds.isUnderlineText = true   //设置是否有下划线
            }

        }

        //设置点击yin字体显示颜色
        val yinSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //执行点击事件
                IntentUtils.toWebVewPager(
                    context,
                    "隐私政策",
                    AppConfig.getConfig().baseDTO.admin_domain_h5 + "/yw/appPrivacyPolicy.html?company=" + CompanyUtils.companyName
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.getColor(R.color.dialog_privacy_user_click_text_color)   //设置点击字体显示颜色
                ds.isUnderlineText = true   //设置是否有下划线
            }

        }

        // Offsets are fixed character positions in splash_privacy_user_text, so each span covers 6
        // characters with one character unlinked at 24. If the string is reworded or translated,
        // the links land on the wrong text, and setSpan throws if an end passes the string length.
        spannableString.setSpan(userSpan, 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(yinSpan, 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView never passes taps to ClickableSpan.onClick.
        binding.privacyUserTv.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyUserTv.text = spannableString

        binding.agreeContinueNtv.singleClick {
            dismiss()
            agreeFun.invoke()
        }

        binding.noAgreeNtv.singleClick {
            dismiss()
            ActivityUtils.finishAllActivity()
        }
    }

}
