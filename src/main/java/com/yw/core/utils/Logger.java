/*
 * Gates the output on a string resource. isLogEnabled reads R.string.log_show through
 * SdkInitializer's context on every call and compares it with a decoded constant, and every entry
 * point checks it first. Overloads without a title forward to the titled form with the shared tag.
 * writeLog pretty-prints JSON text between start and end section markers, and logWithTimestamp
 * appends a dated line to the public buffer.
 */
package com.yw.core.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.hz.sdk.core.R;
import com.hz.sdk.core.StringDecoder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Logger {

    /**
     * hasLogFile creates this File once, under external storage, and afterwards only checks
     * whether it exists.
     */
    private static File logFile;
    private static String tag = StringDecoder.decode("", "");
    /**
     * appendBuffer fills this list, and clearBuffer or the size cap empties it.
     */
    public static ArrayList<String> buffer = new ArrayList<String>();
    public static final String lineSeparator = System.getProperty(StringDecoder.decode("", ""));

    private static boolean isLogEnabled() {
        String s = StringDecoder.decode("", "");
        try {
            // If the context or the resource lookup throws, s keeps its decoded default and is
            // compared as is.
            s = com.yw.core.SdkInitializer.getContext().getString(R.string.log_show);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // TextUtils.equals accepts null on either side, so a missing value gives a result and does
        // not throw.
        return TextUtils.equals(StringDecoder.decode("", ""),s);
    }

    public static void debug(String message) {
        debug(tag, message);
    }

    public static void debug(String title, String message) {
        if (isLogEnabled()){
        }
    }

    public static void debug(String message, Throwable cause) {
        debug(tag, message, cause);
    }

    public static void debug(String title, String message, Throwable cause) {
        if (isLogEnabled()){

        }
    }

    public static void verbose(String message) {
        verbose(tag, message);
    }

    public static void verbose(String title, String message) {
        if (isLogEnabled()){

        }
    }

    public static void verbose(String message, Throwable cause) {
        verbose(tag, message, cause);
    }

    public static void verbose(String title, String message, Throwable cause) {
        if (isLogEnabled()){
        }
    }

    public static void info(String message) {
        info(tag, message);
    }

    public static void info(String title, String message) {
        if (isLogEnabled()){
        }
    }

    public static void info(String message, Throwable cause) {
        info(tag, message, cause);
    }

    public static void info(String title, String message, Throwable cause) {
        if (isLogEnabled()){
        }
    }

    public static void warn(String message) {
        warn(tag, message);
    }

    public static void warn(String title, String message) {
        if (isLogEnabled()){
        }
    }

    public static void warn(String message, Throwable cause) {
        warn(tag, message, cause);
    }

    public static void warn(String title, String message, Throwable cause) {
        if (isLogEnabled()){
        }
    }

    public static void error(String message) {
        error(tag, message);
    }

    public static void error(String title, String message) {
        if (isLogEnabled()){
        }
    }

    public static void error(String message, Throwable cause) {
        error(tag, message, cause);
    }

    public static void error(String title, String message, Throwable cause) {
        if (isLogEnabled()){

        }
    }

    /**
     * writeLog and markSection both lock the class, so one thread's start marker, lines and end
     * marker are not mixed with another writeLog call.
     */
    public static synchronized void writeLog(String text, String key) {
        if (isLogEnabled()){
            final String title = StringDecoder.decode("", "");
            // Text with one decoded prefix is parsed as a JSONObject and text with the other as a
            // JSONArray, then re-serialized with an indent of 4. A JSONException leaves the text
            // unchanged.
            if (text.startsWith(StringDecoder.decode("", ""))) {
                try {
                    text = new JSONObject(text).toString(4);
                } catch (JSONException e) {
                    // ignore
                }
            } else if (text.startsWith(StringDecoder.decode("", ""))) {
                try {
                    text = new JSONArray(text).toString(4);
                } catch (JSONException e) {
                    // ignore
                }
            }
            markSection(title, true);
            // The key becomes the first line, so the split gives the key and then each line of the
            // formatted text, each with a decoded prefix.
            String messages = key + lineSeparator + text;
            for (String item : messages.split(lineSeparator)) {
                String message = StringDecoder.decode("", "") + item;
            }
            markSection(title, false);
        }
    }

    private static synchronized void markSection(String title, boolean start) {
        if (start) {
            StringDecoder.decode("", "");
        } else {
            StringDecoder.decode("", "");
        }
    }

    private static boolean hasLogFile() {
        if (logFile == null) {
            logFile = new File(Environment.getExternalStorageDirectory(), StringDecoder.decode("", ""));
        }
        return logFile.exists();
    }

    public static void logWithTimestamp(String level, String message) {
        if (isLogEnabled()){
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("", ""));
            String dateString = sdf.format(new Date());
            appendBuffer(dateString + "" + level + StringDecoder.decode("", "") + message);
        }
    }

    private static void appendBuffer(String message) {
        // The check runs before the add, so the list peaks at 10001 entries. For example, the
        // 10002nd add clears it and leaves one entry.
        if (buffer.size() > 10000) {
            buffer.clear();
        }
        buffer.add(message);
    }

    public static void clearBuffer() {
        buffer.clear();
    }
}
