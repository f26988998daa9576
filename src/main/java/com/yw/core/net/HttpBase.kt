/*
 * Unwraps JSON server replies into their data field and optionally decrypts it with AES or RC4.
 * Each parseResponse logs the raw text and parses it into BaseResponse through JsonCodec. It
 * throws a Throwable when parsing yields null, or when code differs from the decoded expected
 * value; that message carries code and msg. The decrypting overload sends a non-empty data field
 * to getAseDecryData or getRc4DecryData, chosen by isAse. The other overload returns data
 * unchanged.
 */
package com.yw.core.net

import android.text.TextUtils
import com.velraria.core.utils.AesCrypto
import com.velraria.core.utils.LogUtils
import com.velraria.core.utils.Rc4Util
import com.hz.sdk.core.StringDecoder
import com.yw.core.json.JsonCodec

/**
 * 基类
 */
open class HttpBase {

    companion object {

        @JvmField
        val USER_AGENT_VALUE: String = StringDecoder.decode("", "")
        @JvmField
        val DEF_CHARSET: String = StringDecoder.decode("", "")
        const val DEF_CONN_TIMEOUT:Int = 30000

        /***
         * Aes解密
         * @param encryptData  加密后的数据
         * @param encryptKey   解密使用的key
         */
        fun getAseDecryData(encryptData: String?, encryptKey: String?): String? {
            // Empty or null ciphertext returns null without calling AesCrypto; the key is not
            // checked here, unlike the RC4 path.
            if (TextUtils.isEmpty(encryptData)) {
                return null
            }
            return AesCrypto.decrypt(encryptData, encryptKey)
        }


        /***
         * RC4解密数据
         * @param encryptData  加密后的数据
         * @param encryptKey   解密使用的key
         */
        fun getRc4DecryData(encryptData: String?, encryptKey: String?): String? {
            // Needs both a non-empty ciphertext and a non-empty key, otherwise null; the data goes
            // to Rc4Util as hex text.
            return if (!TextUtils.isEmpty(encryptData) && !TextUtils.isEmpty(encryptKey)) Rc4Util.decryptFromHex(encryptData, encryptKey) else null
        }

        // 解析响应并用AES或RC4解密数据
        @Throws(Throwable::class)
        fun parseResponse(response: String, decryKey: String?, isAse:Boolean): String? {
            LogUtils.log(StringDecoder.decode("", "") + response)
            val baseResponse: BaseResponse = JsonCodec.parseObject(response, BaseResponse::class.java) ?: throw Throwable(StringDecoder.decode("", ""))
            if (StringDecoder.decode("", "") != baseResponse.code) {
                throw Throwable(StringDecoder.decode("", "") + baseResponse.code + StringDecoder.decode("", "") + baseResponse.msg)
            } else {
                // An empty data field gives an empty string, while null can still come back from
                // getRc4DecryData when decryKey is empty.
                return if (!TextUtils.isEmpty(baseResponse.data)) {
                    if(isAse){
                        getAseDecryData(baseResponse.data,decryKey)
                    }else{
                        getRc4DecryData(baseResponse.data, decryKey)
                    }
                } else {
                    ""
                }
            }
        }

        // 解析响应, 返回未解密的数据
        @JvmStatic
        @Throws(Throwable::class)
        fun parseResponse(response: String): String {
            LogUtils.log(StringDecoder.decode("", "") + response)
            val baseResponse: BaseResponse = JsonCodec.parseObject(response, BaseResponse::class.java) ?: throw Throwable(StringDecoder.decode("", ""))
            if (StringDecoder.decode("", "") != baseResponse.code) {
                throw Throwable(StringDecoder.decode("", "") + baseResponse.code + StringDecoder.decode("", "") + baseResponse.msg)
            } else {
                return if (!TextUtils.isEmpty(baseResponse.data)) {
                    baseResponse.data
                } else {
                    ""
                }
            }
        }
    }
}
