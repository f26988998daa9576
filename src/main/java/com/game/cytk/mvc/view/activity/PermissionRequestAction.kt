/*
 * Callback for SplashActivity that requests the listed permissions whenever any is missing, and
 * otherwise lets the activity continue, with no config check.
 */
package com.game.cytk.mvc.view.activity

import com.hjq.permissions.XXPermissions
import java.util.ArrayList

private class PermissionRequestAction(
    private val activity: SplashActivity,
    private val permissions: ArrayList<String>
) : () -> Unit {

    override fun invoke() {
        checkPermissionsAndProceed()
    }

    /** 检查权限并继续 */
    private fun checkPermissionsAndProceed() {
        val deniedPermissions: Array<String> = permissions.toTypedArray()
        val granted: Boolean = XXPermissions.isGranted(activity, deniedPermissions)

        // One missing permission is enough to send the whole list back to the request.
        if (!granted) {
            activity.callRequestPermissions(permissions.toTypedArray())
        } else {
            activity.jumpNextFromCallback()
        }
    }

}
