/*
 * Reports whether the device has a connected network through ConnectivityManager's active network;
 * the other two functions give the same answer.
 */
package com.game.app.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /** True when the device has a connected network. */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        // A missing service counts as offline.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = isNetworkConnected(context)

    @JvmStatic
    fun isNetConnect(context: Context): Boolean = isNetworkConnected(context)
}
