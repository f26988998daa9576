/*
 * Returns the primary locale of the context's current resource configuration, read through the
 * older single-locale field.
 */
package com.velraria.core.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Description:<语言信息><br></br>
 */
object LanguageUtils {
    fun getCurrentLocale(context: Context): Locale {
        val configuration: Configuration = context.resources.configuration
        return configuration.locale
    }
}
