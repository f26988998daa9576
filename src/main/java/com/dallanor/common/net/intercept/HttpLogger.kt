/*
 * Gathers OkHttp logging lines into one buffer kept across calls, reformatting lines that look
 * like JSON, and writes the whole exchange as a single info log once the end line arrives.
 * Failures are logged, not thrown.
 */
package com.dallanor.common.net.intercept

import android.text.TextUtils
import okhttp3.logging.HttpLoggingInterceptor
import sj.mblog.JsonFormatter
import sj.mblog.Logger

/**
 * 网络请求全部输出
 * 实现官方拦截器的 Logger 接口
 */
class HttpLogger : HttpLoggingInterceptor.Logger {

    private val logBuffer = StringBuilder()

    override fun log(message: String) {
        var logMessage = message
        try {
            // The buffer is cleared at a POST request line and after the END HTTP line prints
            // the lines it gathered.
            if (logMessage.contains("--> POST")) {
                logBuffer.setLength(0)
            }

            // A line counts as JSON only if it holds an opening brace or bracket and ends with the
            // matching closer, so "{"a":1} x" stays raw.
            if (logMessage.contains("{") && logMessage.endsWith("}")
                || logMessage.contains("[") && logMessage.endsWith("]")
            ) {
                val json = JsonFormatter.format(JsonFormatter.parse(logMessage))
                // An empty result keeps the raw line.
                if (!TextUtils.isEmpty(json)) {
                    logMessage = json
                }
            }

            // This adds the entry followed by a line break.
            logBuffer.append("""
                 $logMessage
    
                """.trimIndent())

            if (logMessage.contains("<-- END HTTP")) {
                Logger.i("httpLog==", logBuffer.toString())
                logBuffer.setLength(0)
            }
        } catch (throwable: Throwable) {
            // A throw before the append drops this line, while earlier buffered lines stay.
            Logger.e("http log fail  ", throwable)
        }
    }
}
