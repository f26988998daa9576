/*
 * initView builds the agreement line once, with two clickable spans that open the agreement pages
 * in the in-app web view. The login button only shows a toast until the box is ticked. Once it is
 * ticked, login asks UMShareAPI for the WeChat profile and copies its fields into the map that
 * bindWechat takes. A successful bind opens HomeActivity and closes this screen, and every failure
 * or cancel shows a toast while the screen stays open.
 */
package com.game.cytk.mvc.view.activity

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.dallanor.common.exception.singleClick
import com.game.app.utils.AppConfig
import com.game.app.utils.CompanyUtils
import com.game.app.utils.IntentUtils
import com.game.cytk.R
import com.game.cytk.base.mvp.MVPActivityImpl
import com.game.cytk.databinding.WxLoginActivityBinding
import com.game.cytk.mvc.contract.SplashContract
import com.game.cytk.mvc.presenter.SplashPresenter
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import sj.mblog.Logger

/**
 * WeChat sign-in screen: the user ticks the agreement box, then the login button fetches the WeChat
 * profile and binds it (SplashPresenter.bindWechat), which opens the home screen.
 */
class WXLoginActivity : MVPActivityImpl<WxLoginActivityBinding, SplashPresenter>(), SplashContract.View {

    override fun isFullScreen(): Boolean = true

    override fun initView() {
        setStatusBarStyle(true, true, Color.parseColor("#00000000"))
        super.initView()
        // Without LinkMovementMethod, the ClickableSpan links would not receive taps.
        binding.wxAgreeContentTv.movementMethod = LinkMovementMethod.getInstance()
        binding.wxAgreeContentTv.text = agreementText()
        binding.wxLoginRtv.singleClick {
            if (!binding.agreeCb.isChecked) {
                showToast(getString(R.string.wx_login_agree_tips))
                return@singleClick
            }
            login()
        }
    }

    /** The agreement line, with the user agreement and the privacy policy as links to their pages. */
    private fun agreementText(): SpannableString {
        val text = getString(R.string.wx_login_agree_text)
        val span = SpannableString(text)
        // Both pages are built from this one configured h5 domain.
        val h5 = AppConfig.getConfig().baseDTO.admin_domain_h5
        link(span, text, getString(R.string.user_agreement_name)) {
            // The agreement page receives the app's own name in its query.
            IntentUtils.toWebVewPager(this, "用户协议", h5 + "/yw/appServiceProtocol.html?name=${getString(R.string.app_name)}")
        }
        link(span, text, getString(R.string.privacy_policy_name)) {
            IntentUtils.toWebVewPager(this, "隐私政策", h5 + "/yw/appPrivacyPolicy.html?company=" + CompanyUtils.companyName)
        }
        return span
    }

    private fun link(span: SpannableString, text: String, part: String, open: () -> Unit) {
        val start = text.indexOf(part)
        // If the string resource lacks the link name, no link is added, which avoids setSpan with
        // a negative start.
        if (start < 0) return
        // Covers only the first occurrence of part. For example, a 4-character name found at index
        // 6 spans 6 to 10.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = open()
            // Replaces the default link look with the dialog link colour, keeping the underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.dialog_privacy_user_click_text_color)
                ds.isUnderlineText = true
            }
        }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun login() {
        Logger.i("[微信登录 login]")
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {}

            override fun onComplete(share_media: SHARE_MEDIA, i: Int, data: Map<String, String>) {
                // A LinkedHashMap keeps the fields in the order they are put, so bindWechat
                // receives them in that order.
                val map: MutableMap<String, String> = LinkedHashMap()
                map["platAppId"] = AppConfig.getConfig().wechat.appId
                // UMeng's "name" and "iconurl" become nickname and avatar. A key missing from the
                // profile is sent as an empty string rather than null.
                map["nickname"] = data["name"] ?: ""
                map["openid"] = data["openid"] ?: ""
                map["gender"] = data["gender"] ?: ""
                map["unionid"] = data["unionid"] ?: ""
                map["avatar"] = data["iconurl"] ?: ""
                // If there is no presenter, nothing happens and no toast appears.
                mPresenter?.bindWechat(map, { jumpMain() }, { showToast(getString(R.string.wx_login_fail)) })
            }

            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                Logger.d(throwable.message)
                showToast(getString(R.string.wx_login_fail))
            }

            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                showToast(getString(R.string.wx_login_cancel))
            }
        })
    }

    private fun jumpMain() {
        startActivity(Intent(this, HomeActivity::class.java))
        // Finishing this screen keeps back from the home screen from returning to sign-in.
        finish()
    }
}
