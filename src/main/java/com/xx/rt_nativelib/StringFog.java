/*
 * Decrypts text through one shared FogCipher instance, passing it forms of both arguments decoded
 * by TextDecoder with flag 0.
 */
package com.xx.rt_nativelib;

import fogcore.runtime.codec.text.TextDecoder;
import fogcore.runtime.codec.text.cipher.FogCipher;

/**
 * 先解码数据和密钥，再用密钥解密数据。
 */
public final class StringFog {

    private static final FogCipher IMPL = new FogCipher();

    public static String decrypt(String data, String key) {
        return IMPL.decrypt(TextDecoder.decode(data, 0), TextDecoder.decode(key, 0));
    }
}
