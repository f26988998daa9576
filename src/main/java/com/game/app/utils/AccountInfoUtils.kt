/*
 * Formats float prices as text with a fixed number of decimals, and drops the fractional part when
 * it is all zeros.
 */
package com.game.app.utils

object AccountInfoUtils {

    fun floatToString(price: Float): String? {
        var priceStr = String.format("%.2f", price)
        // With two decimals, ".00" can only be the whole fraction, so 3.0f gives "3.00" and then
        // "3", while 3.5f stays "3.50".
        if (priceStr.contains(".00")) {
            priceStr = priceStr.replace(".00", "")
        }
        return priceStr;
    }

    fun floatToString(price: Float, dics: Int): String? {
        var str = String.format("%." + dics + "f", price)
        var s = StringBuilder()
        s.append(".")
        for (i in 0 until dics) {
            s.append("0")
        }
        // The suffix is a dot followed by dics zeros, so with dics = 3 the value 2.0f gives
        // "2.000" and then "2".
        val zreos = s.toString()
        if (str.contains(zreos)) {
            str = str.replace(zreos, "")
        }
        return str
    }

    fun floatToString(price: String): String? {
        try {
            // A string that cannot be parsed is logged and returns an empty string rather than
            // null.
            return floatToString(java.lang.Float.parseFloat(price))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }
}
