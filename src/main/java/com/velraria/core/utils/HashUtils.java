/*
 * Computes the MD5 digest of a file by streaming it in 8 KB chunks, so the whole file is never
 * held in memory, and returns it as lower-case hex. A null path, a path that is not a regular
 * file, or any read or digest error gives null.
 */
package com.velraria.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public final class HashUtils {
    private HashUtils() {
    }

    /** Lower-case hex MD5 of the file's bytes; null when it cannot be read. */
    public static String getFileMD5(String path) {
        if (path == null) return null;
        File file = new File(path);
        if (!file.isFile()) return null;
        FileInputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) md.update(buf, 0, n);
            return HexUtils.bytesToHexCase(md.digest(), false);
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
