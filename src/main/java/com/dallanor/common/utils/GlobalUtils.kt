/*
 * Formats values for display: masks phone, ID and card numbers and names, renders amounts with
 * DecimalFormat, trims time strings and finds a view's rectangle by walking up its parents. The
 * functions share no state, and the masking ones return an empty string instead of throwing when
 * the input is too short.
 */
package com.dallanor.common.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewParent
import java.text.DecimalFormat

object GlobalUtils {

    fun exitLogin() {
        LoginManager.instance.logout()
    }

    /**
     * Keeps the first three and last four characters around four stars; under four characters
     * substring throws and the result is empty, while "12345" gives "123****2345" because the kept
     * parts overlap.
     */
    fun telData(it: String): String {
        var content = it
        try {
            val first = content.substring(0, 3)
            val last = content.substring(content.length - 4)
            content = "$first****$last"
        } catch (e: Exception) {
            e.printStackTrace()
            content = ""
        }

        return content
    }


    /**
     * Under eight characters this returns an empty string.
     */
    fun idCardData(it: String): String {
        var content = it
        try {
            val first = content.substring(0, 8)
            val last = content.substring(content.length - 4)
            content = "$first*****$last"
        } catch (e: Exception) {
            e.printStackTrace()
            content = ""
        }

        return content
    }


    fun bankCardNum(it: String): String {
        var content = it
        try {
            val first = content.substring(0, 3)
            val last = content.substring(content.length - 4)
            content = "$first***********$last"
        } catch (e: Exception) {
            e.printStackTrace()
            content = ""
        }

        return content
    }


    /**
     * An empty name makes substring throw and yields an empty string.
     */
    fun nameToString(name: String): String {
        var name = name
        try {
            val first = name.substring(0, 1)
            name = "$first**"
        } catch (e: Exception) {
            e.printStackTrace()
            name = ""
        }

        return name
    }


    fun moneyToString(d: Double): String {
        var amount: String
        // At most two decimals with trailing zeros dropped, so 3.10 becomes "3.1"; the separator
        // follows the default locale.
        val df = DecimalFormat("#######.##")
        amount = df.format(d)
        if (amount == "0.00") {
            amount = "0"
        }
        return amount
    }

    fun moneyToString3(d: Double): String {
        var amount: String
        val df = DecimalFormat("#######.###")
        amount = df.format(d)
        if (amount == "0.000") {
            amount = "0"
        }
        return amount
    }

    fun floatToString(d: Double): String? {
        var amount: String? = null
        // The 0 forces a leading digit, so 0.25 becomes "0.2" under half-even rounding.
        val df = DecimalFormat("#####0.#")
        amount = df.format(d)
        return amount
    }


    fun goldToString(gold: Long): String {
        var amount: String
        // 123456 becomes "12.35万"; amounts below 100000 print as the plain integer.
        if (gold >= 100000) {
            // Large amounts are shown in units of ten thousand
            val df = DecimalFormat("#######.##")
            amount = df.format(gold / 10000.0)
            if (amount == "0.00") {
                amount = "0"
            } else {
                amount += "万"
            }
        } else {
            amount = gold.toString()
        }
        return amount
    }


    fun subTime(time: String?, start: Int, end: Int): String {
        var time = time
        if (time != null) {
            // Strings no longer than end come back whole even when start is not zero.
            if (time.length > end) {
                time = time.substring(start, end)
            }
        } else {
            time = ""
        }
        return time
    }

    // Adds up the offsets of every parent view to get the view's position
    fun getRectInScreen(vi: View, r: Rect) {
        var vi = vi
        val width = vi.width
        val height = vi.height
        r.left = vi.left
        r.top = vi.top
        r.right = r.left + width
        r.bottom = r.top + height

        var parent: ViewParent = vi.parent
        // Stops at the first parent that is not a View, such as the view root, so the result is
        // relative to the top of the hierarchy.
        while (parent is View) {
            vi = parent
            parent = vi.parent
            r.left += vi.left
            r.top += vi.top
            r.right = r.left + width
            r.bottom = r.top + height
        }
    }
}
