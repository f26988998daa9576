/*
 * Reads typed-array resources through the application context and copies asset files or whole
 * asset folders to disk. Folder copies recurse one entry at a time and combine every result into
 * one success flag.
 */
package com.game.app.utils

import android.content.res.AssetManager
import com.game.cytk.App
import com.velraria.core.utils.FileUtils
import java.io.IOException

object ResourceUtils {
    /**
     * 获取Resource下的数组
     * */
    fun getIntArrayFromResource(resId: Int): IntArray {
        val array = App.context.resources.obtainTypedArray(resId)
        val map = IntArray(array.length())
        for (i in 0 until array.length()) {
            // An entry that is not a resource reference yields 0.
            map[i] = array.getResourceId(i, 0)
        }
        // The typed array is recycled only after every value has been read, since it cannot be
        // used afterwards.
        array.recycle()
        return map
    }

    /**
     * 获取Resource下的数组
     * */
    fun getStringArrayFromResource(resId: Int): Array<String?> {
        val array = App.context.resources.obtainTypedArray(resId)
        val strings = arrayOfNulls<String>(array.length())
        for (i in 0 until array.length()) {
            // getString can return null for an entry, so the result keeps nullable elements.
            strings[i] = array.getString(i)
        }
        array.recycle()
        return strings
    }


    //拷贝文件
    fun copyFileFromAssets(assetsFilePath: String, destFilePath: String): Boolean {
        try {
            val assetManager: AssetManager = App.context.assets
            // list() returns the child names of a folder; an empty result is treated as a single
            // file.
            assetManager.list(assetsFilePath)?.let { files ->
                if (files.isNotEmpty()) {
                    var result = true
                    for (file in files) {
                        val sourcePath = "$assetsFilePath/$file"
                        val destPath = "$destFilePath/$file"
                        // The non-short-circuit and keeps copying the rest after one failure, but
                        // the whole result becomes false.
                        result = result and copyFileFromAssets(sourcePath, destPath)
                    }
                    return result
                }
            }
            val inputStream = assetManager.open(assetsFilePath)
            return FileUtils.writeFileFromStream(destFilePath, inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }
}
