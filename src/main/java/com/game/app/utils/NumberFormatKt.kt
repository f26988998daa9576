/*
 * Adds a Double extension that hands formatting to GlobalUtils.moneyToString.
 */
package com.game.app.utils

import com.dallanor.common.utils.GlobalUtils

fun Double.deleteUnusedZero(): String {
    return GlobalUtils.moneyToString(this)
}
