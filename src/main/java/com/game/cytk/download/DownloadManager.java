/*
 * Tracks downloads of app packages. startDownload stores the app in the database and registers a
 * DownloadTask under its package name, inserting a row with an APK path built from external
 * storage if no valid row exists. The task's callback removes paused, completed or failed entries
 * from the tasks map and posts a DownloadEvent with percent, speed and a freshly computed status.
 * getDownloadStatus picks a status from four sources: the in-memory map, the stored byte counts,
 * the APK file on disk and the installed package version. The tasks map and currentTask are shared
 * between cancelTask and the callbacks.
 */
package com.game.cytk.download;

import android.text.TextUtils;

import com.game.cytk.db.database.AppDatabase;
import com.game.cytk.db.download.DownloadApp;
import com.hz.lib.xutil.AppContext;
import com.hz.lib.xutil.file.FileCheckUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.velraria.core.utils.ApkUtils;
import com.velraria.core.utils.AppUtils;
import com.velraria.core.utils.HardwareInfoUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载工具类
 */
public enum DownloadManager{

    /**
     * The single enum constant gives one process-wide holder for the shared task state.
     */
    instance;

    /**
     * Relative to the external storage root, and joined to it in getApkPath.
     */
    private static final String APP_DIR = "yw/down/app/";
    private static final String IMAGE_DIR = "yw/down/image/";
    /**
     * Keyed by package name; an entry stays until its task completes, pauses, fails or is
     * cancelled.
     */
    private Map<String,DownloadTask> tasks = new HashMap<>();
    private DownloadTask currentTask;

    /**
     * A row needs both a download URL and a local path; rows failing this are treated as if no
     * download record existed.
     */
    private boolean isAppValid(DownloadApp app){
        return  app!=null&&!TextUtils.isEmpty(app.getAppDownUrl())&&!TextUtils.isEmpty(app.getAppPath());
    }


    /**
     * A task counts as active only once its app carries a nonzero fileId, which the pending
     * callback of PersistingDownloadListener fills in from the downloader's task id.
     */
    private boolean isTaskActive(DownloadTask task){
        return task!=null&&task.getApp()!=null&&task.getApp().getFileId()!=0;
    }

    /**
     * The status is recomputed for every event through getDownloadStatus, so each event queries
     * the database and checks the file on disk.
     */
    private void postEvent(DownloadApp app,int progress,int size){
        DownloadEvent event = new DownloadEvent();
        event.setApp(app);
        event.setProgress(progress);
        event.setStatus(getDownloadStatus(app.getPackageName(),app.getAppName(),app.getVersionCode()));
        event.setSize(size);
        EventBus.getDefault().post(event);
    }

    /**
     * For example, root /storage/emulated/0 and appName Foo give
     * /storage/emulated/0/yw/down/app/Foo.apk; with no storage root the result is an empty string.
     */
    private String getApkPath(String appName) {
        String root = HardwareInfoUtils.getExternalStoragePath();
        if(TextUtils.isEmpty(root)){
            return "";
        }
        File appDir = new File(root,APP_DIR);

        return appDir.getAbsolutePath() + "/" + appName + ".apk";
    }

    public void deleteFile(String appName){
        ApkUtils.deleteFile(getApkPath(appName),AppContext.getContext());
    }

    /**
     * 打开系统安装器安装已下载的应用
     */
    public void installApk(String appName){
        AppUtils.installApk(new File(getApkPath(appName)),AppContext.getContext());
    }


    /**
     * 检验是否安装包版本是正确
     */
    public boolean checkApkVersion(String apkPath,int version){
        if(!FileCheckUtils.isPathValid(apkPath)){
            return false;
        }
        ApkUtils.ApkInfo info = ApkUtils.getApkInfo(AppContext.getContext(),apkPath);
        if(info==null){
            new File(apkPath).delete();
            return false;
        }
        int apkVersion = info.getVersionCode();
        File apkFile = new File(apkPath);
        if(apkVersion<version){
            apkFile.delete();
            return false;
        }
        return true;
    }

    /**
     * 取消某个应用的下载
     */
    public void cancelTask(String packageName){
        // The stored row supplies the downloader's file id; the row itself is kept, so a partly
        // downloaded app can later report PAUSE.
        DownloadApp app = AppDatabase.getDao().findByPackageName(packageName);
        if(!isAppValid(app)){
            return;
        }
        FileDownloader.getImpl().pause(app.getFileId());
        tasks.remove(packageName);
        if(currentTask!=null&&currentTask.getApp()!=null&&currentTask.getApp().getAppid()==app.getAppid()){
            currentTask = null;
        }
    }



    /**
     * 将某个应用下载入队列
     */
    public void startDownload( final DownloadApp app){
        // An existing valid row keeps its path and id and only takes the new URL and version;
        // otherwise the caller's own object is given a path and timestamp and inserted.
        DownloadApp downloadApp = AppDatabase.getDao().findByPackageName(app.getPackageName());
        if(isAppValid(downloadApp)){
            downloadApp.setAppDownUrl(app.getAppDownUrl());
            downloadApp.setVersionCode(app.getVersionCode());
        }else{
            downloadApp = app;
            downloadApp.setAppPath(getApkPath(app.getAppName()));
            downloadApp.setCurrentTime(System.currentTimeMillis());
            AppDatabase.getDao().insert(downloadApp);
        }
        DownloadTask task =  new DownloadTask(downloadApp,new DownloadCallback(){


            // Per-task last percent, kept so onError can report where the download stopped.
            int percent = 0;
            @Override
            public void onStarted(BaseDownloadTask task) {
            }

            @Override
            public void onRetry(BaseDownloadTask task, int ex, int retryingTimes) {
            }

            @Override
            public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // While no bytes have arrived the previous percent is kept; e.g. 512 of 2048 bytes
                // gives 25.
                if(soFarBytes>0){

                    percent = Math.round((soFarBytes*1.0f/totalBytes)*100f);
                }
                postEvent((DownloadApp) task.getTag(),percent,task.getSpeed());
            }

            @Override
            public void onCompleted(BaseDownloadTask task) {
                DownloadApp d = (DownloadApp) task.getTag();
                // Removing the entry before posting means the event's status is no longer
                // DOWNLOADING and falls through to the file and install checks.
                tasks.remove(d.getPackageName());
                percent = 100;
                postEvent(d,100,0);
                if(currentTask!=null&&currentTask.getApp()!=null&&d.getAppid()==currentTask.getApp().getAppid()){
                    if(currentTask.equals(d.getAppid())){
                        currentTask = null;
                    }
                    // currentTask is cleared once no other task is registered.
                    if(tasks.size()==0){
                        currentTask = null;
                    }
                }
            }

            @Override
            public void onError(DownloadError errorMessage) {
                DownloadApp d = (DownloadApp) errorMessage.getTask().getTag();
                // The error event repeats the last percent seen by onProgress or onPaused.
                tasks.remove(d.getPackageName());
                postEvent(d,percent,errorMessage.getTask().getSpeed());
            }

            @Override
            public void onWarn(BaseDownloadTask task) {
            }

            @Override
            public void onUpdate(BaseDownloadTask task,int soFarBytes,int totalBytes) {
                // Computed fresh each time and not stored in percent.
                int progress = Math.round((soFarBytes*1.0f/totalBytes)*100f);
                postEvent((DownloadApp) task.getTag(),progress,task.getSpeed());
            }

            @Override
            public void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                DownloadApp d = (DownloadApp) task.getTag();
                tasks.remove(d.getPackageName());
                // Stored so a later error event reports the paused percent.
                percent = Math.round((soFarBytes*1.0f/totalBytes)*100f);
                postEvent(d,percent,task.getSpeed());
                if(currentTask!=null&&currentTask.getApp()!=null&&d.getAppid()==currentTask.getApp().getAppid()){
                    if(currentTask.equals(d.getAppid())){
                        currentTask = null;
                    }
                    if(tasks.size()==0){
                        currentTask = null;
                    }
                }
            }
        });
        // Replaces any earlier task registered for the same package.
        tasks.put(downloadApp.getPackageName(),task);
    }

    /**
     * 获取下载状态
     */
    public DownloadStatus getDownloadStatus(String packageName,String appName,int versionCode){

        // An active in-memory task wins over every disk and database check.
        if(isTaskActive(tasks.get(packageName))){
            return DownloadStatus.DOWNLOADING;
        }
        DownloadApp app = AppDatabase.getDao().findByPackageName(packageName);

        if(app!=null){
            // Equal byte counts mark the row as finished, including a freshly inserted row with 0
            // and 0, so the path falls back to the one built from the name.
            if(app.getSoFarBytes()==app.getTotalBytes()){
                app =null;
            }
        }
        String appPath = app!=null&&app.getAppPath()!=null?app.getAppPath(): getApkPath(appName);
        // The check may delete a stale file, so the later branches see it as absent.
        boolean checkApk = checkApkVersion(appPath,versionCode);
        //检查相应的路径，是否存在安装文件，文件版本是否是服务器上需要的版本

        //非下载和安装的状态,查询该应用是否已经安装以及安装的版本与当前下载的版本是否一致
        if(ApkUtils.isInstalled(packageName,AppContext.getContext())){
            int version = ApkUtils.getInstalledVersionCode(AppContext.getContext(),packageName);

            // With a valid APK on disk and an older installed version, the result is DOWNLOADED;
            // e.g. installed 3, required 5 and file at 5. With -1 or no valid file, the installed
            // version alone decides, so the same case gives UPDATE.
            if(versionCode!=-1&&checkApk) {
                if(version<versionCode){
                    return DownloadStatus.DOWNLOADED;
                }else{
                    return DownloadStatus.INSTALLED;
                }

            }else{
                if(version<versionCode){
                    return DownloadStatus.UPDATE;
                }else{
                    return DownloadStatus.INSTALLED;
                }

            }

        }else if(checkApk){
            return DownloadStatus.DOWNLOADED;
        }else if(!isAppValid(app)){
            return DownloadStatus.NOT_TASK;
        }else{
            return DownloadStatus.PAUSE;
        }

    }


    /**
     * 获取应用的当前下载进度
     */
    public int getProgress(String packageName){
        // Reads the byte counts persisted by the listener; e.g. 300 of 1200 gives 25, and a zero
        // total gives 0 rather than dividing.
        DownloadApp downloadApp = AppDatabase.getDao().findByPackageName(packageName);

        if(!isAppValid(downloadApp)){
            return 0;
        }else{
            long soFar = downloadApp.getSoFarBytes();
            long total = downloadApp.getTotalBytes();
            if(total==0){
                return 0;
            }

            int progress = Math.round((soFar*1.0f/total)*100f);
            return progress;
        }
    }

    /**
     * 释放所有下载资源
     */
    public void releaseAll(){
        DownloadHelper.getInstance().stopAll();
    }
}
