package com.dallanor.common.utils

import android.content.Context
import java.io.File

/**
 * The app's cache folders: made on start, emptied on request.
 */
object FileUtils {
    private const val TEMP_DIR = "temp"
    private var tempDir: File? = null

    /** Makes sure the cache folder and its temp folder exist. */
    @JvmStatic
    fun init(context: Context) {
        val dir = File(context.cacheDir, TEMP_DIR)
        if (!dir.exists()) dir.mkdirs()
        tempDir = dir
    }

    /** Deletes everything under the app's internal and external cache folders. */
    @JvmStatic
    fun clearCache(context: Context) {
        deleteChildren(context.cacheDir)
        context.externalCacheDir?.let { deleteChildren(it) }
    }

    @JvmStatic
    fun clearTempFiles(context: Context) {
        deleteChildren(tempDir ?: File(context.cacheDir, TEMP_DIR))
    }

    private fun deleteChildren(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
