package com.dallanor.common.utils

import android.os.Environment

object SdCardUtils {
    /** The shared external storage root when it is mounted, else null. */
    @JvmStatic
    fun getSdCardPath(): String? {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            Environment.getExternalStorageDirectory().absolutePath
        } else null
    }
}
