package com.velraria.core.utils;

/** Encrypts a reported value the way request bodies are (AesCrypto). */
public final class DpUtil {
    private DpUtil() {
    }

    public static String encrypt(String data, String key) {
        return AesCrypto.encrypt(data, key);
    }
}
