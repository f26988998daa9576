package com.fenneLin.activityComm;

/**
 * The SDK's app-download records: one AdRecord per downloaded ad app, kept in the AdRecord table
 * (ConfigCache.insertAdRecord / getLatestAdRecord).
 */
public class DownloadService {
    public static class AdRecord {
        public long id;
        public String url;
        public String packageName;
        public String className;
        public String taction;
        public String name;
        public long returnId;
        public int state;
        public long timestamp;
        public String cpdUrls;
        public String cpaUrls;
        public String cppdUrls;
        public String clickId;
    }
}
