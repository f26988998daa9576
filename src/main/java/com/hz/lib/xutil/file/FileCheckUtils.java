package com.hz.lib.xutil.file;

import java.io.File;

public final class FileCheckUtils {
    private FileCheckUtils() {
    }

    /** True when the path names an existing, non-empty file. */
    public static boolean isPathValid(String path) {
        if (path == null || path.trim().length() == 0) return false;
        File f = new File(path);
        return f.isFile() && f.length() > 0;
    }
}
