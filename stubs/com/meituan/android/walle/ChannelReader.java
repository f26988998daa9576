// Stand-in for Walle's ChannelReader (com.meituan.android.walle, not served): reads the channel JSON from the APK Signing Block; null when the APK has none (an unsigned APK has none).
package com.meituan.android.walle;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";

    private ChannelReader() {
    }

    public static ChannelInfo get(File apkFile) {
        Map<String, String> map = getMap(apkFile);
        if (map == null) return null;
        String channel = map.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, map);
    }

    public static Map<String, String> getMap(File apkFile) {
        try {
            String raw = readBlock(apkFile, CHANNEL_BLOCK_ID);
            if (raw == null) return null;
            JSONObject json = new JSONObject(raw);
            Map<String, String> map = new HashMap<String, String>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, json.getString(k));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readBlock(File apk, int id) throws Exception {
        if (apk == null || !apk.isFile()) return null;
        RandomAccessFile f = new RandomAccessFile(apk, "r");
        try {
            long len = f.length();
            // End of Central Directory record (no comment assumed first, then scan back)
            long eocd = -1;
            for (long p = len - 22; p >= Math.max(0, len - 22 - 0xffff); p--) {
                f.seek(p);
                if (Integer.reverseBytes(f.readInt()) == 0x06054b50) {
                    eocd = p;
                    break;
                }
            }
            if (eocd < 0) return null;
            f.seek(eocd + 16);
            long cdOffset = Integer.reverseBytes(f.readInt()) & 0xffffffffL;
            if (cdOffset < 32) return null;
            // Walle also reads the size at the block's head and rejects the block when it differs
            // from this footer size; this stub reads only the footer size and never compares the
            // two.
            f.seek(cdOffset - 24);
            long blockSize = Long.reverseBytes(f.readLong());
            byte[] magic = new byte[16];
            f.readFully(magic);
            if (!"APK Sig Block 42".equals(new String(magic, "US-ASCII"))) return null;
            long start = cdOffset - blockSize - 8;
            if (start < 0) return null;
            byte[] buf = new byte[(int) (blockSize - 24)];
            f.seek(start + 8);
            f.readFully(buf);
            ByteBuffer bb = ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);
            while (bb.remaining() >= 12) {
                long pairLen = bb.getLong();
                int pairId = bb.getInt();
                int valueLen = (int) pairLen - 4;
                if (valueLen < 0 || valueLen > bb.remaining()) return null;
                byte[] value = new byte[valueLen];
                bb.get(value);
                if (pairId == id) return new String(value, "UTF-8");
            }
            return null;
        } finally {
            f.close();
        }
    }
}
