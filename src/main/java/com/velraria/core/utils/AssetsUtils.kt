/*
 * Reads a text file from the app's assets into one string, checking first that the name appears in
 * the root asset listing. A missing file gives an empty string, and a read error gives whatever
 * was read before it, so callers get no exception.
 */
package com.velraria.core.utils

import android.content.Context
import com.hz.sdk.core.StringDecoder
import java.io.BufferedReader
import java.io.InputStreamReader

object AssetsUtils {
    fun getDataFromAsset(context: Context, fileName: String): String {
        // Only root-level names can match, so a path such as "dir/a.txt" counts as missing and
        // returns "".
        if (!isAssetsFileExists(context, fileName)) {
            LogUtils.e("$fileName" + StringDecoder.decode("", ""))
            return ""
        }
        val stringBuilder = StringBuilder()
        try {
            val assetManager = context.assets
            val bf = BufferedReader(InputStreamReader(assetManager.open(fileName)))
            var str: String?
            while (bf.readLine().also { str = it } != null) {
                stringBuilder.append(str)
            }
        } catch (e: Throwable) {
            // Text appended before the failure is still returned.
            LogUtils.e(StringDecoder.decode("", ""), e)
        }
        return stringBuilder.toString()
    }

    fun isAssetsFileExists(context: Context, filename: String): Boolean {
        try {
            val assets = context.assets.list("")
            if (assets != null && assets.size > 0) {
                for (assetsFile in assets) {
                    // the requested name is compared with surrounding whitespace and control chars stripped
                    if (assetsFile == filename.trim { it <= ' ' }) {
                        return true
                    }
                }
            }
        } catch (e: Throwable) {
            // listing failed: the file is reported as missing
        }
        return false
    }
}
