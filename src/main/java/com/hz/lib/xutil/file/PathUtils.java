package com.hz.lib.xutil.file;

import android.content.Context;
import android.os.Environment;

import com.hz.lib.xutil.AppContext;

/** Root folders of the shared storage and of the app's own storage. */
public final class PathUtils {
    private PathUtils() {
    }

    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getCacheRoot() {
        Context c = AppContext.getContext();
        return c == null ? "" : c.getCacheDir().getAbsolutePath();
    }

    public static String getFilesRoot() {
        Context c = AppContext.getContext();
        return c == null ? "" : c.getFilesDir().getAbsolutePath();
    }

    /** The app's private data folder (parent of files/ and cache/). */
    public static String getPackageRoot() {
        Context c = AppContext.getContext();
        return c == null ? "" : c.getApplicationInfo().dataDir;
    }
}
