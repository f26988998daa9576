/*
 * Callback that tells SplashActivity to jump to its main screen and holds only the activity.
 */
package com.game.cytk.mvc.view.activity

private class WechatInfoSuccessAction(
    private val activity: SplashActivity
) : () -> Unit {

    override fun invoke() {
        runAfterWechatInfo()
    }

    private fun runAfterWechatInfo() {
        activity.callJumpMain()
    }

}
