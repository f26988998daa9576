/*
 * Callback that sends SplashActivity to its WeChat login flow and keeps no state beyond the
 * activity.
 */
package com.game.cytk.mvc.view.activity

private class WechatInfoFailureAction(
    private val activity: SplashActivity
) : () -> Unit {

    override fun invoke() {
        runAfterWechatInfoFailure()
    }

    private fun runAfterWechatInfoFailure() {
        activity.jumpToWxLogin()
    }

}
