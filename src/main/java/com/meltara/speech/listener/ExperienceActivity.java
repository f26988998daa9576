/*
 * Drives an ad "experience" task: the user downloads, installs and opens an advertised app, then
 * comes back here to claim a reward. onCreate builds adData and rewardMap from the launching
 * intent. initDownloadController binds the shared AppDownloader and the screen receiver.
 * startExperience sends each tap to launching, installing, an H5 download page, an info page or a
 * native download. The integer experienceStatus is moved by lifecycle callbacks, server callbacks
 * and ScreenStateReceiver: onStop schedules the guide toast, a successful reward-notify query sets
 * it to 3, and onResume submits step 2 when canRequestReward allows it.
 */
package com.meltara.speech.listener;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.dialog.BaseCountdownDialog;
import com.meltara.speech.dialog.LoadingDialog;
import com.meltara.speech.dialog.TaskCompleteDialog;
import com.meltara.speech.dialog.UninstallRewardDialog;
import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.download.AppInfoUtils;
import com.meltara.speech.download.GuideLauncher;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.download.PermissionChecker;
import com.meltara.speech.download.ToastUtil;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.MultipleRewardAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.SingleAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.RewardConverter;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.voice.login.ReportApi;

import retrofit2.Call;

public abstract class ExperienceActivity extends BaseActivity2 implements AppDownloader.InstallListener {

    /**
     * Wraps either the single-ad or the multiple-reward result; onCreate picks one by which intent
     * extra is present.
     */
    public IAdData adData;
    /**
     * Keyed by price and replaced in onCreate by the map carried in the intent data.
     * RewardConverter reads it to pick the reward shown to the user.
     */
    public HashMap<Float, AdReward> rewardMap = new HashMap<>();
    /**
     * 剩余时间（体验时间）
     */
    public int surplusSeconds;
    // 服务端要求的剩余体验秒数（最近一次检查）
    public int needSecond;
    //是否已发放激励
    public boolean rewardCpa;
    // Runnable 用于自动开始体验
    public Runnable autoBeginRunnable;
    //体验状态
    public int experienceStatus;
    //屏幕亮灭广播
    public BroadcastReceiver screenReceiver;
    //获取奖励通知Runnable
    public Runnable rewardNotifyRunnable;

    //是否正在请求体验信息
    public boolean isRequestingInfo;

    //体验信息
    public ExperienceAdvertPageInfo experienceInfo;

    //获取奖励通知弹窗，cancel请求
    public Call<HttpResponse<Object>> statusCall;
    // 落地页点击上报标记
    public boolean landingClickReported;

    /**
     * The auto-begin, H5 wait and reward reminder delays are all posted here, so cancelAutoBegin,
     * cancelRewardNotify and onDestroy can remove them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    /**
     * Null until initDownloadController runs. onResume, onStop, onDestroy and the screen receiver
     * all dereference it, so initDownloadController has to run before the activity first resumes.
     */
    public AppDownloader appDownloader;
    /**
     * Passed on to the upload page by launchUploadPage.
     */
    public boolean isLaunchApp = false;

    /**
     * Stops startH5Download from starting a second wait while one is still pending.
     */
    public boolean h5DownloadPending = false;
    /**
     * Set once a wait finishes or an installed app is begun, so later H5 downloads open the page
     * at once.
     */
    public boolean h5WaitDone = false;
    /**
     * Kept so onDestroy can cancel a wait that is still pending.
     */
    public Runnable h5DownloadRunnable;

    /**
     * When true, beginning the experience opens the guide layer instead of launching the app,
     * unless startWay is 4. It is updated from the guide config, from the check result and from
     * the flag the upload page returns.
     */
    public AtomicBoolean needShowRaiders = new AtomicBoolean(false);

    /**
     * Fetches the page configuration for the current reward. isRequestingInfo is cleared in both
     * callbacks, so after a failure the next onStart, startExperience or getExperienceInfo call
     * can retry.
     */
    public void requestExperienceInfo(){
        if (isRequestingInfo){//避免重复请求
            return;
        }
        isRequestingInfo = true;
        ExperienceApi.Holder.INSTANCE.getExperienceAdvertPage(adData.getTagId(),getCurrentReward().getRewardInfo(), 1)
                .enqueue(new HttpCallback<ExperienceAdvertPageInfo>() {
                    @Override
                    public void onSuccess(ExperienceAdvertPageInfo response) {
                        // Once this is set, onStart, startExperience and getExperienceInfo stop
                        // fetching, because they only request while experienceInfo is null.
                        experienceInfo = response;
                        updateSurplusSeconds(experienceInfo);
                        isRequestingInfo = false;
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        isRequestingInfo = false;
                    }
                });
    }

    


    /**
     * 创建激励弹窗
     */
    public BaseCountdownDialog createRewardDialog(){
        // Show type 2 in the complete-dialog config selects the uninstall-reward dialog, bound to
        // that config and the ad data. Any other type, or no config yet, falls back to the plain
        // completion dialog showing the current reward text.
        if (experienceInfo != null && experienceInfo.getCompleteDialogConfig() != null && experienceInfo.getCompleteDialogConfig().getShowType() == 2) {
            //引导弹窗-奖励卸载弹窗
            UninstallRewardDialog dialog = new UninstallRewardDialog(this);
            //绑定数据
            dialog.bindCompleteDialog(experienceInfo != null ? experienceInfo.getCompleteDialogConfig() : null,adData);
            dialog.setRewardInfo(getCurrentReward());
            return dialog;
        } else {
            //默认弹窗
            TaskCompleteDialog dialog = new TaskCompleteDialog(this);
            String rewardText = getCurrentReward().getRewardInfo();
            dialog.rewardView.setText(rewardText);
            return dialog;
        }
    }

    /**
     * Called with false while the H5 download wait runs and with true when the wait ends.
     */
    public abstract void setProgressVisible(boolean visible);

    /**
     * 调度自动开始体验
     */
    public void scheduleAutoBegin() {
        // Nothing is scheduled after the reward is granted, while the activity is finishing, or
        // when the app is not installed.
        if (rewardCpa || isFinishing() || !appDownloader.isPackageInstalled()) {
            return;
        }

        // Status 2 means the app was already launched, so leaving this screen shows the guide
        // toast right away. Status 1 waits first and then moves to 2.
        if (experienceStatus == 2) {
            showGuideToast();
        } else if (experienceStatus == 1) {// 注册自动开始任务
            autoBeginRunnable = new Runnable() {
                @Override
                public void run() {
                    experienceStatus = 2;
                    showGuideToast();
                }
            };
            // The wait is in seconds from the config and defaults to 3, so 3 becomes 3000 ms.
            // onResume and a screen-off broadcast cancel it through cancelAutoBegin.
            mainHandler.postDelayed(autoBeginRunnable,
                    (experienceInfo != null ? experienceInfo.getAutoBeginExperienceWaitTime() : 3) * 1000L);
        }
    }

    public void startAppDownload() {
        // A tap during an active download only shows a top toast with the config text or the
        // built-in default. Otherwise a DownloadInfo is built from the ad fields and handed to the
        // downloader.
        if (appDownloader.isDownloading()) {
            Toast toast = Toast.makeText(this,experienceInfo != null ? experienceInfo.getDownloadingClickTip():"正在飞速下载中...耐心等待下哟~~", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                    getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_20));
            toast.show();
        } else {
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setTitle(adData.getAdName());
            downloadInfo.setUrl(adData.getDownloadUrl());
            downloadInfo.setDescription(adData.getAdContent());
            downloadInfo.setAdId(adData.getAdId());
            downloadInfo.setPackageName(adData.getPackageName());
            downloadInfo.setLogId(adData.getLogId());
            downloadInfo.setTagId(adData.getTagId());
            appDownloader.startDownload(downloadInfo);
        }
    }

    @Override
    public void onStart2() {}

    /**
     * Also set as the downloader's pendingAction in initDownloadController, so the downloader can
     * start the install step itself.
     */
    public void onDownloadResumed() {
        appDownloader.install(this, true);
    }

    public void cancelAutoBegin(){
        if (autoBeginRunnable != null) {
            mainHandler.removeCallbacks(autoBeginRunnable);
            autoBeginRunnable = null;
        }
    }

    public void updateSurplusSeconds(ExperienceAdvertPageInfo experienceInfo) {
        surplusSeconds = experienceInfo.getSurplusNeedSeconds();
    }

    public void launchAppOrUrl() {
        if (!rewardCpa) {
            // Marks the experience as started (status 2) before opening the target, unless the
            // reward was already granted.
            experienceStatus = 2;
        }
        appDownloader.openAppOrUrl(adData.isUrlScheme(), adData.getAdUrl());
    }

    public boolean canRequestReward() {
        // Status 3 comes from a successful reward-notify query or from restoring a saved status of
        // 2.
        return experienceStatus >= 3 && !rewardCpa;
    }

    public void onBeginExperience(int startWay) {
        // Start way 4 comes from onActivityResult and skips the deferred guide layer.
        if (needShowRaiders.get() && startWay != 4) {
            showEjectLayer(true);
        } else {
            launchAppOrUrl();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0x111 returning result 0x112 starts the experience with way 4.
        if (requestCode == 0x111) {
            if (resultCode == 0x112) {
                startExperience(4);
            }
        } else if (requestCode == 39021) {
            if (data != null) {
                needShowRaiders.set(data.getBooleanExtra("extra_need_show_raiders",
                        needShowRaiders.get()));
            }
        }
    }

    @Override
    public void onInstalled(String packageName) {
        // Takes the config tip, or the built-in default, and replaces every ${appName} placeholder
        // with this host app's name.
        ToastUtil.showToast(
                (experienceInfo != null ? experienceInfo.getPrepareExperienceTips()
                : "${appName}提醒您：请返回${appName}继续下一步哦！")
                        .replace("${appName}", AppInfoUtils.getAppName(this))
        );
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // onCreate restores these two values and turns a saved status of 2 into 3.
        outState.putBoolean("STATE_REWARD_CPA", rewardCpa);
        outState.putInt("STATE_START_EXPERIENCE", experienceStatus);
        RewardConverter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    public void initDownloadController(){
        // Binds a downloader for this ad's package and subscribes this activity to install events.
        // The screen receiver registered below is unregistered in onDestroy.
        appDownloader = AppDownloader.getInstance(this, adData.getAdId(), adData.getLogId(), adData.getPackageName());
        appDownloader.addListener(this);
        appDownloader.tagId = adData.getTagId();
        appDownloader.pendingAction = this::onDownloadResumed;
        //注册锁屏监听器广播
        registerScreenReceiver();
    }

    public boolean hasGuideTip(){
        return adData.getGuideTip() != null && !TextUtils.equals("0",adData.getGuideTip().getGuideShowModel());
    }

    public void handleCheckResult(ExperienceCheckResult response){
        // Acts only when a guide tip exists and its show model is not "0". Type 1 launches the
        // guide at once, type 2 or higher defers it to the next begin, and any other type clears
        // the deferred flag.
        if (response != null && adData.getGuideTip() != null && !TextUtils.equals(adData.getGuideTip().getGuideShowModel(),"0")){
            if (response.getAutoEjectLayerType() == 1){
               GuideLauncher.launch(this, adData,  false, true);
            } else {
                needShowRaiders.set(response.getAutoEjectLayerType() >= 2);
            }
        }
    }

    public void showEjectLayer(boolean manualEject) {
        // A manual eject uses up the deferred flag, so the next begin launches the app instead.
        GuideLauncher.launch(this, adData, manualEject, false);
        if (manualEject) {
            needShowRaiders.set(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            rewardCpa = savedInstanceState.getBoolean("STATE_REWARD_CPA", false);
            experienceStatus = savedInstanceState.getInt("STATE_START_EXPERIENCE", 0);

            // 恢复时已启动的状态按已返回处理
            if (experienceStatus == 2) {
                // This lets onResume see canRequestReward as true and submit the step just as if
                // the user had come back.
                experienceStatus = 3;
            }
            RewardConverter.onRestoreInstanceState(savedInstanceState);
        }
        SingleAdDetailResult singleAdDetailResult = getIntent().getParcelableExtra("data");
        // Without a single-ad "data" extra, the task is treated as multiple-reward and reads the
        // other extra.
        if (singleAdDetailResult == null) {
            MultipleRewardAdResult multipleRewardResult = getIntent().getParcelableExtra("EXTRA_MULTIPLE_REWARD");
            adData = new MultipleRewardAdDataProxy(multipleRewardResult);
            rewardMap = multipleRewardResult.getRewardMap();
        } else {
            adData = new SingleAdDataProxy(singleAdDetailResult);
            rewardMap =  singleAdDetailResult.rewardMap;
        }
        //初始化引导弹窗
        if (adData.getGuideTip() != null && !TextUtils.equals("0",adData.getGuideTip().getGuideShowModel())) {
            needShowRaiders.set(adData.getGuideTip().getAutoEjectLayerType() >= 2);
            // Type 1 shows the guide right away, except on screenshot tasks. Types 2 and up only
            // set the deferred flag.
            if (adData.getGuideTip().getAutoEjectLayerType() == 1 && !adData.isScreenshotTask()){
                showEjectLayer(false);
            }
        }

        if (adData.getInstallTips() != null && !TextUtils.isEmpty(adData.getInstallTips().getInstallTipPic())) {
            // 提前加载图片
            String imagePath = adData.getInstallTips().getInstallTipPic();
            ImageLoaderUtil.getImageLoader().loadImage(this, imagePath);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each posted delay is removed, so none of them runs after the activity is destroyed.
        if (h5DownloadRunnable != null) { mainHandler.removeCallbacks(h5DownloadRunnable); h5DownloadRunnable = null; }
        cancelAutoBegin();
        appDownloader.removeListener(this);
        //取消屏幕状态监听广播
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        //取消通知
        cancelRewardNotify();
    }

    @Override
    public void onResume() {
        super.onResume();
        //取消奖励通知
        cancelRewardNotify();
        //取消自动开始体验
        cancelAutoBegin();

        // Installation is read once and reused both for choosing the branch and for the toast
        // text.
        boolean isInstalled = appDownloader.isPackageInstalled();
        // Cancels a reward-notify query that is still in flight; its success handler would
        // otherwise set experienceStatus to 3.
        if (statusCall != null && !statusCall.isCanceled()) {
            statusCall.cancel();
        }

        // 已返回且尚未发放奖励
        if (canRequestReward()) {
            // Start way 0 resets the status after this check. Start way 1, chosen when
            // beginExperienceMode is 1, makes the next onStop schedule the auto-begin delay.
            int startWay = 0;
            // 应用仍已安装
            if (isInstalled) {
                String packageName = adData.getPackageName();
                // Starts as true, so the check passes when the config disables it, when the
                // storage permission is missing, or when the lookup throws before assigning.
                boolean checkAppDirectoryExist = true;
                if (experienceInfo != null && experienceInfo.getCheckAppDirectoryExist() != 0) {
                    try {
                        // 检测应用的数据目录是否存在
                        if (PermissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String appPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + "/Android/data/" + packageName;
                            File file = new File(appPath);
                            checkAppDirectoryExist = file.exists();
                        }
                    } catch (Throwable ignored) {}
                }

                if (checkAppDirectoryExist) {
                    if(loadingDialog == null) {
                        loadingDialog = new LoadingDialog(this);
                    }
                    loadingDialog.show();

                    boolean openHomeAppFlag = experienceInfo != null && experienceInfo.getBeginExperienceMode() == 1;
                    if (openHomeAppFlag){
                        startWay = 1;
                    }
                    //提交 stepNum为2
                    ExperienceApi experienceApi = ExperienceApi.Holder.INSTANCE;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("tagId", adData.getTagId());
                    params.put("stepNum", 2);
                    // Submits step 2 for this tag; ExperienceCheckCallback receives the result.
                    experienceApi.service.submitExperienceStep(RequestParams.create(params))
                            .enqueue(new ExperienceCheckCallback(this));
                } else {
                    // 请先启动应用
                    ToastUtil.showToast(String.format(
                            !isInstalled ? "【%s】已被您卸载，请重新安装试玩" : "请允许打开【%s】APP",
                            adData.getAdName()
                    ));
                }
            } else {
                // 应用已被卸载
                ToastUtil.showToast(String.format(!isInstalled ? "【%s】已被您卸载，请重新安装试玩" : "请允许打开【%s】APP", adData.getAdName()));
            }
            // Runs whether or not the step was submitted, so a failed directory check or an
            // uninstalled app also drops the status below 3 and the user must begin again.
            experienceStatus = startWay;
        }
    }

    public void reportLandingClick() {
        // Reported at most once per activity instance, and never from the multiple-reward reserved
        // page.
        if (!(this instanceof SpeechVoiceMultipleRewardReservedActivity) && !landingClickReported) {
            BaseAppInfo baseAppInfo = new BaseAppInfo();
            baseAppInfo.setAdId(adData.getAdId());
            baseAppInfo.setLogId(adData.getLogId());
            baseAppInfo.setTagId(adData.getTagId());
            baseAppInfo.setFromPage("3");
            ReportApi.reportAppInfo(baseAppInfo);
            //上报落地页点击事件
            ReportClient.reportEventWithData("landing_download_click", Collections.singletonMap("adId", adData.getAdId()));
            landingClickReported = true;
        }
    }

    public void startExperience(int startWay) {
        // A missing config is requested in the background; the routing below still uses whatever
        // experienceInfo holds now.
        if (experienceInfo == null){
           requestExperienceInfo();
        }
        reportLandingClick();
        // The order matters. An installed app is begun and a downloaded APK is installed. An H5
        // task opens the web download page. With no APK and user confirmation enabled, the info
        // page opens. Anything else goes to the native download toggle.
        if (appDownloader.isPackageInstalled()) {
            h5WaitDone = true; onBeginExperience(startWay);
        } else if (appDownloader.isApkReady()) {
            onDownloadResumed();
        } else if (adData.isH5Download()) {
            startH5Download();
        } else if (!appDownloader.isApkPresent() && experienceInfo != null && experienceInfo.isOpenDownloadUserConfirm()) {
            SpeechVoiceAppInfoActivity.start(this, adData.convertSingleAdDetail(), true);
        } else {
            handleDownloadClick(true);
        }
    }

    public void handleDownloadClick(boolean showTip) {
        // When pausing is allowed, a tap during a download pauses it if showTip is true and
        // otherwise does nothing. In every other case startAppDownload runs.
        boolean downloadPuaseFlag = experienceInfo != null && experienceInfo.getCanDownloadPause() == 1;
        if (appDownloader.isDownloading() && downloadPuaseFlag) {
            if (showTip) {
                appDownloader.pauseDownload();
            }
        } else {
            startAppDownload();
        }
    }

    public void startH5Download() {
        if (h5DownloadPending) {
            return;
        }
        h5DownloadPending = true;

        // After a wait has finished once, the page opens immediately.
        if (h5WaitDone) {
            openDownloadH5();
            h5DownloadPending = false;
        } else {
            // 等待后再打开下载页
            setProgressVisible(false);
            h5DownloadRunnable = this::onH5WaitFinished;
            // Defaults to 4000 ms; a configured waitSecond of 5 gives 5000 ms.
            int downloadH5WaitTime = 4000;
            if (experienceInfo != null && experienceInfo.getDownloadH5Config() != null && experienceInfo.getDownloadH5Config().getWaitSecond() > 0){
               downloadH5WaitTime = experienceInfo.getDownloadH5Config().getWaitSecond() * 1000;
            }
            mainHandler.postDelayed(h5DownloadRunnable, downloadH5WaitTime);
        }
    }

    private void onH5WaitFinished() {
        // Clears the guard and records the wait as done before opening, so later taps skip the
        // delay.
        h5DownloadPending = false;
        h5WaitDone = true;
        openDownloadH5();
        setProgressVisible(true);
    }

    public final void openDownloadH5() {
        String tip = "";
        if (experienceInfo != null && experienceInfo.getDownloadH5Config() != null) {
            tip = experienceInfo.getDownloadH5Config().getTips();
        }
        SpeechWebViewActivity.start(this, adData.getDownloadUrl(), adData.convertSingleAdDetail(), null, tip, true);
    }

    public final void cancelRewardNotify() {
        // Removes the pending reminder first, so a cancelled reminder cannot post after this call.
        if (rewardNotifyRunnable != null) {
            mainHandler.removeCallbacks(rewardNotifyRunnable);
            rewardNotifyRunnable = null;
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(65532);
    }

    public final void requestRewardNotification(){
        ExperienceApi experienceApi = ExperienceApi.Holder.INSTANCE;
        HashMap<String, Object> params = new HashMap<>();
        params.put("tagId", adData.getTagId());
        // Stored in statusCall so onResume can cancel it. On success the status becomes 3, and if
        // seconds remain, a reminder is built and posted after that time.
        statusCall = experienceApi.service.queryRewardNotify(RequestParams.create(params));
        statusCall.enqueue(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                experienceStatus = 3;
                if (surplusSeconds > 0) {
                    // For example, surplusSeconds 60 gives 63000 ms. The same offset sets the time
                    // shown on the notification.
                    long triggerAt = (surplusSeconds + 3) * 1000L;

                    //取消上次通知
                    cancelRewardNotify();

                    // 弹框通知
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    int flags = PendingIntent.FLAG_UPDATE_CURRENT;
                    // FLAG_IMMUTABLE is added from Android 6.0. The channel is created only from
                    // Android 8.0, where notifications require one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        flags |= PendingIntent.FLAG_IMMUTABLE;
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String channelId = "voice_read_reward";
                        NotificationChannel channel = new NotificationChannel(channelId, "奖励领取提醒", NotificationManager.IMPORTANCE_HIGH);
                        channel.enableLights(true);
                        channel.enableVibration(true);
                        notificationManager.createNotificationChannel(channel);
                    }

                    PackageManager pm = getPackageManager();
                    String packageName = getPackageName();
                    // Tapping the notification opens this host app's launch intent.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(ExperienceActivity.this, 0X3E9,
                            pm.getLaunchIntentForPackage(packageName), flags);

                    Spanned text = Html.fromHtml(String.format("%s<font color='#FF295B'>【%s】</font>后，记得返回【%s】领奖<font color='#FF295B'>%s</font>噢~",
                            experienceInfo != null ? experienceInfo.getGuideList().get(1).getTitle() : "注册体验", adData.getAdName(),
                            AppInfoUtils.getAppName(ExperienceActivity.this), getCurrentReward().getRewardInfo()));
                    Notification notification = new NotificationCompat.Builder(ExperienceActivity.this, "voice_read_reward")
                            .setSmallIcon(R.drawable.xlx_voice_notification_icon)
                            .setPriority(1)
                            .setDefaults(NotificationCompat.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentTitle(String.format("语音红包%s待领取", getCurrentReward().getRewardInfo()))
                            .setContentText(text)
                            .setWhen(System.currentTimeMillis() + triggerAt)
                            .setContentIntent(resultPendingIntent).build();
                    // Holds the prepared text and notification until the delay expires;
                    // cancelRewardNotify removes it before then.
                    rewardNotifyRunnable = new ToastNotifyRunnable(ExperienceActivity.this, text, notificationManager, notification);
                    mainHandler.postDelayed(rewardNotifyRunnable, triggerAt);
                }
            }
        });
    }



    public void showGuideToast() {
        // Also starts the reward-notify query, which sets the status to 3 on success.
        requestRewardNotification();
        Toast.makeText(ExperienceActivity.this, Html.fromHtml(String.format("<font color='#ff295b'>%s</font>%s",
                experienceInfo != null ? experienceInfo.getGuideList().get(1).getTitle()
                        : "注册体验", String.format("【%s】后，请返回【%s】领取奖励", adData.getAdName(), AppInfoUtils.getAppName(this)))),
                Toast.LENGTH_LONG).show();
    }

    public void openUploadPage(boolean isLaunchApp, int startWay) {
        // Forwards both possible ad extras, the cached config, the deferred-guide flag and the
        // start way. The result comes back to onActivityResult under 39021.
        SingleAdDetailResult singleAdDetailResult = getIntent().getParcelableExtra("data");
        MultipleRewardAdResult multipleRewardResult = getIntent().getParcelableExtra("EXTRA_MULTIPLE_REWARD");
        ExperienceAdvertPageInfo experienceAdvertPageInfo = experienceInfo;
        boolean needShowRaidersFlag = needShowRaiders.get();
        Intent intent = new Intent(this, SpeechVoiceUploadPictureActivity.class);
        intent.putExtra("data", singleAdDetailResult);
        intent.putExtra("EXTRA_MULTIPLE_REWARD", multipleRewardResult);
        intent.putExtra("EXTRA_EXPERIENCE_ADVERT_PAGE", experienceAdvertPageInfo);
        intent.putExtra("extra_is_launch_app", isLaunchApp);
        intent.putExtra("extra_need_show_raiders", needShowRaidersFlag);
        intent.putExtra("extra_event_from", startWay);
        startActivityForResult(intent, 39021);
    }


    public void launchUploadPage() {
        openUploadPage(isLaunchApp, -1);
    }


    public void registerScreenReceiver() {
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenReceiver = new ScreenStateReceiver(this);
        registerReceiver(screenReceiver, screenFilter);
    }


    public AdReward getICPMReward() {
        // Uses the first price and passes 1 to RewardConverter, where getCurrentReward passes 2.
        return RewardConverter.getReward(rewardMap, adData.getIcpmOne(), 1, adData.isMultipleReward());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps fetching on each start until a response arrives.
        if (experienceInfo == null){
            requestExperienceInfo();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 调度自动开始体验
        scheduleAutoBegin();
    }

    public ExperienceAdvertPageInfo getExperienceInfo(){
        // Returns null while the first fetch is still in flight, so callers have to handle null.
        if (experienceInfo == null){
            //懒加载
            requestExperienceInfo();
        }
        return experienceInfo;
    }

    public AdReward getCurrentReward() {
        SingleAdDetailResult singleAdDetailResult = (SingleAdDetailResult) getIntent().getParcelableExtra("data");
        // Only a single-ad task with readingNoReward 0 uses the second price; multiple-reward and
        // other tasks use the first. getCurrentPrice applies the same rule.
        boolean isReward = singleAdDetailResult != null && singleAdDetailResult.readingNoReward == 0;
        return RewardConverter.getReward(rewardMap, isReward ? adData.getIcpmTwo() : adData.getIcpmOne(), 2,
                adData.isMultipleReward());
    }

    public float getCurrentPrice() {
        SingleAdDetailResult singleAdDetailResult = (SingleAdDetailResult) getIntent().getParcelableExtra("data");
        boolean isReward = singleAdDetailResult != null && singleAdDetailResult.readingNoReward == 0;
        return isReward ? adData.getIcpmTwo() : adData.getIcpmOne();
    }

    @CallSuper
    public void showRewardDialog(int delaySeconds) {

        // 通知先回调
        VoiceAdListener adListener = SpeechVoiceSdk.getAdManger().getVoiceAdListener();
        // The SDK listener is told of the verified reward before the dialog appears.
        if (adListener != null) {
            adListener.onRewardVerify(
                    adData.getTagId(),
                    getCurrentPrice(),
                    2,
                    adData.isMultipleReward()
            );
        }

        // Set before the dialog, so no further auto-begin, status change or reward request can
        // happen.
        rewardCpa = true;
        BaseCountdownDialog rewardDialog = createRewardDialog();
        // 关闭时销毁所有页面
        rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing the dialog finishes every activity in the stack.
                ActivityStack.Holder.INSTANCE.finishAll();
            }
        });
        rewardDialog.show();
        // A delay of zero or less becomes 4 seconds.
        if (delaySeconds <= 0){
            delaySeconds = 4;
        }
        rewardDialog.startCountdown(delaySeconds);
    }
}
