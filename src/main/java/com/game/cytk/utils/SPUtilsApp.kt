/*
 * Keeps app-wide settings and counters in one private SharedPreferences file, with the const
 * strings below as the keys. The typed accessors open that file through App.context on their first
 * call and cache the handle in prefs. String reads and writes go through SharedPreferencesHelper
 * under the same file name and never touch prefs. App.context must be ready before any accessor
 * runs.
 */
package com.game.cytk.utils

import android.content.Context
import android.content.SharedPreferences
import com.game.cytk.App
import com.velraria.core.utils.SharedPreferencesHelper

/**
 * 描述：全局数据的可变化存储对象，使用SP实现
 */
object SPUtilsApp {

    /**
     * This stays null until the first typed accessor runs. Each of those accessors fills it with
     * the same getSharedPreferences call before its !! dereference.
     */
    private var prefs: SharedPreferences? = null
    /**
     * This name is passed both to getSharedPreferences and to SharedPreferencesHelper.getInstance.
     * Changing it points every accessor at a different, empty file, so stored values stop being
     * found.
     */
    private const val CONFIG_PREFS_NAME = "config1"

    /**
     * These strings are the stored keys. Renaming a value orphans whatever was saved under the old
     * key.
     */
    const val DYNAMICCONFIG = "dynamicConfig"
    const val APP_VERSION_INFO = "appVersionInfo"
    const val USERID = "USER_ID"  // 用户ID
    const val FEEDSHOWCOUNT = "feedShowCount"
    const val isPermission = "isPermission"  // 权限设置
    const val INTERSTITIALSHOWCOUNT = "interstitialShowCount"
    const val SPLASHSHOWCOUNT = "splashShowCount"
    const val INNERINTERVALTIME = "innerIntervalTime"
    const val CUTSCREENINTERVALTIME = "cutScreenIntervalTime"

    fun putBoolean(key: String?, value: Boolean) {
        if (prefs == null) {
            prefs = App.context
                .getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE)
        }
        // commit writes synchronously on the calling thread and blocks until the write finishes.
        // Its boolean result is discarded.
        prefs!!.edit().putBoolean(key, value).commit()
    }

    fun putFloat(key: String?, value: Float) {
        if (prefs == null) {
            prefs = App.context
                .getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE)
        }
        prefs!!.edit().putFloat(key, value).commit()
    }

    fun getLong(key: String?, defValue: Long): Long {
        if (prefs == null) {
            prefs = App.context
                .getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE)
        }
        // defValue comes back only when the key is absent. A key stored with another type makes
        // SharedPreferences throw ClassCastException.
        return prefs!!.getLong(key, defValue)
    }

    const val FIRSTINSTALLTIME = "firstInstallTime"
    const val appData = "appData"
    const val TODAY_BAG_NUM = "today_move_red_bag_num"  // 移动红包数量
    const val TODAY_ANSWER_NUM = "today_answer_num"
    const val GAMEMUSIC = "game_music" // 音乐
    const val GAMESOUND = "game_sound" // 声音
    const val TODAY_MOVE_RED_BAG_COUNT_10 = "TODAY_move_red_bag_count_10"
    const val TODAY_MOVE_RED_BAG_COUNT_5 = "TODAY_move_red_bag_count_5"
    const val TODAY_ANSWER_COUNT_10 = "today_answer_count_10"
    const val TODAY_ANSWER_COUNT_6 = "today_answer_count_6"
    const val TODAY_ANSWER_COUNT_3 = "today_answer_count_3"
    const val TODAY_REWARD_VIDEO_NUM = "today_reward_video_num" // 当日激励视频数量
    const val TODAY_FULL_VIDEO_NUM = "today_full_video_num"   // 当日全屏视频数量

    fun putInt(key: String?, value: Int) {
        if (prefs == null) {
            prefs = App.context
                .getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE)
        }
        prefs!!.edit().putInt(key, value).commit()
    }

    fun getString(key: String?, defValue: String?): String {
        // This reads through the helper instead of prefs, so it does not trigger the lazy open.
        val result = SharedPreferencesHelper.getInstance(CONFIG_PREFS_NAME).getString(key, defValue)
        return result
    }

    fun putString(key: String?, value: String?) {
        SharedPreferencesHelper.getInstance(CONFIG_PREFS_NAME).putString8(key, value)
    }

    fun getBoolean(key: String?, defvalue: Boolean): Boolean {
        if (prefs == null) {
            prefs = App.context
                .getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE)
        }
        return prefs!!.getBoolean(key, defvalue)
    }

    fun getFloat(key: String?, defValue: Float): Float {
        if (prefs == null) {
            prefs = App.context
                .getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE)
        }
        return prefs!!.getFloat(key, defValue)
    }

    fun getInt(key: String?, defValue: Int): Int {
        if (prefs == null) {
            prefs = App.context
                .getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE)
        }
        return prefs!!.getInt(key, defValue)
    }

    fun putLong(key: String?, value: Long) {
        if (prefs == null) {
            prefs = App.context
                .getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE)
        }
        // Unlike the int, float and boolean writers, this uses apply. The change is visible in
        // memory to getLong at once, while the disk write finishes in the background.
        prefs!!.edit().putLong(key, value).apply()
    }

    fun removeFromSP(key: String?) {
        if (prefs == null) {
            prefs = App.context
                .getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE)
        }
        // Removal is also applied asynchronously. Removing a key that is absent leaves the file
        // unchanged.
        prefs!!.edit().remove(key).apply()
    }

}
