/*
 * Static helpers for file input and output: writing or appending a string to a file, reading a
 * whole file back into a string, copying a file and optionally deleting the source, saving a
 * Bitmap as JPEG, and closing streams. Failures mostly come back as return values (false, null or
 * an empty string) after the stack trace is printed. copyFile is the exception and throws
 * IOException to its caller. The read and copy paths release their streams through closeQuietly.
 */
package com.meltara.speech.download;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 2^19 = 524288 bytes (512 KiB), used in readFileToString both as the stream buffer size and
     * as the read chunk size.
     */
    private static final int BUFFER_SIZE = 1 << 19;

    public static boolean writeStringToFile(File file, String content, boolean append) {

        if (file == null || content == null) {

            return false;

        }

        // True only when the target path ends up as a regular file. An existing path must not be a
        // directory, and a new path needs its parent directory to already exist or to be created
        // first.
        boolean result;

        if (file.exists()) {

            result = file.isFile();

        } else {

            File saveDir = file.getParentFile();

            // A path with no parent, such as a bare relative name like "a.txt", has getParentFile
            // return null and fails here instead of being created.
            result = saveDir != null && (saveDir.exists() ? saveDir.isDirectory() : saveDir.mkdirs());

            if (result) {

                try {

                    result = file.createNewFile();

                } catch (IOException e) {

                    e.printStackTrace();

                    result = false;

                }

            }

        }

        if (!result) {

            String message = "create file <" + file + "> failed.";

            return false;

        }

        BufferedWriter bw = null;

        try {

            // When append is true, existing content is kept and the string is added at the end;
            // when false, the file is truncated first. FileWriter encodes with the platform
            // default charset.
            bw = new BufferedWriter(

                    new FileWriter(file, append)

            );

            bw.write(content);

            return true;

        } catch (IOException e) {

            e.printStackTrace();

        } finally {

            // Closing flushes the BufferedWriter, so the text is fully on disk only once this
            // finally block has run.
            if (null != bw) {

                try {

                    bw.close();

                } catch (IOException e) {

                    e.printStackTrace();

                }

            }

        }


        return false;

    }

    public static String readFileToString(File file) {

        byte[] buffer;

        // Null comes back both for a missing file and for a read error.
        if (file.exists()) {

            BufferedInputStream bIn = null;

            ByteArrayOutputStream bos = null;

            try {

                bIn = new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE);

                bos = new ByteArrayOutputStream();

                byte[] tmp = new byte[BUFFER_SIZE];

                int len;

                // Reads 512 KiB chunks until read signals end of stream with -1, and each time
                // copies only the len bytes that were actually filled.
                while (-1 != (len = bIn.read(tmp, 0, tmp.length))) {

                    bos.write(tmp, 0, len);

                }

                buffer = bos.toByteArray();

            } catch (IOException e) {

                buffer = null;

            } finally {

                closeQuietly(bIn);

                closeQuietly(bos);

            }

        } else {

            buffer = null;

        }

        if (null != buffer) {

            // Decodes with the platform default charset, the same one FileWriter uses in
            // writeStringToFile.
            return new String(buffer);

        } else {

            return null;

        }

    }


    public static void copyFile(String origin, String destination, boolean isDeleteOringinFile) throws IOException {

        File originFile = new File(origin);

        File destinationFile = new File(destination);


        // The destination's parent directory must already exist, otherwise createNewFile throws
        // IOException to the caller. FileOutputStream truncates an existing destination anyway, so
        // this step only matters for a missing file.
        if (!destinationFile.exists()) {

            destinationFile.createNewFile();

        }

        // The origin is opened before the try, so a missing origin throws FileNotFoundException
        // while no destination stream is open yet.
        FileInputStream input = new FileInputStream(originFile);

        FileOutputStream output = null;

        try {

            output = new FileOutputStream(destinationFile);

            byte[] temp = new byte[1024];

            int i = 0;

            while ((i = input.read(temp)) != -1) {

                output.write(temp, 0, i);

            }

            output.flush();

        } finally {

            closeQuietly(input);

            closeQuietly(output);

        }

        // The origin is deleted only after the copy loop has finished without an exception, which
        // gives move semantics.
        if (isDeleteOringinFile) {

            originFile.delete();

        }


    }


    public static String saveBitmap(Bitmap bitmap, File file) {

        try {

            // Any existing file is removed first, so the file holds only the new image.
            if (file.exists()) {

                file.delete();

            }

            file.createNewFile();

            FileOutputStream fos = new FileOutputStream(file);

            try {

                // Writes JPEG at quality 100, the highest setting; the JPEG format keeps no alpha
                // channel.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                fos.flush();

            } finally {

                fos.close();

            }

            // Returns the absolute path on success; any exception leads to an empty string
            // instead.
            return file.getAbsolutePath();

        } catch (Exception e) {

            e.printStackTrace();

        }

        return "";

    }

    /**
     * A null argument is ignored and an IOException from close is only logged, which lets the
     * calls sit in finally blocks next to other cleanup.
     */
    public static void closeQuietly(Closeable closeable) {

        if (null != closeable) {

            try {

                closeable.close();

            } catch (IOException e) {

                e.printStackTrace();

            }

        }

    }

}
