package com.game.app.utils

import android.Manifest
import android.content.Context
import android.os.Build

object PermissionUtils {
    /**
     * Storage permissions this Android version still asks for: before Android 10 the app writes its
     * downloads to shared storage; from 10 on, scoped storage needs none.
     */
    @JvmStatic
    fun getPermissions(context: Context?): Array<String> {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else emptyArray()
    }

    /** The permissions the start asks for besides phone state and location. */
    @JvmStatic
    fun getPermissionList(context: Context?): MutableList<String> = getPermissions(context).toMutableList()
}
