/*
 * Callback for SplashActivity that requests the listed permissions again only when some are
 * missing and the dynamic config sets compulsion to 1. In every other case it lets the activity
 * move on.
 */
package com.game.cytk.mvc.view.activity

import com.game.cytk.appaction.AppConfigHolder
import com.hjq.permissions.XXPermissions
import java.util.ArrayList

private class PermissionConfigAction(
    private val activity: SplashActivity,
    private val permissions: ArrayList<String>
) : () -> Unit {

    override fun invoke() {
        checkPermissionsWithConfig()
    }

    /** 检查权限并继续（带全局配置检查） */
    private fun checkPermissionsWithConfig() {
        val deniedPermissions: Array<String> = permissions.toTypedArray()
        val granted: Boolean = XXPermissions.isGranted(activity, deniedPermissions)

        // A null config or null appIn makes this false, so startup continues without forcing the
        // request.
        val compulsion = AppConfigHolder.instance.getDynamicConfig()?.appIn?.compulsion == 1
        // compulsion 为 1 时，未授权则继续申请权限
        if (!granted && compulsion) {
            activity.callRequestPermissions(permissions.toTypedArray())
        } else {
            activity.jumpNextFromCallback()
        }
    }

}
