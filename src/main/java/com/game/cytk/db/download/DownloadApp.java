/*
 * Room reads and writes this row through the public no-argument constructor and the getters and
 * setters, while app code builds a new record with the second constructor, which Room is told to
 * skip. Each field maps to one column of the DownloadApp table created in DownloadDb_Impl.
 * Primitive fields become NOT NULL columns, and the boxed Long and String fields may be null.
 */
package com.game.cytk.db.download;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One app download (download-to-earn tasks), keyed by package name: what it is, where it is fetched
 * from and saved to, and how far the download got.
 */
@Entity
public class DownloadApp {
    private String appName;
    private String appDownUrl;
    private String appIcon;
    private int versionCode;
    private String appid;
    /**
     * The primary key, so each package has at most one row. It starts non-null, so a row built
     * through the no-argument constructor still meets the NOT NULL column.
     */
    @PrimaryKey
    @NonNull
    private String packageName = "";
    /**
     * Boxed so it can stay null. Its column is the only INTEGER column without NOT NULL.
     */
    private Long currentTime;
    private int fileId;
    /**
     * Not set by the second constructor, so a new record starts with 0 bytes done.
     */
    private long soFarBytes;
    private long totalBytes;
    private String appPath;

    /**
     * Room creates rows with this constructor and then fills every field through its setter.
     */
    public DownloadApp() {
    }

    @Ignore
    public DownloadApp(String appName, String appDownUrl, String appIcon, @NonNull String packageName,
                       Long currentTime, int fileId, long totalBytes, String appPath) {
        this.appName = appName;
        this.appDownUrl = appDownUrl;
        this.appIcon = appIcon;
        this.packageName = packageName;
        this.currentTime = currentTime;
        this.fileId = fileId;
        this.totalBytes = totalBytes;
        this.appPath = appPath;
    }

    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getAppDownUrl() { return appDownUrl; }
    public void setAppDownUrl(String appDownUrl) { this.appDownUrl = appDownUrl; }
    public String getAppIcon() { return appIcon; }
    public void setAppIcon(String appIcon) { this.appIcon = appIcon; }
    public int getVersionCode() { return versionCode; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public String getAppid() { return appid; }
    public void setAppid(String appid) { this.appid = appid; }
    @NonNull
    public String getPackageName() { return packageName; }
    public void setPackageName(@NonNull String packageName) { this.packageName = packageName; }
    public Long getCurrentTime() { return currentTime; }
    public void setCurrentTime(Long currentTime) { this.currentTime = currentTime; }
    public int getFileId() { return fileId; }
    public void setFileId(int fileId) { this.fileId = fileId; }
    public long getSoFarBytes() { return soFarBytes; }
    public void setSoFarBytes(long soFarBytes) { this.soFarBytes = soFarBytes; }
    public long getTotalBytes() { return totalBytes; }
    public void setTotalBytes(long totalBytes) { this.totalBytes = totalBytes; }
    public String getAppPath() { return appPath; }
    public void setAppPath(String appPath) { this.appPath = appPath; }
}
