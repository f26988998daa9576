/*
 * Runs a blocking HttpURLConnection request and returns the whole body as a string. It uses
 * 20-second timeouts and no caching. A null or empty userAgent falls back to a decoded default.
 */
package com.yw.core.net

import android.text.TextUtils
import com.velraria.core.utils.IoUtils
import com.hz.sdk.core.StringDecoder
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset

/**
 * GET请求通用类
 *
 */
object HttpGet {

    @Throws(Throwable::class)
    fun doGet(url: String?): String {
        return doGet(url, null)
    }

    @Throws(Throwable::class)
    fun doGet(url: String?, userAgent: String?): String {
        val con = URL(url).openConnection() as HttpURLConnection
        con.requestMethod = StringDecoder.decode("", "")
        con.setRequestProperty(StringDecoder.decode("", ""), if (TextUtils.isEmpty(userAgent)) StringDecoder.decode("", "") else userAgent)
        con.useCaches = false
        // With redirects not followed, a 3xx reply reaches the status check and is thrown as an
        // IOException.
        con.instanceFollowRedirects = false
        con.readTimeout = 20000
        con.connectTimeout = 20000
        con.connect()
        var inputStream: BufferedInputStream? = null
        try {
            val statusCode = con.responseCode
            if (statusCode != HttpURLConnection.HTTP_OK) {
                throw IOException(StringDecoder.decode("", "") + statusCode)
            }
            inputStream = BufferedInputStream(con.inputStream)
            return inputStream2String(inputStream)
        } finally {
            // This runs even when the status check throws, while inputStream is still null.
            IoUtils.closeQuietly(inputStream)
        }
    }

    @Throws(IOException::class)
    private fun inputStream2String(inputStream: InputStream): String {
        val byteOut = ByteArrayOutputStream()
        val bytes = ByteArray(1024)
        var len: Int
        // read returns -1 only at end of stream; each chunk of up to 1024 bytes is appended.
        while (inputStream.read(bytes).also { len = it } != -1) {
            byteOut.write(bytes, 0, len)
        }
        // All bytes are decoded at once, so a multi-byte character split across two chunks stays
        // whole.
        return String(byteOut.toByteArray(), Charset.forName(StringDecoder.decode("", "")))
    }
}
