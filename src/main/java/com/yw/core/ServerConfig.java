/*
 * Holds static SDK settings: a default port, a set of decoded string constants, and a base URL
 * that is worked out once when the class is first initialized. The URL comes from an Android
 * string resource when a context exists and the resource is non-empty, otherwise from the default
 * preferences store under the STRING_3 key.
 */
package com.yw.core;

import android.text.TextUtils;

import com.hz.sdk.core.R;
import com.hz.sdk.core.StringDecoder;
import com.velraria.core.utils.PrefsStore;

public class ServerConfig {

    public static final String STRING_0 = StringDecoder.decode("", "");

    public static final int DEFAULT_PORT = 3001;

    public static final String STRING_2 = StringDecoder.decode("", "");
    // 作为存储键读取 base url
    public static final String STRING_3 = StringDecoder.decode("", "");
    public static final String STRING_4 = StringDecoder.decode("", "");
    public static final String STRING_5 = StringDecoder.decode("", "");
    public static final String STRING_6 = StringDecoder.decode("", "");
    public static final String STRING_7 = StringDecoder.decode("", "");
    public static final String STRING_8 = StringDecoder.decode("", "");
    public static final String STRING_9 = StringDecoder.decode("", "");
    public static final String STRING_10 = StringDecoder.decode("", "");
    public static final String STRING_11 = StringDecoder.decode("", "");
    public static final String STRING_12 = StringDecoder.decode("", "");
    public static final String STRING_13 = StringDecoder.decode("", "");
    public static final String STRING_14 = StringDecoder.decode("", "");
    public static final String STRING_15 = StringDecoder.decode("", "");
    public static final String STRING_16 = StringDecoder.decode("", "");

    /**
     * Evaluated once during class initialization, so if SdkInitializer has no context yet at that
     * moment the stored fallback wins; later calls to resolveBaseUrl do not change this field
     * unless their result is assigned back.
     */
    public static String baseUrl = resolveBaseUrl();

    public static String resolveBaseUrl() {
        if (SdkInitializer.getContext() != null) {
            String resUrl = SdkInitializer.getContext().getString(R.string.base_url);
            if (!TextUtils.isEmpty(resUrl)) return resUrl;
        }
        // fall back to the stored value
        return PrefsStore.getDefaultInstance().getString(STRING_3, StringDecoder.decode("", ""));
    }
}
