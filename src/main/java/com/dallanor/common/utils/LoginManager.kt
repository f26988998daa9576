package com.dallanor.common.utils

import com.hz.sdk.core.StringDecoder
import com.velraria.core.utils.SharedPrefsHelper
import com.yw.core.api.HZParameter

/**
 * The signed-in state. Logging out forgets the account token, in memory and where HZParameter keeps
 * it in prefs, so the next start signs in again.
 */
class LoginManager private constructor() {

    fun logout() {
        HZParameter.mToken = ""
        SharedPrefsHelper.getPrefs(StringDecoder.decode("", "")).putString(StringDecoder.decode("", ""), "")
    }

    companion object {
        val instance: LoginManager by lazy { LoginManager() }
    }
}
