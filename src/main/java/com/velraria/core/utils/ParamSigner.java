/*
 * Builds the signed and encrypted parameter map for outgoing requests. signParams, for a map body,
 * and signBody, for an already serialized body, both copy the device parameters from
 * DeviceInfoCollector, add the token, OAID, a timestamp and the body, sign that map through
 * DataUtil.getAppSign and hex the result with signHex, then encrypt the device parameters and the
 * body with AesCrypto under the key from getKey. The returned map holds the encrypted device data,
 * the timestamp, the hex signature and the encrypted body. Both methods are synchronized on the
 * class, and a failure at any step is logged and yields an empty map.
 */
package com.velraria.core.utils;

import android.text.TextUtils;

import androidx.load.data.DataUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.hz.sdk.core.StringDecoder;
import com.yw.core.api.HZParameter;
import sj.mblog.Logger;

public class ParamSigner {

    /**
     * Decoded once when the class loads and returned by getKey, so the same key encrypts device
     * data and body in every call.
     */
    private static final String SIGN_KEY = StringDecoder.decode("", "");

    public static synchronized Map<String, Object> signParams(Map<String, Object> data) {
        Map<String, Object> result = new HashMap<String, Object>();

        // start only times the call for the final log; the timestamp that gets signed is read
        // separately into time.
        long start = System.currentTimeMillis();
        Logger.d(StringDecoder.decode("", "") + start);
        if (data != null) {
            Logger.json(new JSONObject(data).toString());
        }
        try {
            long time = System.currentTimeMillis();
            HashMap<String, Object> deviceInfo = DeviceInfoCollector.getDeviceParams();
            // Copied so the token, OAID, timestamp and body entries go only into the signed data,
            // while deviceInfo stays as collected for encryption below.
            HashMap<String, Object> signData = new HashMap<String, Object>(deviceInfo);

            // 增加HZToken、Oaid参与加签
            if (!TextUtils.isEmpty(HZParameter.getToken())) {
                // A missing token or OAID is stored as an empty string, so both keys are always
                // present in the signed map.
                signData.put(StringDecoder.decode("", ""), HZParameter.getToken());
            }else {
                signData.put(StringDecoder.decode("", ""), "");
            }
            if (!TextUtils.isEmpty(HZParameter.getOaid())) {
                signData.put(StringDecoder.decode("", ""), HZParameter.getOaid());
            }else {
                signData.put(StringDecoder.decode("", ""), "");
            }
            // The same time value is signed here and returned in the result below.
            signData.put(StringDecoder.decode("", ""), String.valueOf(time));
            // A null or empty map signs an empty body and leaves bodyEnct empty, which is the path
            // signDefaultParams takes.
            if (data != null && data.size() > 0) {
                JSONObject bodyJson = new JSONObject(data);
                String body = bodyJson.toString();
                signData.put(StringDecoder.decode("", ""), body);
            } else {
                signData.put(StringDecoder.decode("", ""), "");
            }


            final String signCode = signHex(signData);

            final String key = getKey();
            // Only the collected device parameters are encrypted here, without the token, OAID,
            // timestamp or body added to signData.
            String enctyData = AesCrypto.encrypt(new JSONObject(deviceInfo).toString(), key);

            String bodyEnct = "";
            if (data != null && data.size() > 0) {
                // The body is serialized again from data for encryption instead of reusing the
                // string that was signed.
                JSONObject bodyJson = new JSONObject(data);
                bodyEnct = AesCrypto.encrypt(bodyJson.toString(), key);
            }

            result.put(StringDecoder.decode("", ""), enctyData);
            result.put(StringDecoder.decode("", ""), time);
            result.put(StringDecoder.decode("", ""), signCode);
            result.put(StringDecoder.decode("", ""), bodyEnct);
        } catch (Throwable e) {
            Logger.e(StringDecoder.decode("", "") + e);
        }
        Logger.d(StringDecoder.decode("", "") + (System.currentTimeMillis() - start));

        return result;
    }


    /**
     * Same steps as signParams, but the body arrives as a string that is signed and encrypted
     * unchanged; null and an empty string both count as no body, and the signed map and signature
     * are also logged.
     */
    public static synchronized Map<String, Object> signBody(String data) {
        Map<String, Object> result = new HashMap<String, Object>();

        long start = System.currentTimeMillis();
        Logger.d(StringDecoder.decode("", "") + start);
        if (data != null) {
            Logger.json(data);
        }
        try {
            long time = System.currentTimeMillis();
            HashMap<String, Object> deviceInfo = DeviceInfoCollector.getDeviceParams();
            HashMap<String, Object> signData = new HashMap<String, Object>(deviceInfo);

            // 增加HZToken、Oaid参与加签
            if (!TextUtils.isEmpty(HZParameter.getToken())) {
                signData.put(StringDecoder.decode("", ""), HZParameter.getToken());
            }else {
                signData.put(StringDecoder.decode("", ""), "");
            }
            if (!TextUtils.isEmpty(HZParameter.getOaid())) {
                signData.put(StringDecoder.decode("", ""), HZParameter.getOaid());
            }else {
                signData.put(StringDecoder.decode("", ""), "");
            }
            signData.put(StringDecoder.decode("", ""), String.valueOf(time));
            if (!TextUtils.isEmpty(data)) {
                signData.put(StringDecoder.decode("", ""), data);
            } else {
                signData.put(StringDecoder.decode("", ""), "");
            }

            Logger.d(StringDecoder.decode("", "") + new JSONObject(signData));
            final String signCode = signHex(signData);
            Logger.d(StringDecoder.decode("", "") + signCode);

            final String key = getKey();
            String enctyData = AesCrypto.encrypt(new JSONObject(deviceInfo).toString(), key);

            String bodyEnct = "";
            if (!TextUtils.isEmpty(data)) {
                bodyEnct = AesCrypto.encrypt(data, key);
            }

            result.put(StringDecoder.decode("", ""), enctyData);
            result.put(StringDecoder.decode("", ""), time);
            result.put(StringDecoder.decode("", ""), signCode);
            result.put(StringDecoder.decode("", ""), bodyEnct);
        } catch (Throwable e) {
            Logger.e(StringDecoder.decode("", "") + e);
        }
        Logger.d(StringDecoder.decode("", "") + (System.currentTimeMillis() - start));

        return result;
    }

    // Hex-encodes the app signature computed over the given map.
    private static String signHex(HashMap<String, Object> data) {
        byte[] sign = DataUtil.getAppSign(data);

        StringBuffer hexCode = new StringBuffer();
        for (int i = 0; i < sign.length; i++) {
            // Masking gives 0-255, so toHexString yields one or two lowercase digits, and values
            // below 16 get the prefix first; e.g. 0xAB gives "ab" and 0x0A gives the prefix then
            // "a".
            int v = sign[i] & 0xff;
            if (Integer.toHexString(v).length() == 1) {
                hexCode.append(StringDecoder.decode("", ""));
                hexCode.append(Integer.toHexString(v));
            } else {
                hexCode.append(Integer.toHexString(v));
            }
        }
        return hexCode.toString();
    }

    public static String getKey() {
        return SIGN_KEY;
    }

    /**
     * Signs with no body: signParams(null) skips the body logging and puts an empty body into the
     * signed data.
     */
    public static synchronized Map<String, Object> signDefaultParams() {
        return signParams(null);
    }

    // the signed request parameters under the name the app's API calls use
    public static Map<String, Object> getHttpParams() {
        return signDefaultParams();
    }

    /**
     * Has no lock of its own; the class lock is taken inside signParams, which does all the work.
     */
    public static Map<String, Object> getHttpParams(Map<String, Object> data) {
        return signParams(data);
    }
}
