/*
 * Opens the dialer for a number, catching and printing any exception, so callers get no failure
 * signal.
 */
package com.dallanor.common.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

object SystemUI {

    fun callPhone(context: Activity, num:String) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_DIAL
            // The number string is parsed unchanged as the intent's data URI.
            intent.data = Uri.parse(num)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
