/*
 * Reads and writes whole files as UTF-8 text or raw byte streams, creating missing files and
 * parent folders before writing. Failures come back as null or false rather than exceptions,
 * except from ensureFile, which throws. Streams are closed through IoUtils.closeQuietly in finally
 * blocks, so an error while closing never changes the result.
 */
package com.velraria.core.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** File helpers of the SDK. */
public final class FileUtils {
    private FileUtils() {
    }

    /** Makes the file (and its parent folders) exist. */
    public static boolean ensureFile(File file) throws IOException {
        if (file.exists()) return true;
        File parent = file.getParentFile();
        // If the folders cannot be made, createNewFile then throws IOException, which the writers
        // turn into false.
        if (parent != null && !parent.exists()) parent.mkdirs();
        return file.createNewFile();
    }

    /** The file's text, null when it cannot be read. */
    public static String readText(File file) {
        // Folders, missing files and a null file all give null before anything is opened.
        if (file == null || !file.isFile()) return null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            // The whole file is collected in memory and then decoded as UTF-8.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /** Replaces the file's text; false when it cannot be written. */
    public static boolean writeText(File file, String text) {
        return writeFileFromString(file, text);
    }

    public static boolean writeFileFromString(File file, String text) {
        if (file == null || text == null) return false;
        FileOutputStream out = null;
        try {
            ensureFile(file);
            // append false truncates any existing content before writing.
            out = new FileOutputStream(file, false);
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    public static boolean writeFileFromStream(String filePath, InputStream in) {
        if (filePath == null || in == null) return false;
        FileOutputStream out = null;
        try {
            File file = new File(filePath);
            ensureFile(file);
            // Overwrites from the start like the text writer; the 8 KB buffer copies the stream
            // until read returns -1.
            out = new FileOutputStream(file, false);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Both the caller's input stream and the output are closed here, so the caller must
            // not reuse in afterwards.
            IoUtils.closeQuietly(in, out);
        }
    }
}
