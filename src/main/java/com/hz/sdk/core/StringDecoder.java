package com.hz.sdk.core;

/**
 * Decoder of the SDK's hidden strings. The key material is not part of the project, so no string is
 * decoded: the text is handed back as given (every call site already passes the emptied literal).
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String data, String key) {
        return data;
    }
}
