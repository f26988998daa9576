/*
 * Launches screens from a context: other activities, an in-app web page, the system location
 * settings, and QQ group or chat windows. The web page helpers pass title and url to
 * WebViewActivity as bundle extras. The customer-service variant takes its title from a string
 * resource and also sets the webViewTitle flag. The QQ helpers start an external app and catch the
 * exception thrown when the launch fails, showing a toast instead.
 */
package com.game.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.dallanor.common.utils.isQQNumber
import com.dallanor.common.widegt.ToastUtils as CommonToastUtils
import com.game.cytk.R
import com.game.cytk.mvc.view.activity.WebViewActivity
import com.hz.lib.xutil.toast.ToastUtils

object IntentUtils {

    const val FUNREQUESTCODE = 1000

    fun toIntent(activity: Activity, intent: Intent?) {
        activity.startActivity(intent)
    }

    fun toActivity(activity: Activity, clz: Class<*>?) {
        activity.startActivity(Intent(activity, clz))
    }

    fun toWebVewPager(activity: Context, title: String?, url: String?) {
        val intent = Intent(activity, WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("url", url)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    fun toCustomerWebVewPager(activity: Context, url: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("title", ResUtils.string(R.string.online_customer_service))
        bundle.putString("url", url)
        bundle.putBoolean("webViewTitle", true)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /** 跳转到开启显示定位服务(GPS)*/
    fun goToOpenGps(ctx: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        ctx.startActivity(intent)
    }

    fun joinQQGroup(context: Context, key: String): Boolean {
        var enable: Boolean
        val intent = Intent()
        // The group key is appended unchanged as the final query value of this URI.
        intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")

        // Returns true once startActivity succeeds, and false when it throws, after showing a
        // toast from a string resource.
        return try {
            context.startActivity(intent)
            enable = true
            enable
        } catch (e: java.lang.Exception) {
            ToastUtils.showToastById(R.string.hzwz_tips_qq_not_installed)
            enable = false
            enable
        }
    }

    /**
     * 跳转启动qq聊天窗口
     */
    fun startQQ(context: Context, qqNum: String) {
        // Numbers rejected by isQQNumber return silently, with no toast.
        if (!qqNum.isQQNumber()) return
        try {
            val qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=$qqNum"
            // Opens the chat URI with ACTION_VIEW; if the launch throws, the common toast shows a
            // fixed message.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)))
        } catch (ex: Exception) {
            CommonToastUtils.showToast("未安装QQ应用")
        }
    }

    fun toSplashActivity(activity: Activity?) {
    }

}
