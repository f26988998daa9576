/*
 * Holds one shared ApiService. It is built through RetrofitManager from the base_url string
 * resource, and updateService can replace it at runtime.
 */
package com.game.cytk.api

import com.dallanor.common.net.http.RetrofitManager
import com.game.app.utils.ResUtils
import com.game.cytk.R

open class ApiManager {

    companion object {

        /**
         * Read this each time it is used, because a caller that keeps an old reference still uses
         * the previous base url after updateService.
         */
        var service: ApiService =
            RetrofitManager.getService(
                ApiService::class.java,
                ResUtils.string(R.string.base_url)
            )

        // Rebuilds the service against another base url
        fun updateService(url: String) {
            service = RetrofitManager.getService(
                ApiService::class.java,
                url
            )
        }

    }
}
