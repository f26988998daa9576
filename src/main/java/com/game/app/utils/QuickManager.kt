package com.game.app.utils

/**
 * The app's ad and user-state hub: whether the user is banned from ads and the tip to show then
 * (from the account risk notice), and the cooldown between reward videos.
 */
object QuickManager {

    private var banAd: Int = 0
    private var tipWord: String = ""

    /** Cooldown (ms) a screen waits after a reward video before the next one. */
    @JvmStatic
    var intervalTime: Long = 0

    /** 1 bans this user from ads. */
    @JvmStatic
    fun setBanAd(banAd: Int) {
        this.banAd = banAd
    }

    @JvmStatic
    fun getBanAd(): Int = banAd

    /** Shown instead of an ad while the user is banned; empty for a plain toast. */
    @JvmStatic
    fun setTipWord(tipWord: String?) {
        this.tipWord = tipWord ?: ""
    }

    @JvmStatic
    fun getTipWord(): String = tipWord
}
