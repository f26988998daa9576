/*
 * Picks the base URL that the app's API client uses. init queues a probe of the locally configured
 * domains and requests a domain pool from the server. The first pool API domain that answers a
 * probe replaces the client. If the pool is empty, has no domains, or none of them answers, local
 * probing runs again. Probing is a blocking HTTP GET, so it runs inside tasks given to
 * TaskManager. changeApiDomain writes the shared ServerConfig.baseUrl and swaps the repository's
 * service.
 */
package com.game.cytk.utils

import android.text.TextUtils
import com.dallanor.common.utils.JsonUtils
import com.game.cytk.net.ResultConsumer
import com.game.cytk.api.ApiManager
import com.game.cytk.api.AppDataRepository
import com.game.app.utils.AppConfig
import com.game.cytk.net.bean.DomainPoolBean
import com.yw.core.ServerConfig
import com.yw.core.task.TaskManager
import com.velraria.core.utils.ParamSigner
import sj.mblog.Logger
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Arrays

class DomainManager private constructor() {
    /**
     * Filled from the api_domain config split on commas, e.g. "a,b" gives ["a", "b"].
     */
    private var localApiDomainList: MutableList<String>? = null
    /**
     * Holds the local domain that last passed the probe.
     */
    private var localDomain: String? = null

    /**
     * Local probing is queued before the pool request, so a working local domain can still be set
     * if that request fails.
     */
    fun init() {
        Logger.d(TAG, "初始化")
        useLocalApiDomain()
        fetchDomainPool()
    }


    private fun fetchDomainPool() {
        Logger.d(TAG, "拉取配置")
        val apiService = AppDataRepository.getInstance().apiService
        val map = ParamSigner.getHttpParams()
        apiService.getDomainName(map).subscribe(object : ResultConsumer<List<DomainPoolBean>>() {
            override fun onSucceed(allBean: List<DomainPoolBean>) {
                // Runs on a task because each candidate domain is probed with a blocking request.
                TaskManager.instance.executeSingleTask {
                    try {
                        if (allBean.isEmpty()) {
                            Logger.d(TAG, "后台域名池配置为空，使用本地域名")
                            useLocalApiDomain()
                            return@executeSingleTask
                        }
                        Logger.d(TAG, "后台域名池配置列表---" + JsonUtils.toJson(allBean))
                        for (bean in allBean) {
                            // A useType of 1 marks API domains and 2 marks the H5 admin domain;
                            // beans with other values are skipped.
                            if (bean.useType == 1) {
                                //检查API域名的可用性
                                val domainList = bean.domainNameList
                                if (domainList != null && (domainList.isNotEmpty())) {
                                    var foundValidDomain = false
                                    val iterator = domainList.iterator()
                                    // Domains are tried in list order and the loop stops at the
                                    // first one that answers, so list order sets priority. Blank
                                    // entries are removed from the bean's list as they are met.
                                    while (iterator.hasNext()) {
                                        val domain = iterator.next()
                                        if (TextUtils.isEmpty(domain)) {
                                            Logger.d(TAG, "域名为空")
                                            iterator.remove()
                                            continue
                                        }
                                        if (isDomainNameValid(domain)) {
                                            Logger.d(TAG, "域名: ${domain}可用")
                                            changeApiDomain(domain)
                                            foundValidDomain = true
                                            break
                                        }
                                        Logger.d(TAG, "域名: ${domain}不可用")
                                    }
                                    if (!foundValidDomain) {
                                        //API域名全部不可用，使用本地API域名
                                        Logger.d(TAG, "后台域名全部不可用，使用本地域名")
                                        useLocalApiDomain()
                                    }
                                } else {
                                    //API域名全部不可用，使用本地API域名
                                    Logger.d(TAG, "后台域名全部不可用，使用本地域名")
                                    useLocalApiDomain()
                                }
                            } else if (bean.useType == 2) {
                                // Each entry overwrites the field, so with ["x", "y"]
                                // admin_domain_h5 ends as "y".
                                if (bean.domainNameList != null && !bean.domainNameList.isEmpty()) {
                                    for (s in bean.domainNameList) {
                                        AppConfig.getConfig().baseDTO.admin_domain_h5 = s
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.d(TAG, "拉取配置出错---" + e.message)
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailed(code: String, msg: String?) {
                super.onFailed(code, msg)
            }
        })
    }

    /**
     * Returns true only if the GET opens and the body can be read to its end within the 3-second
     * connect and read timeouts. Any Throwable gives false, including the IOException that
     * HttpURLConnection throws for a status of 400 or above. The body is only logged.
     */
    private fun isDomainNameValid(domainName: String): Boolean {
        if (TextUtils.isEmpty(domainName)) return false
        Logger.i(TAG, "检查域名$domainName")
        var connection: HttpURLConnection? = null
        var reader: BufferedReader? = null
        try {
            var url = domainName + "/app/api/connect/cfg"
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 3000
            connection.readTimeout = 3000
            connection.setRequestProperty("Connection", "keep-alive")
            val inputStream = connection.inputStream
            reader = BufferedReader(InputStreamReader(inputStream))
            var line: String? = null
            val sb = StringBuilder()
            while ((reader.readLine().also { line = it }) != null) {
                sb.append(line)
            }
            Logger.i(TAG, sb.toString())
        } catch (e: Throwable) {
            Logger.i(TAG, "检查域名报错$e")
            e.printStackTrace()
            return false
        } finally {
            // Errors from close are ignored so that disconnect still runs.
            try {
                reader?.close()
            } catch (ignored: Exception) {
            }
            connection?.disconnect()
        }
        return true
    }

    /**
     * Rebuilds the service for the new domain and puts it in the repository, so requests made
     * after this go to that domain.
     */
    private fun changeApiDomain(domainName: String) {
        ServerConfig.baseUrl = domainName
        ApiManager.updateService(domainName)
        AppDataRepository.getInstance().apiService = ApiManager.service
    }

    private fun useLocalApiDomain() {
        TaskManager.instance.executeSingleTask {
            // A missing config or an empty value leaves the current domain unchanged.
            val domainUrls = AppConfig.getConfig()?.baseDTO?.api_domain
            if (domainUrls == null || TextUtils.isEmpty(domainUrls)) return@executeSingleTask
            if (domainUrls.contains(",")) {
                localApiDomainList = Arrays.asList(*domainUrls.split(",").toTypedArray())
            } else {
                localApiDomainList = listOf(domainUrls).toMutableList()
            }
            // The first local domain that answers is used; if none answers, nothing changes.
            for (value in localApiDomainList.orEmpty()) {
                if (isDomainNameValid(value)) {
                    localDomain = value
                    changeApiDomain(value)
                    Logger.d(TAG, "本地域名：" + localDomain + "可用")
                    break
                }
            }
        }
    }

    companion object {
        private const val TAG = "[域名池]"
        /**
         * Created eagerly with the companion; with the private constructor, this is the only
         * instance the class makes.
         */
        val instance = DomainManager()
    }
}
