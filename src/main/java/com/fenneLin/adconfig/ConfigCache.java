package com.fenneLin.adconfig;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.collection.LruCache;

import com.fenneLin.ad.RewardTaskInfo;
import com.fenneLin.activityComm.DownloadService;
import com.fenneLin.adinit.YmAdInitializer;
import com.fenneLin.utils.AdLog;
import com.fenneLin.utils.StringUtils;
import com.fenneLin.utils.DeviceInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ConfigCache {
    private static LruCache<String, String> memoryCache = new LruCache<>(500);
    private static UserInfo userInfo = new UserInfo();
    private static List<RewardTaskInfo> adRecords = null;

    public static synchronized void saveConfig(Map<String, ?> preferences) {
        try {
            List<ContentValues> cvs = new ArrayList<ContentValues>();
            if (preferences != null) {
                Set<String> keys = preferences.keySet();
                for (String key : keys) {
                    Object obj = preferences.get(key);
                    if (obj != null) {
                        String value = String.valueOf(obj);
                        memoryCache.put(key, value);
                        ContentValues cv = new ContentValues();
                        cv.put("bk_key", key);
                        cv.put("bk_value", value);
                        cv.put("bk_timestamp", System.currentTimeMillis());
                        cvs.add(cv);
                    }
                }
            }
            AppDatabase db = AppDatabase.getInstance(YmAdInitializer.getAppContext());
            db.replaceAll("BkConfig", cvs);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static String readImeiFromMediaStore() {
        Cursor cursor = null;
        BufferedReader in = null;
        try {
            ContentResolver cr = YmAdInitializer.getAppContext().getContentResolver();
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.ImageColumns.DISPLAY_NAME + "=?", new String[]{"ymuid.gif"}, null);
            if (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                in = new BufferedReader(new InputStreamReader(YmAdInitializer.getAppContext().getContentResolver().openInputStream(uri)));
                String line;
                StringBuilder sb = new StringBuilder();
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                }
                if (StringUtils.isEmpty(sb.toString())) {
                    YmAdInitializer.getAppContext().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DISPLAY_NAME + "=?", new String[]{"ymuid.gif"});
                } else {
                    return sb.toString();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private static boolean writeImeiToMediaStore(String imei) {
        BufferedWriter out = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "ymuid.gif");
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/gif");
            String key = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                key = MediaStore.Images.ImageColumns.RELATIVE_PATH;
                values.put(key, Environment.DIRECTORY_PICTURES);
            } else {
                key = MediaStore.Images.ImageColumns.DATA;
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + ".ymuid";
                values.put(key, path);
            }
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis()/1000);
            ContentResolver cr = YmAdInitializer.getAppContext().getContentResolver();
            Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                out = new BufferedWriter(new OutputStreamWriter(YmAdInitializer.getAppContext().getContentResolver().openOutputStream(uri)));
                out.write(imei);
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private static boolean writeImeiFile(String imei) {
        FileOutputStream fos = null;
        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".ymuid";
            fos = new FileOutputStream(path);
            fos.write(imei.getBytes("utf-8"));
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    private static String readImeiFile() {
        String result = null;
        FileInputStream fis = null;
        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".ymuid";
            fis = new FileInputStream(path);
            byte[] buff = new byte[fis.available()];
            fis.read(buff);
            result = new String(buff, "utf-8");
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String getCacheDir() {
        try {
            return YmAdInitializer.getAppContext().getExternalCacheDir().getAbsolutePath() + File.separator + "ibkcache";
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDownloadDir() {
        try {
            return YmAdInitializer.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getLogDir() {
        try {
            return YmAdInitializer.getAppContext().getExternalFilesDir("log").getAbsolutePath();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static boolean saveImei(String imei) {
        long start = System.currentTimeMillis();
        boolean result = writeImeiToMediaStore(imei);
        result |= writeImeiFile(imei);
        AdLog.log("Config", "writeImei cost="+(System.currentTimeMillis()-start));
        return result;
    }

    public static String readImei() {
        long start = System.currentTimeMillis();
        String imei = readImeiFromMediaStore();
        if (StringUtils.isEmpty(imei)) {
            imei = readImeiFile();
            if (StringUtils.isNotEmpty(imei)) {
                writeImeiToMediaStore(imei);
            }
        }
        AdLog.log("Config", "readImei cost="+(System.currentTimeMillis()-start));
        return imei;
    }

    public static class UserInfo {
        private boolean loggedIn = false;
        private long userId = 0;
        private String token = "";
        private String userName = "";
        private String displayName = "";
        private String imgUrl = "";
        private String imei = "";

        public UserInfo() {

        }

        public UserInfo setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public UserInfo setToken(String token) {
            this.token = token;
            return this;
        }

        public UserInfo setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public UserInfo setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public UserInfo setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public UserInfo setLoggedIn(boolean loggedIn) {
            this.loggedIn = loggedIn;
            return this;
        }

        public UserInfo setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public String getToken() {
            return token;
        }

        public String getImei() {
            return this.imei;
        }

        public long getUserId() {
            return userId;
        }

        public boolean isLoggedIn() {
            return loggedIn;
        }

        @Override
        public String toString() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", userId);
                if (StringUtils.isNotEmpty(token)) {
                    jsonObject.put("token", token);
                }
                if (StringUtils.isNotEmpty(userName)) {
                    jsonObject.put("userName", userName);
                }
                if (StringUtils.isNotEmpty(displayName)) {
                    jsonObject.put("displayName", displayName);
                }
                if (StringUtils.isNotEmpty(imgUrl)) {
                    jsonObject.put("imgUrl", imgUrl);
                }
                if (StringUtils.isNotEmpty(imei)) {
                    jsonObject.put("imei", imei);
                }
                jsonObject.put("isLogin", loggedIn);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    }

    public static synchronized void saveUserInfo(long userId, String token, String userName, String displayName, String imgUrl, boolean isLogin) {
        userInfo.setUserId(userId).setToken(token).setUserName(userName).setDisplayName(displayName).setImgUrl(imgUrl).setLoggedIn(isLogin).setImei(DeviceInfo.getImei());
        putConfig("userInfo2", userInfo.toString());
    }

    public static synchronized void loadUserInfo() {
        try {
            String userInfoJson = getConfig("userInfo2", "");
            JSONObject jsonObject = new JSONObject(userInfoJson);
            userInfo.setUserId(jsonObject.optLong("userId", 0)).setToken(jsonObject.optString("token", "")).setUserName(jsonObject.optString("userName", "")).setDisplayName(jsonObject.optString("displayName", "")).setImgUrl(jsonObject.optString("imgUrl", "")).setImei(jsonObject.optString("imei", ""));
            if (userInfo.getUserId() > 0) {
                boolean isLogin = jsonObject.optBoolean("isLogin", true);
                userInfo.setLoggedIn(isLogin);
            }
        } catch (Exception e) {

        }
    }

    public synchronized static String getConfigSetupJson() {
        return getConfig(AdConfig.appendEntrance("config_setup_json"), "");
    }

    public synchronized static void setConfigSetupJson(String json) {
        putConfig(AdConfig.appendEntrance("config_setup_json"), json);
    }

    public static void putBoolean(String key, boolean value) {
        putConfig(key, String.valueOf(value));
    }

    public static void putInt(String key, int value) {
        putConfig(key, String.valueOf(value));
    }

    public static void putLong(String key, long value) {
        putConfig(key, String.valueOf(value));
    }

    public static void putFloat(String key, float value) {
        putConfig(key, String.valueOf(value));
    }

    public synchronized static void putConfig(String key, String value) {
        try {
            memoryCache.put(key, value);
            ContentValues cv = new ContentValues();
            cv.put("bk_key", key);
            cv.put("bk_value", value);
            cv.put("bk_timestamp", System.currentTimeMillis());
            AppDatabase db = AppDatabase.getInstance(YmAdInitializer.getAppContext());
            db.replaceRecord("BkConfig", cv);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public synchronized static void removeConfig(String... keys) {
        try {
            if (keys == null || keys.length == 0) {
                memoryCache.evictAll();
                AppDatabase db = AppDatabase.getInstance(YmAdInitializer.getAppContext());
                db.deleteRecord("BkConfig", null, null);
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("bk_key").append(" IN (");
                String[] args = new String[keys.length];
                for (int i = 0; i < keys.length; i++) {
                    sb.append("?,");
                    args[i] = keys[i];
                    memoryCache.remove(keys[i]);
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
                AppDatabase db = AppDatabase.getInstance(YmAdInitializer.getAppContext());
                db.deleteRecord("BkConfig",  sb.toString(), args);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public synchronized static String getConfig(String key, String defValue) {
        AppDatabase.RecordCursor cursor = null;
        try {
            String value = memoryCache.get(key);
            if (StringUtils.isNotEmpty(value)) {
                // "__STUB__" marks a key already known to be absent from the database
                return "__STUB__".equalsIgnoreCase(value) ? defValue : value;
            }
            AppDatabase db = AppDatabase.getInstance(YmAdInitializer.getAppContext());
            String sql = "SELECT bk_value FROM BkConfig WHERE bk_key=?";
            cursor = db.query(sql, new String[]{key});
            if (cursor != null && cursor.moveToFirst()) {
                value = cursor.getStringOrDefault(0, null);
                if (StringUtils.isNotEmpty(value)) {
                    memoryCache.put(key, value);
                    return value;
                }
            }
            memoryCache.put(key, "__STUB__");
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return defValue;
    }

    public static int getInt(String key, int defValue) {
        try {
            String value = getConfig(key, null);
            if (StringUtils.isNotEmpty(value)) {
                return Integer.parseInt(value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static long getLong(String key, long defValue) {
        try {
            String value = getConfig(key, null);
            if (StringUtils.isNotEmpty(value)) {
                return Long.parseLong(value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static float getFloat(String key, float defValue) {
        try {
            String value = getConfig(key, null);
            if (StringUtils.isNotEmpty(value)) {
                return Float.parseFloat(value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        try {
            String value = getConfig(key, null);
            if (StringUtils.isNotEmpty(value)) {
                return Boolean.parseBoolean(value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public synchronized static long insertAdRecord(DownloadService.AdRecord adRecord) {
        long id = -1;
        try {
            ContentValues cv = new ContentValues();
            cv.put("url", adRecord.url);
            if (StringUtils.isNotEmpty(adRecord.packageName)) {
                cv.put("package", adRecord.packageName);
            }
            if (StringUtils.isNotEmpty(adRecord.className)) {
                cv.put("class", adRecord.className);
            }
            if (StringUtils.isNotEmpty(adRecord.taction)) {
                cv.put("taction", adRecord.taction);
            }
            cv.put("name", adRecord.name);
            cv.put("return_id", String.valueOf(adRecord.returnId));
            cv.put("state", 1);
            cv.put("timestamp", System.currentTimeMillis());
            if (StringUtils.isNotEmpty(adRecord.cpdUrls)) {
                cv.put("cpd_urls", adRecord.cpdUrls);
            }
            if (StringUtils.isNotEmpty(adRecord.cpaUrls)) {
                cv.put("cpa_urls", adRecord.cpaUrls);
            }
            if (StringUtils.isNotEmpty(adRecord.cppdUrls)) {
                cv.put("cppd_urls", adRecord.cppdUrls);
            }
            if (StringUtils.isNotEmpty(adRecord.clickId)) {
                cv.put("click_id", adRecord.clickId);
            }
            AppDatabase db = AppDatabase.getInstance(YmAdInitializer.getAppContext());
            id = db.insertRecord("AdRecord", cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public synchronized static void updateAdRecordPackage(long id, String packageName) {
        try {
            AppDatabase db = AppDatabase.getInstance(YmAdInitializer.getAppContext());
            // quotes are doubled so the value stays inside the SQL string literal
            String escaped = packageName == null ? null : packageName.replace("'", "''");
            db.execSql(String.format("UPDATE AdRecord SET package = '%s' WHERE id = %d", escaped, id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static void deleteExpiredAdRecords() {
        try {
            AppDatabase db = AppDatabase.getInstance(YmAdInitializer.getAppContext());
            db.execSql(String.format("DELETE FROM AdRecord WHERE state == 1 OR timestamp < %d", System.currentTimeMillis() - 86400000L));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static void deleteAdRecord(long id) {
        try {
            AppDatabase db = AppDatabase.getInstance(YmAdInitializer.getAppContext());
            db.execSql(String.format("DELETE FROM AdRecord WHERE id = %d", id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static void markAdRecordDone(long id) {
        try {
            AppDatabase db = AppDatabase.getInstance(YmAdInitializer.getAppContext());
            db.execSql(String.format("UPDATE AdRecord SET state = 2 WHERE id = %d", id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static boolean isAdPending(String url) {
        AppDatabase.RecordCursor cursor = null;
        try {
            String sql = "SELECT id FROM AdRecord WHERE url = ? AND state == 1";
            cursor = AppDatabase.getInstance(YmAdInitializer.getAppContext()).query(sql, new String[]{url});
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    public synchronized static DownloadService.AdRecord getLatestAdRecord(String packageName)
    {
        AppDatabase.RecordCursor cursor = null;
        try {
            String sql = "SELECT * FROM AdRecord WHERE package = ? ORDER BY id DESC LIMIT 0,1";
            cursor = AppDatabase.getInstance(YmAdInitializer.getAppContext()).query(sql, new String[]{packageName});
            if (cursor != null && cursor.moveToFirst())
            {
                DownloadService.AdRecord adRecord = new DownloadService.AdRecord();
                adRecord.id = cursor.getLong(cursor.getColumnIndex("id"));
                adRecord.returnId = cursor.getLongOrDefault(cursor.getColumnIndex("return_id"), 0);
                adRecord.packageName = packageName;
                adRecord.className = cursor.getStringOrDefault(cursor.getColumnIndex("class"), "");
                adRecord.taction = cursor.getStringOrDefault(cursor.getColumnIndex("taction"), "");
                adRecord.timestamp = cursor.getLongOrDefault(cursor.getColumnIndex("timestamp"), 0);
                adRecord.state = cursor.getIntOrDefault(cursor.getColumnIndex("state"), 0);
                adRecord.cpaUrls = cursor.getStringOrDefault(cursor.getColumnIndex("cpa_urls"), null);
                adRecord.clickId = cursor.getStringOrDefault(cursor.getColumnIndex("click_id"), "");
                return adRecord;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public synchronized static void setAdRecords(List<RewardTaskInfo> records) {
        adRecords = records;
    }

    public synchronized static void resetAdRecords()
    {
        adRecords = null;
    }

    public synchronized static RewardTaskInfo getAdRecordByInterval(long interval) {
        if (adRecords == null) {
            return null;
        }
        for (int i = 0; i < adRecords.size(); ++i) {
            RewardTaskInfo ri = adRecords.get(i);
            if (interval == ri.getInterval()) {
                return ri;
            }
        }
        return null;
    }

    public synchronized static RewardTaskInfo getPendingAdRecord() {
        if (adRecords == null || adRecords.isEmpty()) {
            return  null;
        }
        // only the last record is considered
        RewardTaskInfo ri = adRecords.get(adRecords.size() - 1);
        if (ri.getPriority() == 1 && ri.getState() == 0 && ri.getBannerType() > 0) {
            return ri;
        }
        return null;
    }

    public synchronized static RewardTaskInfo getAvailableAdRecord(int retryCount) {
        if (adRecords == null) {
            return null;
        }
        for (int i = 0; i < adRecords.size(); ++i) {
            RewardTaskInfo ri = adRecords.get(i);
            if (retryCount != 0 && retryCount != ri.getRetryCount()) {
                continue;
            }
            if (ri.getPriority() != 1 && ri.getState() != 1 && ri.getBannerType() > 0) {
                return ri;
            }
        }
        return null;
    }

    public synchronized static int[] getAdStats() {
        if (adRecords == null) {
            return null;
        }
        int adCount = 0;
        int rewardCount = 0;
        for (int i = 0; i < adRecords.size(); ++i) {
            RewardTaskInfo ri = adRecords.get(i);
            if (ri.getPriority() == 0 && ri.getRetryCount() == 1) {
                adCount += ri.getBannerType();
                rewardCount += ri.getDoneCount();
            }
        }
        return new int[]{adCount, rewardCount};
    }
}
