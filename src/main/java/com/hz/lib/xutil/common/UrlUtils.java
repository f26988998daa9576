package com.hz.lib.xutil.common;

import android.webkit.URLUtil;

public final class UrlUtils {
    private UrlUtils() {
    }

    /** True for a well-formed http(s) URL. */
    public static boolean isValidUrl(String url) {
        return url != null && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) && URLUtil.isValidUrl(url);
    }
}
