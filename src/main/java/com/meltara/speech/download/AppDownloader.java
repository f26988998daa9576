/*
 * Manages downloading, installing and opening the single APK tied to one save directory and
 * package name, and reports each step. getInstance keeps one instance per key in a shared static
 * map. handleAdClick chooses one of four paths: pause a running download, open the installed app,
 * install a file that is already downloaded, or start a download through VoiceDownloader. The APK
 * location comes from getApkPath and is recomputed the same way by every status check. addListener
 * installs a DownloadCompleteListener and registers a package-added receiver, which hashes the
 * newly installed package, compares it with the hash taken at install time, reports both, and then
 * notifies listeners.
 */
package com.meltara.speech.download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.meltara.speech.net.RequestParams;
import com.meltara.speech.net.SimpleHttpCallback;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.voice.login.ReportApi;

/**
 * 统一封装“下载、缓存、安装”能力
 * 用法：
 * AppDownloader downloader = AppDownloader.getInstance(...) 以复用单例（以 saveDir 与 packageName 组合作为 key）
 * 在 UI 中适当位置点击时调用 downloader.handleAdClick(adResult,"eventId") ；如果是直接下载可用 startDownload(downloadInfo)
 * 监听下载/安装情况：downloader.addListener(listener)
 */
public class AppDownloader {
    /**
     * Always the application context. Receiver registration and unregistration both go through
     * this same object, and launches from it need FLAG_ACTIVITY_NEW_TASK.
     */
    public final Context context;
    /**
     * Concatenated directly with the hashed package name in getApkPath, so it must end with its
     * own separator for the file to land inside the directory.
     */
    public final String saveDir;
    /**
     * Matched against package-added broadcasts, used for install checks and launching, and forms
     * part of the instance key.
     */
    public final String packageName;

    // 下载/安装状态
    public boolean autoOpenAfterInstall = false;// 无监听器时是否仍监听安装广播
    /**
     * Cleared when the last listener is removed.
     */
    public Runnable pendingAction;

    /**
     * Iterated in onReceive and pauseDownload. Whether it is empty decides when the download
     * listener is installed and when the receiver is registered or unregistered.
     */
    public List<InstallListener> listeners = new ArrayList<>();

    // 临时变量，点击下载时设置
    public String logId = "";
    /**
     * Filled by handleAdClick only while empty; startDownload overwrites it whenever the
     * DownloadInfo carries a non-empty tag id.
     */
    public String tagId = "";
    /**
     * Reset together with adReported in removeListener, so the next session reports again.
     */
    public boolean tagActionReported = false;
    public boolean adReported = false;

    // 下载包与安装包的 md5，用于对比
    public String downloadMd5 = "";
    public String installMd5 = "";

    // 安装广播接收器
    public PackageAddedReceiver receiver;

    /**
     * Built from the context argument as passed in, not from the application context stored above.
     */
    public VoiceDownloader downloadHelper;

    // 单例管理：saveDir + "&" + packageName -> AppDownloader
    public static Map<String, AppDownloader> instances = new ConcurrentHashMap<>();

    // 下载/安装状态回调
    public interface InstallListener {
        /**
         * The only method without a default; pauseDownload calls it on every listener after
         * pausing. onProgress and onPaused are not called anywhere in this class.
         */
        void onStart2();

        default void onProgress(int progress) {
        }

        /**
         * Receives the matched packageName after the package-added broadcast.
         */
        default void onInstalled(String pkg) {
        }

        default void onPaused() {
        }
    }

    // 安装完成广播接收器
    public class PackageAddedReceiver extends BroadcastReceiver {
        /**
         * Mirrors the registration state; registerInstallReceiver checks it first, so the receiver
         * is never registered twice.
         */
        public boolean registered;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                // The data string has the form "package:com.example.app"; stripping the prefix
                // leaves "com.example.app" for comparison with packageName.
                String pkg = intent.getDataString();
                if (!TextUtils.isEmpty(pkg) && pkg.startsWith("package:")) {
                    pkg = pkg.substring("package:".length());
                }
                if (TextUtils.equals(packageName, pkg)) {
                    // 计算安装后的 md5
                    try {
                        // Hashes the installed APK, using publicSourceDir and falling back to
                        // sourceDir when that is empty. Any failure leaves installMd5 at its
                        // previous value.
                        ApplicationInfo ai = context.getPackageManager()
                                .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                        String path = !TextUtils.isEmpty(ai.publicSourceDir) ? ai.publicSourceDir : ai.sourceDir;
                        installMd5 = Md5Utils.fileMd5(new File(path));
                    } catch (Throwable ignored) {
                    }

                    // 网络上报
                    ExperienceApi experienceApi = ExperienceApi.Holder.INSTANCE;
                    // The server report and the event report carry the same hashes, but the
                    // package name goes under different keys: "packageName" here and "pkage"
                    // below.
                    Map<String, Object> params = new HashMap<>();
                    params.put("logId", logId);
                    params.put("tagId", tagId);
                    params.put("packageName", packageName);
                    params.put("downloadAppMd5", downloadMd5);
                    params.put("installAppMd5", installMd5);
                    params.put("isMd5Equals", TextUtils.equals(downloadMd5, installMd5));
                    experienceApi.service.reportInstallResult(RequestParams.create(params))
                            .enqueue(new SimpleHttpCallback<>());
                    // 事件上报
                    Map<String, Object> extMap = new HashMap<>();
                    extMap.put("pkage", packageName);
                    extMap.put("downloadAppMd5", downloadMd5);
                    extMap.put("installAppMd5", installMd5);
                    boolean isMd5Equals = TextUtils.equals(downloadMd5, installMd5);
                    extMap.put("isMd5Equals", isMd5Equals);
                    ReportClient.reportEventWithData("landing_install_monitor", extMap);

                    // Listeners are notified before any unregistering below.
                    for (InstallListener listener : listeners) {
                        listener.onInstalled(packageName);
                    }
                    // 如无监听且已开启 autoOpenAfterInstall，取消注册
                    if (listeners.isEmpty()) {
                        // Unregisters only when no listeners remain, autoOpenAfterInstall is set
                        // and the receiver is registered. The flag is cleared first so a later
                        // registerInstallReceiver registers again.
                        if (autoOpenAfterInstall && registered) {
                            registered = false;
                            AppDownloader.this.context.unregisterReceiver(this);
                        }
                    }

                    // 结束通知
                    DownloadNotifier.updateProgress(logId, packageName, 100, 100, 100);
                }
            }
        }
    }

    // 混淆包名
    public final String getApkPath() {
        // For saveDir "/cache/apk/" the result is "/cache/apk/" followed by the MD5 string of
        // packageName. Callers pass it through downloadHelper.getFilePath with ".apk" to get the
        // file they actually check.
        return saveDir + Md5Utils.stringMd5(packageName);
    }

    /**
     * s is stored as logId and s1 as packageName. The receiver is created here but not registered.
     */
    public AppDownloader(Context context, String saveDir, String s, String s1) {
        this.context = context.getApplicationContext();
        this.saveDir = saveDir;
        this.packageName = s1;
        this.logId = s;
        this.downloadHelper = new VoiceDownloader(context);
        // 广播接收器在添加监听或安装时按需注册
        this.receiver = new PackageAddedReceiver();
    }

    /**
     * s only takes effect when the instance is first created. Later calls with the same saveDir
     * and s1 return the existing instance with its earlier logId.
     */
    public static AppDownloader getInstance(Context context, String saveDir, String s, String s1) {
        // For saveDir "/a/" and s1 "p", the key is "/a/&p".
        String key = saveDir + "&" + s1;
        AppDownloader instance = instances.get(key);
        if (instance == null) {
            instance = new AppDownloader(context, saveDir, s, s1);
            instances.put(key, instance);
        }
        return instance;
    }

    /**
     * 广告层点击下载，按落地页/确认页区分上报事件
     */
    public void downloadFromAd(SingleAdDetailResult adResult, boolean isGoodLanding) {
        // isGoodLanding selects the event name that handleAdClick reports on its first click.
        this.handleAdClick(adResult, isGoodLanding ? "landing_download_click" : "confirm_download_click");
    }

    // 设置无监听器时是否仍监听安装广播
    public void setAutoOpenAfterInstall(boolean autoOpen) {
        this.autoOpenAfterInstall = autoOpen;
    }

    /**
     * 判断应用是否已安装
     */
    public boolean isPackageInstalled() {
        return ApkInstallHelper.isInstalled(context, packageName);
    }

    // 优先通过 scheme 打开，否则启动应用
    public void openAppOrUrl(boolean isQuickApp, String adUrl) {
        try {
            // The adUrl intent launches only if some activity resolves it. Otherwise control falls
            // through to the package's launch intent. Any exception is printed and swallowed.
            if (isQuickApp) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(adUrl));
                boolean hasApp = intent.resolveActivity(context.getPackageManager()) != null;
                if (hasApp) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
            }

            Intent intent = context.getPackageManager()
                    .getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 广告层打开/下载入口
     * - 若已安装：直接打开
     * - 若未安装：
     * - 已准备好安装包：立即安装
     * - 其他情况：启动/恢复下载
     */
    public void handleAdClick(SingleAdDetailResult adDetailResult, String event) {
        // 如果正在下载中，则按钮点击为暂停（若允许暂停）
        if (this.isDownloading()) {
            // A click during a download never starts anything else: it pauses only when the ad
            // allows pausing, and is otherwise ignored.
            if (adDetailResult.isNeedDownloadPause) {
                this.pauseDownload();
            }
            return;
        }

        // 加激活埋点（只执行1次）
        if (!adReported) {
            // The event data puts saveDir under the "adId" key.
            ReportClient.reportEventWithData(event, Collections.singletonMap("adId", saveDir));

            BaseAppInfo baseAppInfo = new BaseAppInfo();
            baseAppInfo.setAdId(adDetailResult.adId);
            baseAppInfo.setTitleId(adDetailResult.titleId);
            baseAppInfo.setLogId(adDetailResult.logId);
            baseAppInfo.setSloganId(adDetailResult.sloganId);
            baseAppInfo.setPageId(adDetailResult.pageId);
            baseAppInfo.setFromPage("3");
            ReportApi.reportAppInfo(baseAppInfo);
            // Set only after both reports have been sent; cleared again by removeListener.
            adReported = true;
        }

        // 初始化 logId 和 tagId（若未设置）
        if (TextUtils.isEmpty(this.logId)) this.logId = adDetailResult.logId;
        if (TextUtils.isEmpty(this.tagId)) this.tagId = adDetailResult.tagId;

        // Checked before isApkReady, so an existing install takes priority over a downloaded file.
        if (this.isPackageInstalled()) {
            // 已安装：直接打开
            this.openAppOrUrl(adDetailResult.isUrlScheme, adDetailResult.adUrl);
        } else {
            if (this.isApkReady()) {
                // 已准备好：立即安装
                this.installSilently();
            } else {
                // 启动/恢复下载
                DownloadInfo info = new DownloadInfo();
                // No tag id is set on this DownloadInfo, so startDownload keeps the tagId assigned
                // above unless getTagId returns something non-empty.
                info.setTitle(adDetailResult.adName);
                info.setUrl(adDetailResult.downloadUrl);
                info.setDescription(adDetailResult.adContent);
                info.setAdId(adDetailResult.adId);
                info.setPackageName(adDetailResult.packageName);
                info.setLogId(adDetailResult.logId);
                this.startDownload(info);
            }
        }
    }

    /**
     * 开始下载
     */
    public void startDownload(DownloadInfo downloadInfo) {
        // 设置临时变量
        this.logId = downloadInfo.getLogId();
        if (!TextUtils.isEmpty(downloadInfo.getTagId())) this.tagId = downloadInfo.getTagId();

        // 标签激活上报，一个下载只调用一次
        if (!tagActionReported) {
            // The flag is set before the call, so this report happens at most once per session.
            tagActionReported = true;
            ReportApi.reportTagAction(logId, tagId);
        }

        // 下载，如果正在下载就不会重复下载
        String apkPath = downloadHelper.getFilePath(getApkPath(), ".apk");
        // If a download is already in progress at this path, downloadInfo is ignored and its save
        // path is left unset.
        if (!this.isDownloading()) {
            downloadInfo.setSavePath(apkPath);
            downloadHelper.startDownload(downloadInfo);
        }
    }

    // 添加下载/安装监听
    public void addListener(InstallListener listener) {
        // Only the first listener installs DownloadCompleteListener and registers the receiver;
        // later listeners are just appended. A listener added twice is notified twice.
        if (listeners.isEmpty()) {
            downloadHelper.listener = new DownloadCompleteListener(this);
            registerInstallReceiver();
        }
        listeners.add(listener);
    }

    // 移除下载/安装监听
    public void removeListener(InstallListener listener) {
        // Both report flags are reset on every call, even when the listener was not in the list.
        boolean removed = listeners.remove(listener);
        adReported = false;
        tagActionReported = false;
        // The receiver is unregistered only when this removal emptied the list.
        if (removed && listeners.isEmpty()) {
            pendingAction = null;
            try {
                if (receiver.registered) {
                    receiver.registered = false;
                    context.unregisterReceiver(receiver);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    // 注册安装事件监听器
    public final void registerInstallReceiver() {
        if (receiver.registered) {
            return;
        }
        receiver.registered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
    }

    /**
     * 判断是否已有 APK 可安装（已下载完成或已准备好）
     */
    public boolean isApkReady() {
        String apkPath = downloadHelper.getFilePath(getApkPath(), ".apk");
        int status = downloadHelper.getStatus(apkPath);
        // Both conditions are required; an existing file with any other status does not count as
        // ready.
        return (new File(apkPath).exists() && (status == -3 || status == 0));
    }

    /**
     * 静默安装，无需过渡页
     */
    public boolean installSilently() {
        // 静默安装立即安装
        this.install(null, false);
        // Returns true whatever the outcome of the install call.
        return true;
    }

    /**
     * 安装包是否存在，或正在下载、已暂停
     */
    public boolean isApkPresent() {
        String apkPath = downloadHelper.getFilePath(getApkPath(), ".apk");
        // Looser than isApkReady: any one of an existing file, an in-progress download, or status
        // -3 or -2 is enough.
        return new File(apkPath).exists()
                || downloadHelper.isInProgress(apkPath) || (downloadHelper.getStatus(apkPath) == -3)
                || (downloadHelper.getStatus(apkPath) == -2);
    }

    /**
     * 安装
     */
    public boolean install(Activity act, boolean isPageInstall) {
        // 开始安装
        ReportClient.reportEventWithData("install_start_monitor", Collections.singletonMap("pkage", packageName));

        // 计算下载完成后的md5
        String apkPath = downloadHelper.getFilePath(getApkPath(), ".apk");
        // If hashing throws, downloadMd5 becomes null instead of keeping its previous value, and
        // the later comparison with installMd5 then depends on that null.
        String md5 = null;
        try {
            md5 = Md5Utils.fileMd5(new File(apkPath));
        } catch (Exception ignored) {
        }
        // The hash is taken when installation starts, from whatever file is at the path at that
        // moment.
        this.downloadMd5 = md5;

        // 如果是页面安装并且有activity
        if (isPageInstall && act != null) {
            File f = new File(apkPath);
            // If the file is missing, page install does nothing and only the reports below run.
            if (f.exists()) {
                try {
                    Intent intent = ApkInstallHelper.createInstallIntent(act, apkPath);
                    // 请求安装返回与来源应用标记
                    intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                    intent.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, context.getPackageName());
                    // The result comes back through act's onActivityResult with request code 4978.
                    act.startActivityForResult(intent, 4978);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        } else {
            // Every other case, including isPageInstall with a null act, installs through the
            // application context.
            ApkInstallHelper.installApk(context, apkPath);
        }
        // 上报点击['安装'], 包括静默安装、页面安装
        ReportApi.reportPackageEvent(logId, tagId, packageName);

        // 如果监听器列表里一个也没有才需要全局监听
        if (listeners.isEmpty() && autoOpenAfterInstall) {
            registerInstallReceiver();
        }
        return true;
    }

    /**
     * 是否正在下载
     */
    public boolean isDownloading() {
        String apkPath = downloadHelper.getFilePath(getApkPath(), ".apk");
        return downloadHelper.isInProgress(apkPath);
    }

    // 暂停下载
    public void pauseDownload() {
        // When there is no task, the pause event and the listener callbacks below still fire.
        if (downloadHelper.downloadTask != null) {
            downloadHelper.downloadTask.pause();
        }
        ReportClient.reportEvent("download_pause_monitor");

        for (InstallListener listener : listeners) {
            listener.onStart2();
        }
    }

    // 空实现的监听器
    public static class EmptyInstallListener implements InstallListener {
        /**
         * Adding one still triggers addListener's first-listener setup, even though its callback
         * does nothing.
         */
        @Override
        public void onStart2() {
        }
    }
}
