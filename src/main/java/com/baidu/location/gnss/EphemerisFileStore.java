/*
 * Keeps a ring of fixed-size records in one file under StorageSettings.dataFolder and returns them
 * one at a time through read. The file starts with a 12-byte header of three ints (maxIndex,
 * oldIndex, newIndex), followed by 1024-byte slots numbered from 1, each holding a 4-byte length
 * and then that many bytes. If the header fails validateHeader, read rebuilds the file with
 * initFile, which also clears the static fields through resetState.
 */
package com.baidu.location.gnss;

import com.baidu.location.http.ClientInfo;
import com.baidu.location.http.StorageSettings;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class EphemerisFileStore {
    private static String FILE_NAME;
    private static File file;
    private static StringBuffer buffer;
    private static EphemerisFileStore instance;
    private static boolean valid;
    private static int count;
    private static int index;
    private static long lastTimeMillis;
    private static long startTime;
    private static long timeOffset;
    private static double rate;
    private static double offset;
    private static int state;
    private static int status;
    private static int sequence;

    static {
        EphemerisFileStore.FILE_NAME = "Temp_in.dat";
        EphemerisFileStore.file = new File(StorageSettings.dataFolder, EphemerisFileStore.FILE_NAME);
        EphemerisFileStore.buffer = null;
        EphemerisFileStore.valid = true;
        EphemerisFileStore.count = 0;
        EphemerisFileStore.index = 0;
        EphemerisFileStore.lastTimeMillis = 0L;
        EphemerisFileStore.startTime = 0L;
        EphemerisFileStore.timeOffset = 0L;
        EphemerisFileStore.rate = 0.0;
        EphemerisFileStore.offset = 0.0;
        EphemerisFileStore.state = 0;
        EphemerisFileStore.status = 0;
        EphemerisFileStore.sequence = 0;
    }

    /**
     * Deletes any existing file, makes missing parent folders and writes the header 0, 0, 1, which
     * read treats as empty. Returns whether the file exists afterwards, or false if a write
     * throws.
     */
    private static boolean initFile() {
        boolean ret = false;
        if(EphemerisFileStore.file.exists()) {
            EphemerisFileStore.file.delete();
        }

        if(!EphemerisFileStore.file.getParentFile().exists()) {
            EphemerisFileStore.file.getParentFile().mkdirs();
        }

        RandomAccessFile raf = null;
        try {
            EphemerisFileStore.file.createNewFile();
            raf = new RandomAccessFile(EphemerisFileStore.file, "rw");
            raf.seek(0L);
            raf.writeInt(0);
            raf.writeInt(0);
            raf.writeInt(1);
            raf.close();
            EphemerisFileStore.resetState();
            ret = EphemerisFileStore.file.exists();
            return ret;
        } catch (IOException e) {
            closeQuietly(raf);
            return ret;
        }
    }

    /**
     * Returns the record at oldIndex and moves oldIndex on. Returns null when the file is absent,
     * empty or unreadable, or when its header is bad. The file is opened "rw" because the header
     * is rewritten after a read.
     */
    public static String read() {
        if(EphemerisFileStore.file != null && EphemerisFileStore.file.exists()) {
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(EphemerisFileStore.file, "rw");
                raf.seek(0L);
                int maxIndex = raf.readInt();
                int oldIndex = raf.readInt();
                int newIndex = raf.readInt();
                if(!validateHeader(maxIndex, oldIndex, newIndex)) {
                    raf.close();
                    initFile();
                    return null;
                } else if(oldIndex != 0 && oldIndex != newIndex) {
                    // Slot n starts after the 12-byte header at (n - 1) * 1024. For oldIndex 3,
                    // the length is at 2060 and the bytes start at 2064.
                    long arrayPosition = (long)((oldIndex - 1) * 1024 + 12 + 0);
                    raf.seek(arrayPosition);
                    int dataLen = raf.readInt();
                    byte[] tempBuffer = new byte[dataLen];
                    raf.seek(arrayPosition + 4L);

                    for(int i = 0; i < dataLen; ++i) {
                        tempBuffer[i] = raf.readByte();
                    }

                    String data = new String(tempBuffer);
                    int nextIndex;
                    // While maxIndex is below ClientInfo.maxIndex the pointer just steps forward.
                    // After that it steps until it reaches ClientInfo.maxIndex and then wraps:
                    // with a limit of 50, oldIndex 50 becomes 1.
                    if(maxIndex < ClientInfo.maxIndex) {
                        nextIndex = oldIndex + 1;
                    } else if(oldIndex != ClientInfo.maxIndex) {
                        nextIndex = oldIndex + 1;
                    } else {
                        nextIndex = 1;
                    }

                    // Only oldIndex at offset 4 is rewritten; maxIndex and newIndex keep their
                    // values.
                    raf.seek(4L);
                    raf.writeInt(nextIndex);
                    raf.close();
                    return data;
                } else {
                    raf.close();
                    return null;
                }
            } catch (IOException e) {
                closeQuietly(raf);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Accepts maxIndex in 0..ClientInfo.maxIndex and oldIndex in 0..maxIndex + 1. newIndex must be
     * at least 1 and at most the smaller of maxIndex + 1 and ClientInfo.maxIndex.
     */
    private static boolean validateHeader(int maxIndex, int oldIndex, int newIndex) {
        return maxIndex >= 0 && maxIndex <= ClientInfo.maxIndex && oldIndex >= 0 && oldIndex <= maxIndex + 1 && newIndex >= 1 && newIndex <= maxIndex + 1 && newIndex <= ClientInfo.maxIndex;
    }

    private static void closeQuietly(RandomAccessFile raf) {
        if(raf != null) {
            try {
                raf.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void resetState() {
        EphemerisFileStore.valid = true;
        EphemerisFileStore.buffer = null;
        EphemerisFileStore.count = 0;
        EphemerisFileStore.index = 0;
        EphemerisFileStore.lastTimeMillis = 0L;
        EphemerisFileStore.startTime = 0L;
        EphemerisFileStore.timeOffset = 0L;
        EphemerisFileStore.rate = 0.0;
        EphemerisFileStore.offset = 0.0;
        EphemerisFileStore.state = 0;
        EphemerisFileStore.status = 0;
        EphemerisFileStore.sequence = 0;
    }
}
