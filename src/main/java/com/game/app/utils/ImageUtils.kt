package com.game.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

/** Saves a view's picture (a QR code, a poster) as a PNG in the app's pictures folder. */
object ImageUtils {
    /** The saved file's path, or "" when there is no picture or it can't be written. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap?): String {
        if (bitmap == null) return ""
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        if (!dir.exists() && !dir.mkdirs()) return ""
        val file = File(dir, "img_" + System.currentTimeMillis() + ".png")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            ""
        }
    }
}
