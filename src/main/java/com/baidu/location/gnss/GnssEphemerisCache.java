/*
 * Gathers navigation subframes from Android GnssNavigationMessage objects into one text record per
 * satellite and reports the records that have changed. addMessage keys each message by a
 * constellation prefix plus SVID and hands it to that satellite's SatelliteSubframes. That buffer
 * fills fixed slots by submessage or page number and starts over on a time gap, on a type or SVID
 * change, or after a set has been output. getUpdatedEphemerides builds every buffer whose slots
 * are all filled and returns the new ones. For Galileo the bits are also parsed to get a
 * week-corrected time that prefixes the record.
 */
package com.baidu.location.gnss;

import android.annotation.TargetApi;
import android.location.GnssNavigationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GnssEphemerisCache {

    private class GpsTime {
        int seconds = 0;
        double fraction = 0.0d;

        public GpsTime() {
        }
    }

    /**
     * Unfilled slots hold "None". incomplete becomes true only when no slot contains it, and built
     * marks a set already output, so the next message starts a fresh set. clockTime changes only
     * in correctWeekRollover, so BDS records begin with "0|".
     */
    private class SatelliteSubframes {
        private ArrayList<String> subframes;
        private ArrayList<Integer> receivedIndexes;
        private boolean incomplete;
        private boolean built;
        private long lastMessageTime;
        private int svid;
        private int type;
        private int pageId;
        private int fullWeek;
        private double toc;
        private double toe;
        private double ionoTime;
        private GpsTime clockTime;
        private int week;

        public SatelliteSubframes(int svid, int type) {
            reset(svid, type);
            this.week = 0;
            this.toe = 0d;
            this.toc = 0d;
            this.ionoTime = 0d;
            this.pageId = 0;
            this.fullWeek = 0;
            this.clockTime = new GpsTime();
        }

        private void parseWeekAndToe(String subframeBitStream) {
            this.week = Integer.parseInt(subframeBitStream.substring(96, 108), 2);
            this.toe = Long.parseLong(subframeBitStream.substring(108, 128), 2);
        }

        private void parsePageId(String subframe4Or5) {
            this.pageId = Integer.parseInt(subframe4Or5.substring(42, 46), 2);
        }

        /**
         * Slot counts follow the Android type constants: 5 for TYPE_GPS_L1CA (257) and
         * TYPE_GLO_L1CA (769), 6 for TYPE_GAL_I (1537), 3 for TYPE_BDS_D1 (1281) and 10 for
         * TYPE_BDS_D2 (1282). Any other type gets no slots, so addSubframe ignores its messages.
         */
        private void reset(int nSvid, int eType) {
            int i;
            int messageCount = 0;
            if (eType == 257 || eType == 769) {
                messageCount = 5;
            } else if (eType == 1537) {
                messageCount = 6;
            } else if (eType == 1281) {
                messageCount = 3;
            } else if (eType == 1282) {
                messageCount = 10;
            }
            if (this.subframes != null) {
                this.subframes.clear();
            } else {
                this.subframes = new ArrayList<>();
            }
            if (this.receivedIndexes != null) {
                this.receivedIndexes.clear();
            } else {
                this.receivedIndexes = new ArrayList<>();
            }
            for (i = 0; i < messageCount; i++) {
                this.subframes.add("None");
            }
            this.svid = nSvid;
            this.type = eType;
            this.built = false;
            this.incomplete = false;
            this.lastMessageTime = 0;
        }

        /**
         * Returns an empty string until every slot is filled. Because the Galileo correction runs
         * only while built is false, it runs once per set. Slots are themselves comma-joined, so a
         * BDS set with slots "1,2" and "3" yields "0|1,2,3".
         */
        private String buildOutput() {
            StringBuilder resultBuilder = new StringBuilder();
            if (!this.incomplete) {
                return resultBuilder.toString();
            }
            if (this.type == 1537 && !this.built) {
                correctWeekRollover();
            }
            resultBuilder.append(this.clockTime.seconds);
            resultBuilder.append('|');
            boolean first = true;
            for (int i = 0; i < this.subframes.size(); i++) {
                if (first) {
                    first = false;
                } else {
                    resultBuilder.append(',');
                }
                resultBuilder.append(this.subframes.get(i));
            }
            this.built = true;
            return resultBuilder.toString();
        }

        @TargetApi(24)
        private void addSubframe(GnssNavigationMessage message, long currentTime) {
            int messageType = message.getType();
            int messageSVID = message.getSvid();
            int messageIndex = message.getSubmessageId();
            byte[] messageData = message.getData();
            // A new set starts when more than 1200 units of currentTime have passed since the last
            // message, when the current set was already output, when the type has no slots, or
            // when the type or SVID differs.
            if (currentTime - this.lastMessageTime > 1200 || this.built || this.subframes.size() == 0 || messageType != this.type || messageSVID != this.svid) {
                reset(messageSVID, messageType);
            }
            // For BDS, the slots collected so far must have arrived in order 0, 1, 2 and so on;
            // any other order discards them.
            if ((messageType == 1282 || messageType == 1281) && !isSequential()) {
                reset(messageSVID, messageType);
            }
            if (this.subframes.size() == 0) {
                return;
            }
            // Galileo submessage ids are already zero-based. Other types count from 1, so id 3
            // lands in slot 2.
            int offset = this.type == 1537 ? 0 : 1;
            if (this.type == 1282) {
                // For type 1282 only submessage 1 is kept, and its page number picks the slot:
                // page 4 fills slot 3.
                if (messageIndex != 1) {
                    return;
                }
                parsePageId(toCompactBitString(message));
                messageIndex = this.pageId;
            }
            messageIndex -= offset;
            // Ids outside the slots are dropped.
            if (messageIndex < 0 || messageIndex >= this.subframes.size()) {
                return;
            }
            // Bytes are written as signed decimals despite the variable name, so 0x05, 0xFF
            // becomes "5,-1".
            StringBuilder dataBuilder = new StringBuilder();
            boolean first = true;
            for (int dataByte : messageData) {
                if (first) {
                    first = false;
                } else {
                    dataBuilder.append(',');
                }
                dataBuilder.append(dataByte);
            }
            String hex = dataBuilder.toString();
            this.subframes.set(messageIndex, hex);
            if (messageType == 1281 || messageType == 1282) {
                this.receivedIndexes.add(Integer.valueOf(messageIndex));
            }
            if (this.type == 1537) {
                String bitsOnly = toBitString(message);
                parseSubframe(bitsOnly);
            }
            updateIncomplete();
            this.lastMessageTime = currentTime;
        }

        /**
         * Both times are computed on the same week, so their difference shows whether toc lies in
         * the neighbouring week. The adjusted week then turns ionoTime into clockTime.
         */
        private void correctWeekRollover() {
            GpsTime toeTime = toGpsTime(this.week, this.toe);
            GpsTime tocTime = toGpsTime(this.week, this.toc);
            double timeDiff = (tocTime.seconds - toeTime.seconds) + (tocTime.fraction - toeTime.fraction);
            // More than half a week apart: toc belongs to the neighbouring week
            if (timeDiff > 302400d) {
                this.week--;
            } else if (timeDiff < -302400d) {
                this.week++;
            }
            this.clockTime = toGpsTime(this.week, this.ionoTime);
            this.fullWeek = this.week + 1024;
        }

        /**
         * True when the recorded indexes are exactly 0, 1, 2 and so on, including when none are
         * recorded; [0, 2] fails.
         */
        private boolean isSequential() {
            if (this.receivedIndexes == null) {
                return false;
            }
            for (int i = 0; i < this.receivedIndexes.size(); i++) {
                if (this.receivedIndexes.get(i).intValue() != i) {
                    return false;
                }
            }
            return true;
        }

        private void parseToc(String subframe1) {
            this.toc = Long.parseLong(subframe1.substring(16, 30), 2) * 60.0d;
        }

        private void updateIncomplete() {
            boolean result = this.subframes.size() != 0;
            if (result) {
                for (int i = 0; i < this.subframes.size(); i++) {
                    if (this.subframes.get(i).contains("None")) {
                        result = false;
                        break;
                    }
                }
            }
            this.incomplete = result;
        }

        /**
         * Starts from the seconds of the epoch in gpsEpochDate and adds week * 604800 plus the
         * whole part of second. A second value beyond ±1e9 counts as 0.
         */
        private GpsTime toGpsTime(int week, double second) {
            GpsTime t = dateToGpsTime(GnssEphemerisCache.gpsEpochDate);
            if (second < -1.0E9d || 1.0E9d < second) {
                second = 0.0d;
            }
            t.seconds += (week * 604800) + ((int) second);
            t.fraction = second - ((int) second);
            return t;
        }

        /**
         * Gives seconds since 1970-01-01, or zero for a year outside 1970–2099 or a month outside
         * 1–12. mJdmat holds each month's first day of the year in a common year, and (year -
         * 1969) / 4 counts earlier leap days. leap_cnt adds 29 February from March onward, and -2
         * makes the count zero-based: 1972-03-01 gives 730 + 0 + 60 + 1 - 2 + 1 = 790 days.
         */
        private GpsTime dateToGpsTime(double[] dateArray) {
            int[] mJdmat = new int[]{1, 32, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
            GpsTime time = new GpsTime();
            int leap_cnt = 0;
            int year = (int) dateArray[0];
            int month = (int) dateArray[1];
            int day = (int) dateArray[2];
            if (year >= 1970 && 2099 >= year && month >= 1 && 12 >= month) {
                if (year % 4 == 0 && month >= 3) {
                    leap_cnt = 1;
                }
                int nday = ((((year - 1970) * 365) + ((year - 1969) / 4)) + mJdmat[month - 1]) + day;
                nday -= 2;
                nday += leap_cnt;
                int nsec = (int) Math.floor(dateArray[5]);
                time.seconds = (((nday * 86400) + (((int) dateArray[3]) * 3600)) + (((int) dateArray[4]) * 60)) + nsec;
                time.fraction = dateArray[5] - nsec;
            }
            return time;
        }

        /**
         * Each byte becomes eight bits, most significant first and zero-padded: 5 gives
         * "00000101", -1 gives "11111111".
         */
        @TargetApi(24)
        private String toBitString(GnssNavigationMessage message) {
            StringBuilder bitStreamBuilder = new StringBuilder();
            for (byte messageData : message.getData()) {
                bitStreamBuilder.append(String.format("%8s", Integer.toBinaryString(messageData & 255)).replace(' ', '0'));
            }
            return bitStreamBuilder.toString();
        }

        /**
         * Bits 0 and 120 must differ. "1" then "0" keeps bits 2–17 and 122–233, and "0" then "1"
         * keeps bits 2–113 and 122–137. Either way the result is a 128-bit word whose first six
         * bits choose the field to read.
         */
        private void parseSubframe(String bitStream) {
            String subframeBitStream = null;
            char addedParityBit = bitStream.charAt(0);
            char firstParityBit = bitStream.charAt(120);
            if (addedParityBit == '1' && firstParityBit == '0') {
                subframeBitStream = bitStream.substring(2, 18) + bitStream.substring(122, 234);
            } else if (addedParityBit == '0' && firstParityBit == '1') {
                subframeBitStream = bitStream.substring(2, 114) + bitStream.substring(122, 138);
            }
            if (subframeBitStream != null) {
                int subframeNumber = Integer.parseInt(subframeBitStream.substring(0, 6), 2);
                if (subframeNumber == 0) {
                    parseWeekAndToe(subframeBitStream);
                } else if (subframeNumber == 1) {
                    parseToc(subframeBitStream);
                } else if (subframeNumber == 4) {
                    parseIonoTime(subframeBitStream);
                }
            }
        }

        /**
         * Drops the top two bits of bytes 0, 4, 8 and so on, so each 4-byte group yields 30 bits
         * and 8 bytes give 60.
         */
        @TargetApi(24)
        private String toCompactBitString(GnssNavigationMessage message) {
            StringBuilder bitStreamBuilder = new StringBuilder();
            byte[] messageData = message.getData();
            for (int i = 0; i < messageData.length; i++) {
                String bitString = String.format("%8s", Integer.toBinaryString(messageData[i] & 255)).replace(' ', '0');
                if (i % 4 == 0) {
                    bitString = bitString.substring(2, 8);
                }
                bitStreamBuilder.append(bitString);
            }
            return bitStreamBuilder.toString();
        }

        private void parseIonoTime(String subframe4) {
            this.ionoTime = Long.parseLong(subframe4.substring(54, 68), 2) * 60L;
        }
    }

    /**
     * The instance is created when getInstance first runs, and the JVM initializes it only once.
     */
    private static class InstanceHolder {
        private static GnssEphemerisCache instance = new GnssEphemerisCache();
    }
    private static double[] gpsEpochDate;

    static {
        GnssEphemerisCache.gpsEpochDate = new double[]{1999.0, 8.0, 22.0, 0.0, 0.0, 0.0};
    }

    /**
     * Keyed by prefix plus SVID, such as "E12". lastReported keeps the last record returned for
     * each key.
     */
    private HashMap<String, SatelliteSubframes> satellites = new HashMap<>();
    private HashMap<String, String> lastReported = new HashMap<>();

    public static GnssEphemerisCache getInstance() {
        return InstanceHolder.instance;
    }

    @TargetApi(24)
    public void addMessage(GnssNavigationMessage message, long currentTime) {
        String typeName;
        int SVID = message.getSvid();
        int type = message.getType();
        switch (type) {
            case 1537:
                typeName = "E";
                break;
            case 1281:
                typeName = "CO";
                break;
            case 1282:
                typeName = "CT";
                break;
            case 769:
                typeName = "R";
                break;
            case 257:
                typeName = "G";
                break;
            default:
                typeName = "none";
                break;
        }
        String SVName = typeName + SVID;
        if (SVName.contains("none") || satellites == null) {
            return;
        }
        if (!satellites.containsKey(SVName)) {
            SatelliteSubframes toAdd = new SatelliteSubframes(SVID, type);
            satellites.put(SVName, toAdd);
        }
        satellites.get(SVName).addSubframe(message, currentTime);
    }

    /**
     * buildOutput runs before the type filter, so GPS and GLONASS buffers are also marked built,
     * although their records are never returned. A record counts as new only if its first 100
     * characters differ from the stored one.
     */
    public ArrayList<String> getUpdatedEphemerides() {
        ArrayList<String> updatedSubframes = new ArrayList<>();
        for (Map.Entry<String, SatelliteSubframes> entry : satellites.entrySet()) {
            String key = entry.getKey();
            SatelliteSubframes subframeObject = entry.getValue();
            String compiledSubframes = subframeObject.buildOutput();
            if (!(compiledSubframes == null || compiledSubframes.length() == 0 || subframeObject.type == 257 || subframeObject.type == 769)) {
                if (!lastReported.containsKey(key)) {
                    lastReported.put(key, compiledSubframes);
                } else if (compiledSubframes.substring(0, 100).equals(lastReported.get(key).substring(0, 100))) {
                    continue;
                }
                lastReported.put(key, compiledSubframes);
                updatedSubframes.add(key + "|" + compiledSubframes);
            }
        }
        return updatedSubframes;
    }
}
