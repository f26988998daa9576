/*
 * Sends a map of form fields as a multipart body over HttpURLConnection and passes the decoded
 * response to a callback. post validates the map, configures and opens the connection with a fresh
 * random boundary, and then has writeFormFields serialize every entry into one UTF-8 body. A 200
 * response is read in full, passed through HttpBase.parseResponse with the key, and delivered to
 * onSuccess. Any other status, or any error, is rethrown wrapped in a Throwable, and the streams
 * and connection are released in finally either way.
 */
package com.yw.core.net

import com.hz.sdk.core.StringDecoder
import com.velraria.core.utils.IoUtils
import com.velraria.core.utils.LogUtils
import org.json.JSONObject
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

object HttpMultipartPost : HttpBase() {

    /**
     * Blocks the calling thread for the whole exchange; when callBack is null, the body is still
     * read but never parsed.
     */
    @Throws(Throwable::class)
    fun post(strUrl: String, decryKey: String?, strMap: Map<String, Any>?, callBack: HttpCallBack?) {
        var connection : HttpURLConnection?= null
        var inputStream: InputStream? = null
        var outputStream: DataOutputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader : BufferedReader?= null

        // A null or empty map fails here, before any connection is opened.
        if (strMap == null || strMap.isEmpty()) {
            throw Throwable(StringDecoder.decode("", ""))
        }
        LogUtils.log("${StringDecoder.decode("", "")}$strUrl${StringDecoder.decode("", "")}${JSONObject(strMap)}")
        try {

            // A new boundary per request makes it unlikely that field values contain it, and the
            // same value must appear in the header and in the body markers.
            val boundary: String = UUID.randomUUID().toString()

            val url = URL(strUrl)
            connection = url.openConnection() as HttpURLConnection?
                ?: throw NullPointerException(StringDecoder.decode("", ""))

            connection.run {
                // 设置传输方式
                requestMethod = StringDecoder.decode("", "")
                // 设置输入输出流
                doInput = true
                doOutput = true

                setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                setRequestProperty(StringDecoder.decode("", ""), "${StringDecoder.decode("", "")}$boundary")

                useCaches = false
                // 设置连接超时的时间
                connectTimeout = 30000
                // A 3xx response is not followed, so it reaches the non-200 branch and throws.
                instanceFollowRedirects = false

                connect()
            }

            outputStream = DataOutputStream(connection.outputStream)

            writeFormFields(boundary, strMap, outputStream)

            // The status is only read after the whole body has been written and flushed.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {

                inputStream = connection.inputStream
                inputStreamReader = InputStreamReader(inputStream, StringDecoder.decode("", ""))
                bufferedReader = BufferedReader(inputStreamReader)
                val response = StringBuilder()
                while (true) {
                    // readLine drops line terminators, so a multi-line body is joined into one
                    // string without newlines.
                    val line = bufferedReader.readLine() ?: break
                    response.append(line)
                }

                if (callBack != null) {
                    // If parseResponse returns null, the !! throws, and that exception is wrapped
                    // by the catch below.
                    val value = HttpBase.parseResponse(response.toString(), decryKey, false)!!
                    callBack.onSuccess(value)
                }
            } else {
                throw Throwable("${StringDecoder.decode("", "")}${connection.responseCode}")
            }


        } catch (e: Throwable) {
            // Every failure, including the non-200 throw above, ends up as the cause of one outer
            // Throwable.
            throw Throwable(StringDecoder.decode("", ""), e)
        } finally {
            // Closing bufferedReader also closes the InputStreamReader it wraps.
            IoUtils.closeQuietly(bufferedReader, outputStream, inputStream)
            connection?.disconnect()
        }

    }

    @Throws(Throwable::class)
    private fun writeFormFields(boundary: String, param: Map<String, Any>, outputStream: DataOutputStream) {
        val buffer = StringBuilder()
        // Each key becomes one part made of a boundary line, a header line carrying the key, a
        // blank line and then the value; a null value is appended as the text null.
        for (key in param.keys) {
            buffer.append(StringDecoder.decode("", ""))
                .append(boundary)
                .append("\r\n")
                .append(StringDecoder.decode("", ""))
                .append(key)
                .append(StringDecoder.decode("", ""))
                .append("\r\n")
                .append("\r\n")
                .append(param[key])
                .append("\r\n")
        }
        // The closing marker after the last part ends the multipart body.
        buffer.append("\r\n")
            .append(StringDecoder.decode("", ""))
            .append(boundary)
            .append(StringDecoder.decode("", ""))
            .append("\r\n")


        // The whole body is built in memory and written in one call, so very large values are held
        // twice.
        outputStream.write(buffer.toString().toByteArray(Charsets.UTF_8))
        outputStream.flush()
    }

}
