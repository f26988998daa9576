/*
 * MIME type strings for files and intents; some names share one value, so JPEG_FALL_BACK_TYPE
 * equals JPEG_TYPE and PLAIN_TEXT_ALT_TYPE equals PLAIN_TEXT_TYPE.
 */
package com.hz.lib.xutil.constants;

public final class MimeTypes {

    /**
     * Wildcard that matches any type and subtype.
     */
    public static final String ANY_TYPE = "*/*";
    /**
     * Type that Android uses for installable package archives.
     */
    public static final String APK_TYPE = "application/vnd.android.package-archive";
    public static final String MP4_TYPE = "video/mp4";
    public static final String JPEG_FALL_BACK_TYPE = "image/jpeg";
    public static final String JPEG_TYPE = "image/jpeg";
    public static final String PNG_TYPE = "image/png";
    public static final String WEBP_TYPE = "image/webp";
    public static final String BMP_TYPE = "image/bmp";
    public static final String MPEG_AUDIO_TYPE = "audio/x-mpeg";
    public static final String PLAIN_TEXT_ALT_TYPE = "text/plain";
    public static final String PLAIN_TEXT_TYPE = "text/plain";
    public static final String OCTET_STREAM_TYPE = "application/octet-stream";
}
