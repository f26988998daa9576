/*
 * Picks the shown company name; the first only when companyShow is 1, and missing config counts as
 * 0.
 */
package com.game.app.utils

import com.game.cytk.appaction.AppConfigHolder

object CompanyUtils {

    val companyName: String
        get() {
            return if ((AppConfigHolder.instance.dynamicConfig?.appIn?.privacy?.companyShow ?: 0) == 1) "示例企业" else "我司"
        }
}
