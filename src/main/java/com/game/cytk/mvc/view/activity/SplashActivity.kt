/*
 * Runs the launch screen: it starts native and file setup on a background thread, waits for the
 * application to finish initialising, then decides whether to show the protocol and permission
 * dialogs before calling jumpNext. jumpNext initialises the SDKs once, loads a splash ad, shows a
 * progress bar and, when a token exists, first queries the notice endpoint before showAd. Every ad
 * outcome (closed, skipped, failed to show, limit reached, or the timed fallback) ends in
 * onJumpAuthorize, which checks for updates and routes to WeChat login or to binding the WeChat
 * profile and then HomeActivity. The flags isLoaded, isAdRequested, isShowSplashAd and isHandOpen
 * carry state between dialog callbacks, ad callbacks and onRestart.
 */
package com.game.cytk.mvc.view.activity

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.load.data.DataUtil
import app.hz.ads.HZSplashAd
import app.risk.util.RiskUtils
import app.sdk.splash.ad.listener.OnHZSplashListener
import app.stat.impl.HZReport
import com.dallanor.common.BaseApp
import com.dallanor.common.rx.SchedulersHelper
import com.dallanor.common.utils.FileUtils
import com.dallanor.common.utils.MainThreadUtils
import com.hz.lib.xutil.data.SpUtils
import com.game.cytk.App
import com.game.cytk.R
import com.game.cytk.ad.RewardVideo
import com.game.cytk.appaction.AppConfigHolder
import com.game.cytk.base.mvp.MVPActivityImpl
import com.game.cytk.databinding.SplashActivityBinding
import com.game.cytk.net.ResultConsumer
import com.game.cytk.api.AppDataRepository
import com.game.cytk.mvc.presenter.SplashPresenter
import com.game.cytk.net.bean.LoginRiskBean
import com.game.cytk.net.bean.MineInfo
import com.game.cytk.net.bean.VersionBean
import com.game.app.utils.ActivityUtils
import com.game.app.utils.AppConfig
import com.game.app.utils.DeviceCheckUtils
import com.game.app.utils.IntentUtils
import com.game.app.utils.NetworkUtils
import com.game.app.utils.PermissionUtils
import com.game.app.utils.QuickManager
import com.game.cytk.utils.SPUtilsApp
import com.game.app.utils.UpdateUtils
import com.game.cytk.widegt.dialogs.NoNetworkDialog
import com.game.cytk.widegt.dialogs.PermissionDesDialog
import com.game.cytk.widegt.dialogs.PermissionFailDialog
import com.game.cytk.widegt.dialogs.ProtocolDialog
import com.game.cytk.widegt.dialogs.WXLoginDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hz.lib.xutil.toast.ToastUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xx.rt_nativelib.RTNativeLib
import com.yw.core.SdkInitializer
import com.yw.core.api.HZParameter
import com.velraria.core.utils.ParamSigner
import com.velraria.core.utils.ScreenUtils
import com.velraria.core.utils.SharedPrefsHelper
import com.synolia.sdk.bean.YWAdError
import com.synolia.sdk.bean.YWAdInfo
import sj.mblog.Logger
import kotlin.system.exitProcess

class SplashActivity : MVPActivityImpl<SplashActivityBinding, SplashPresenter>() {

    /**
     * Kept as a field so onDestroy can dismiss it if it is still showing.
     */
    private var protocolDialog : ProtocolDialog? = null

    private var progressAnim: ValueAnimator? = null
    /**
     * Set on the first jumpNext call so later calls from dialogs, permission callbacks or
     * onRestart return at once; only the no-network retry clears it.
     */
    private var isLoaded = false
    private var permissionDesDialog : PermissionDesDialog? = null
    /**
     * 0 before any callback, 1 once the ad is shown, 2 once it is closed; the value 2 makes
     * repeated close or skip callbacks return without posting onJumpAuthorize again.
     */
    private var adStatus = 0
    /**
     * Set when an ad is ready while the screen is not in the foreground; onRestart shows the ad
     * later.
     */
    private var isShowSplashAd = false
    /**
     * Set by showAd; until then onSplashLoaded leaves a freshly loaded ad undisplayed.
     */
    private var isAdRequested = false
    private var mPermissionRefuseDialog: PermissionFailDialog? = null
    /**
     * Set when a permission is permanently denied and the settings dialog is offered; onRestart
     * then checks the grants again.
     */
    private var isHandOpen: Boolean = false
    private var splashAd: HZSplashAd? = null
    /**
     * Counts loadSplashAd calls that passed the network and limit checks. onSplashLoadFailed
     * retries only while it is below 2: the first load sets 1 and may retry, the retry sets 2 and
     * stops.
     */
    private var count = 0
    private val deniedPermission: MutableList<String> = ArrayList()
    private val mRequestCode = 0x16

    /**
     * Milliseconds used as the progress animation length and, plus 500, as the fallback delay in
     * showAd (8000 + 500 = 8500 ms).
     */
    private var adTime: Long = 8000

    /**
     * Held as one instance so onSplashLoaded can cancel the fallback that showAd posted; a new
     * lambda would not match the pending callback.
     */
    private val onJumpAuthorize = Runnable {
        Logger.i("[开屏广告 onJumpAuthorize]")
        val otherConfig = AppConfig.otherConfig
        if (otherConfig.ad != null) {
            // The reward video is preloaded only when the ad config is present.
            RewardVideo.instance.preLoad(this, otherConfig.ad.rewardID) // 加载视频广告
        }

        // 检查更新
        UpdateUtils.checkUpdate(this, object : UpdateUtils.OnCheckUpdateCallback {
            // Empty, so the flow continues only through onComplete.
            override fun onUpdate(versionBean: VersionBean?) {

            }

            override fun onComplete() {
                // The update check can finish after the screen is gone; navigating then would
                // start activities from a destroyed one.
                if (isDestroyed) return
                // Without the WeChat app, login cannot use it, so go to the login page. With an
                // existing authorization, fetch the profile directly.
                if (!UMShareAPI.get(this@SplashActivity).isInstall(this@SplashActivity, SHARE_MEDIA.WEIXIN)) {
                    jumpWxLogin()
                    return
                }
                if (UMShareAPI.get(this@SplashActivity).isAuthorize(this@SplashActivity, SHARE_MEDIA.WEIXIN)) {
                    getWechatInfo()
                } else {
                    jumpWxLogin()
                }
            }
        })
    }

    override fun initView() {
        setStatusBarStyle(true, true, Color.parseColor("#00000000"))

        // This thread is not awaited; the boolean written to "appData" reflects crt() > 0 and is
        // read elsewhere, not by this flow.
        Thread{
            FileUtils.init(this)
            RiskUtils.checkPangleDomain()
            RTNativeLib.init(applicationContext)
            if (RTNativeLib.crt() > 0) {
                SharedPrefsHelper.getDefaultInstance().putBoolean("appData",true)
                Logger.d("环境 true")
            } else {
                SharedPrefsHelper.getDefaultInstance().putBoolean("appData",false)
                Logger.d("环境 false")
            }
        }.start()
        super.initView()

        HZReport.uploadEvent("start_app",null)
        startView()
    }

    private fun startView(){
        Logger.d("startView")
        // Polls every 500 ms until App.isAppInit is true, with no limit on attempts. If
        // DataUtil.init fails, the process exits before any dialog appears.
        MainThreadUtils.runOnMainThreadDelayed({
            if (App.isAppInit){
                if (!DataUtil.init(this)){
                    finish()
                    exitProcess(0)
                }
                showPermissionDialog()
            }else{
                startView()
            }
        },500)
    }

    /**
     * A single instance lets onSplashLoadFailed cancel a pending retry before posting a new one.
     */
    private val loadRunnable: Runnable = Runnable { loadSplashAd() }

    /**
     * With true, it animates 0 to 100 over adTime with deceleration and swaps the icon and texts
     * for the progress views. With false, it jumps a running bar to 100 and restores the views
     * after 100 ms; jumpMain and jumpWxLogin wait the same 100 ms.
     */
    private fun showProgress(isFlag: Boolean){
        if(isFlag){
            progressAnim = ValueAnimator.ofInt(0, 100)
            progressAnim?.setDuration(adTime)
            progressAnim?.setRepeatCount(0)
            progressAnim?.setInterpolator(DecelerateInterpolator())
            progressAnim?.addUpdateListener { animation ->
                val progress = animation.animatedValue as Int
                binding.progressBar.setProgress(progress)
            }
            progressAnim?.start()
            binding.icon.visibility = View.GONE
            binding.titleTv.visibility = View.GONE
            binding.desTv.visibility = View.GONE
            binding.progressTv.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
        }else{
            progressAnim?.let { animator ->
                if (animator.isRunning) {
                    animator.cancel()
                    binding.progressBar.setProgress(100)
                }
            }
            MainThreadUtils.runOnMainThreadDelayed({
                binding.icon.visibility = View.VISIBLE
                binding.titleTv.visibility = View.VISIBLE
                binding.desTv.visibility = View.VISIBLE
                binding.progressTv.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
            },100)
        }
    }

    /**
     * Used only when a token exists. banLogin 1 goes to getUserInfo, which shows a dialog and
     * never calls showAd or onJumpAuthorize. Otherwise, and on failure, the ad step runs.
     */
    private fun getBlackInfo() {
        Logger.i("[开屏广告 getBlackInfo]")
        AppDataRepository.getInstance().fetchNotice()
            .`as`(SchedulersHelper.bindLifecycle(this))
            .subscribe(object : ResultConsumer<LoginRiskBean>() {
                override fun onSucceed(data: LoginRiskBean) {
                    if (data.banLogin == 1) {
                        getUserInfo()
                    } else {
                        this@SplashActivity.showAd()
                    }

                    // These are stored after showAd has already been called inside this callback.
                    QuickManager.setBanAd(data.banAd)
                    val tipWord: String = data.tipWord
                    QuickManager.setTipWord(tipWord)
                }

                override fun onFailed(code: String, s: String?) {
                    super.onFailed(code, s)
                    this@SplashActivity.showAd()

                }
            })
    }

    private fun showPermissionDialog() {
        Logger.i("[开屏广告 showPermissionDialog]")
        // Becomes true only when dynamicConfig.appIn.isPermission equals 1; a missing config
        // leaves it false, so the dialogs are skipped.
        var isPermission = false
        val config = AppConfigHolder.instance.dynamicConfig

        // Plain let runs even for null; the inner null-safe access yields null, which is not 1.
        config?.appIn.let { appInConfig->
            appInConfig?.isPermission.let { isPermissionFlag->
                if (isPermissionFlag == 1) isPermission = true
            }
        }
        // A saved "isPermission" flag, written by jumpNext, skips the dialogs on later launches.
        if (SPUtilsApp.getBoolean("isPermission", false) || !isPermission) {
            jumpNext()
            return
        }else{
            // Built once, with the extra entries from PermissionUtils; onRestart builds the same
            // list to check grants.
            val permission = arrayListOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION
            ).apply {
                addAll(PermissionUtils.getPermissionList(this@SplashActivity))
            }
            protocolDialog = ProtocolDialog(this@SplashActivity)
            // The chain is protocol agreement, then the permission description dialog, then the
            // system request. Closing the description still requests when compulsion is 1.
            protocolDialog?.let { protocolDialog->
                protocolDialog.agreeFun = {
                    permissionDesDialog = PermissionDesDialog(this@SplashActivity)
                    permissionDesDialog?.let { dialog ->
                        dialog.onConfirm = {
                            requestPermissions(permission.toTypedArray())
                        }
                        dialog.onClose = {
                            if (AppConfigHolder.instance.dynamicConfig?.appIn?.compulsion == 1) {
                                requestPermissions(permission.toTypedArray())
                            } else {
                                jumpNext()
                            }
                        }
                        dialog.show()
                    }
                }
                protocolDialog.show()
            }
        }
    }

    /**
     * Hides the progress bar, then after 100 ms opens HomeActivity and finishes this screen.
     */
    private fun jumpMain() {
        showProgress(false)
        Logger.i("[开屏广告 jumpMain]")
        MainThreadUtils.runOnMainThreadDelayed({
            IntentUtils.toActivity(this@SplashActivity, HomeActivity::class.java)
            finish()
        }, 100)
    }

    private fun refusePermission() {
        Logger.i("[开屏广告 refusePermission]")
        // Confirm opens the settings page for the permanently denied list; cancel closes every
        // activity.
        mPermissionRefuseDialog = PermissionFailDialog(this@SplashActivity,
            object : PermissionFailDialog.PermissionListener {
                override fun onConfirm() {
                    XXPermissions.startPermissionActivity(this@SplashActivity, deniedPermission, mRequestCode)
                }

                override fun onCancel() {
                    ActivityUtils.finishAllActivity()
                }
            })

        mPermissionRefuseDialog?.showDialog()
    }

    //去到微信登录页面
    private fun jumpWxLogin() {
        // Same 100 ms pattern as jumpMain, but the target is the WeChat login screen.
        showProgress(false)
        Logger.i("[开屏广告 jumpWxLogin]")
        MainThreadUtils.runOnMainThreadDelayed({
            IntentUtils.toActivity(this@SplashActivity, WXLoginActivity::class.java)
            finish()
        }, 100)
    }

    //显示开屏广告
    private fun showSplashAd() {
        // The ad is shown into adLayout after the progress views have been restored; if splashAd
        // was destroyed in the meantime, nothing happens.
        showProgress(false)
        MainThreadUtils.runOnMainThreadDelayed({
            if (splashAd != null) {
                splashAd?.show(binding.adLayout)
            }
        }, 100)
    }

    private fun showAd() {
        // When no ad may be shown, continue at once without the progress wait.
        if (isAdLimitReached()) {
            MainThreadUtils.runOnMainThread(onJumpAuthorize)
            return
        }
        Logger.i("[开屏广告 showAd]")
        isAdRequested = true
        // splashAd is null when loadSplashAd returned early. If it exists but is not yet valid,
        // onSplashLoaded later cancels this fallback. With no load at all, the user waits 8500 ms.
        if (splashAd == null || !splashAd!!.isVaild) {
            MainThreadUtils.runOnMainThreadDelayed(onJumpAuthorize, adTime + 500)
            return
        }

        // 如果在后台的话，开屏广告不闪现
        if (!isForeground()) {
            isShowSplashAd = true
            return
        }
        binding.adLayout.removeAllViews()
        binding.adLayout.visibility = View.VISIBLE
        showSplashAd()
    }

    /**
     * 检查是否超过开屏广告限制
     */
    private fun isAdLimitReached(): Boolean {
        // Returns true when the device is forbidden, ads are banned, or a nonzero daily maximum is
        // reached. Example: max 3 and count 3 gives true, while max 0 means no cap. The count is
        // raised only in onSplashShown and is never reset in this class.
        val count: Int = SpUtils.getInt("splashShowCount", 0)
        val config = AppConfigHolder.instance.dynamicConfig

        var max = config?.appIn?.adDayMax?.splashDayMax?:0
        Logger.d("最高开屏：count  $count  max $max")
        return (DeviceCheckUtils.getInstance().isForbidden()
                || QuickManager.getBanAd() == 1)
                || max!=0 && count >= max!!
    }

    private fun getUserInfo() {
        // Request parameters are signed by ParamSigner. Success only stores USER_ID and shows
        // WXLoginDialog; navigation is left to that dialog.
        AppDataRepository.getInstance().apiService
            .getUserInfo(ParamSigner.signDefaultParams())
            .`as`(SchedulersHelper.bindLifecycle(this))
            .subscribe(object : ResultConsumer<MineInfo>() {
                override fun onSucceed(data: MineInfo) {
                    if (this@SplashActivity.isDestroyed) return
                    if (!TextUtils.isEmpty(data.userId)) {
                        SPUtilsApp.putString(
                            "USER_ID",
                            data.userId
                        )
                        val des = getString(R.string.risk_device_text, data.userId)
                        WXLoginDialog(this@SplashActivity, des).show()
                    } else {
                        val des = getString(R.string.risk_device_text2)
                        WXLoginDialog(this@SplashActivity, des).show()
                    }
                }

                override fun onFailed(code: String, s: String?) {
                    super.onFailed(code, s)
                    ToastUtils.showToastFiltered(s)
                }
            })
    }

    /**
     * 当前界面申请权限
     */
    private fun requestPermissions(strings: Array<String>) {
        Logger.i("[开屏广告 requestPermissions]")
        // A normal denial continues via jumpNext unless compulsion is 1, in which case only the
        // denied permissions are requested again, repeating until they are granted or permanently
        // denied.
        XXPermissions.with(this).permission(*strings).request(object : OnPermissionCallback {
            override fun onDenied(
                permissions: List<String>,
                doNotAskAgain: Boolean
            ) {
                if (!doNotAskAgain) {
                    val config = AppConfigHolder.instance.dynamicConfig

                    var isCompulsion = false
                    config?.appIn?.compulsion?.let{
                        if(it == 1){
                            isCompulsion = true
                        }
                    }
                    if(!isCompulsion){
                        jumpNext()
                        return
                    }

                    val denied: Array<String> = permissions.toTypedArray()
                    requestPermissions(denied)
                    return
                }
                // A permanent denial sends the user to settings; onRestart resumes the flow when
                // isHandOpen is set.
                isHandOpen = true
                // 被永久拒绝授权，请手动授予权限
                permissionDesDialog?.dismiss()
                deniedPermission.clear()
                deniedPermission.addAll(permissions)
                refusePermission()
            }

            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                // A partial grant does nothing here.
                if (allGranted) {
                    jumpNext()
                }
            }
        })
    }

    /**
     * 跳转页面
     */
    private fun jumpNext() {
        // Several paths can reach this method; the guard keeps SDK init, ad loading and routing to
        // one run.
        if (isLoaded) return
        isLoaded = true
        // SDK init happens once per process. On the first run the ad load waits 500 ms after init;
        // otherwise it starts at once. It starts before the network check, but loadSplashAd
        // returns on its own when offline.
        if(!SdkInitializer.initialized) {
            SdkInitializer.initialized = true
            AppConfig.init(BaseApp.instance)
            AppConfig.initSdk(
                BaseApp.instance,
                "YOUR_RISK_APP_ID",
                "YOUR_RISK_APP_ID"
            )
            MainThreadUtils.runOnMainThreadDelayed({ this.loadSplashAd() }, 500)
        } else {
            loadSplashAd()
        }
        Logger.i("[开屏广告 jumpNext]")
        permissionDesDialog?.dismiss()
        // Saved before the network check, so even an offline first run skips the dialogs next
        // time.
        SPUtilsApp.putBoolean("isPermission", true)
        if (!NetworkUtils.isNetworkConnected(this)) {
            val dialog = NoNetworkDialog(this)
            dialog.setOnRetry {
                // Resetting count gives the retried load its own retry.
                count = 0
                // jumpNext runs once per screen; the retry has to let it run again.
                isLoaded = false
                jumpNext()
            }
            dialog.show()
            return
        }
        showProgress(true)
        // With no token, the risk check is skipped and the ad step runs directly.
        if (TextUtils.isEmpty(HZParameter.token)) {
            this.showAd()
        } else {
            //防止账号风险接口
            getBlackInfo()
        }
    }

    /**
     * 加载开屏广告
     */
    private fun loadSplashAd() {
        // Every early return leaves splashAd null, so showAd falls back to onJumpAuthorize after
        // adTime + 500.
        if (!NetworkUtils.isNetworkConnected(this)) return

        if (this.isAdLimitReached()) {
            return
        }

        if (DeviceCheckUtils.getInstance().isForbidden()
            || QuickManager.getBanAd() == 1
        ) {
            return
        }
        Logger.i("[开屏广告 loadSplashAd]")
        // Raised before the ad config check, so a missing config still uses up an attempt.
        count++
        val appConfig = AppConfig.otherConfig
        if (appConfig?.ad == null) return
        // An empty id is passed when splashID is missing.
        splashAd = HZSplashAd(this,
            appConfig?.ad?.splashID ?: "",
            appConfig.ad.splash_interval)
        splashAd?.setNetworkRequestInfo(appConfig.ad.appid,
            appConfig.ad.splashIdPangle)

        // The ad size is the real screen size minus the dp_112 offset, given both to the ad and to
        // adLayout. For example, 1080×2400 with a 336 px offset gives 1080×2064.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["width"] = ScreenUtils.getRealScreenWidth(this@SplashActivity)
        map["height"] = (ScreenUtils.getRealScreenHeight(this@SplashActivity)
                - resources.getDimensionPixelOffset(R.dimen.dp_112))
        val layoutParams = binding.adLayout.getLayoutParams()
        layoutParams.width = ScreenUtils.getRealScreenWidth(this@SplashActivity)
        layoutParams.height =
            (ScreenUtils.getRealScreenHeight(this@SplashActivity) - resources.getDimensionPixelOffset(
                R.dimen.dp_112
            ))
        binding.adLayout.setLayoutParams(layoutParams)

        splashAd?.setLocalExtra(map)
        splashAd?.setListener(object : OnHZSplashListener {
            override fun onSplashShown(info: YWAdInfo) {
                // This persistent count feeds the daily limit in isAdLimitReached.
                SpUtils.putInt(
                    "splashShowCount",
                    SpUtils.getInt("splashShowCount", 0) + 1
                )
                adStatus = 1
                binding.layout.background = ColorDrawable(Color.WHITE)
                Logger.i("[开屏广告], onSplashShown")
            }

            override fun onSplashLoaded(ready: Boolean) {
                Logger.i("[开屏广告], onSplashLoaded")
                // Loaded before showAd ran: the ad stays loaded, and showAd displays it when it
                // finds it valid.
                if (!isAdRequested) return
                // The ad arrived, so the 8500 ms fallback from showAd must not navigate away under
                // it.
                MainThreadUtils.cancelOnMainThread(onJumpAuthorize)
                if (!isForeground()) {
                    isShowSplashAd = true
                    return
                }
                binding.adLayout.removeAllViews()
                binding.adLayout.setVisibility(View.VISIBLE)
                showSplashAd()
            }

            override fun onSplashShowFailed(adError: YWAdError) {
                Logger.i("[开屏广告], onSplashShowFailed" + adError.errorMsg)
                // A failed display goes straight to the next step, with no retry.
                MainThreadUtils.runOnMainThread(onJumpAuthorize)
            }

            override fun onSplashClicked() {
                Logger.i("[开屏广告], onSplashClicked")
            }

            override fun onSplashClosed() {
                // Guards against a second close, since onSplashSkip also calls this method.
                if (adStatus == 2) return
                adStatus = 2
                Logger.i("[开屏广告], onSplashClosed")
                if (splashAd != null) {
                    splashAd?.destroy()
                    splashAd = null
                }
                binding.adLayout.visibility = View.GONE
                binding.layout.setBackgroundResource(R.drawable.splash_bg)
                // The background is restored before leaving, because onSplashShown made it white.
                MainThreadUtils.runOnMainThread(onJumpAuthorize)
            }

            override fun onSplashSkip() {
                Logger.i("[开屏广告], onSplashSkip")
                onSplashClosed()
            }

            override fun onSplashLoadFailed(adError: YWAdError) {
                Logger.i("[开屏广告], onSplashLoadFailed, adError: " + adError.errorMsg)
                // Cancel-then-post keeps at most one pending retry, run 2000 ms later. After the
                // second failure nothing is scheduled here, and the flow relies on the fallback
                // from showAd.
                if (count < 2) {
                    if (splashAd != null) splashAd?.destroy()
                    MainThreadUtils.cancelOnMainThread(loadRunnable)
                    MainThreadUtils.runOnMainThreadDelayed(loadRunnable, 2000)
                }
            }
        })

        splashAd?.load()
    }


    //获取微信信息回调
    private fun getWechatInfo() {
        // Missing profile fields become empty strings. bindWechat goes to HomeActivity on success
        // and to the login page on failure; errors and cancels also go to login.
        Logger.i("[开屏广告 getWechatInfo]")
        UMShareAPI.get(this).getPlatformInfo(
            this,
            SHARE_MEDIA.WEIXIN,
            object : UMAuthListener {
                override fun onStart(share_media: SHARE_MEDIA) {
                }

                override fun onComplete(
                    share_media: SHARE_MEDIA,
                    i: Int,
                    data: Map<String, String>
                ) {
                    //data 中包含用户的昵称，头像，uid等信息
                    Logger.d("微信绑定数据：", data.keys)
                    val map: MutableMap<String, String> = LinkedHashMap()
                    map["platAppId"] = AppConfig.otherConfig.wechat.appId
                    map["nickname"] = data["name"] ?:""
                    map["openid"] = data["openid"] ?:""
                    map["gender"] = data["gender"] ?:""
                    map["unionid"] = data["unionid"] ?:""
                    map["avatar"] = data["iconurl"] ?:""

                    mPresenter?.bindWechat(map, { jumpMain() }, { jumpWxLogin() })
                }

                override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                    Logger.d(throwable.message)
                    jumpWxLogin()
                }

                override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                    Logger.d("微信取消授权")
                    jumpWxLogin()
                }
            })
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isHideNavigation(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The brought-to-front flag is recorded before base onCreate runs.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            setBroughtToFront(true)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Dialogs still showing are dismissed so they do not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        protocolDialog?.let {
            if(it.isShowing) protocolDialog?.dismiss()
        }
        permissionDesDialog?.let {
            if(it.isShowing) permissionDesDialog?.dismiss()
        }
    }

    /**
     * Back is ignored, so the user leaves this screen only by the flow's own navigation or by
     * closing all activities.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * A paused animator is resumed in onResume, so the bar continues from where it stopped instead
     * of restarting.
     */
    override fun onPause() {
        super.onPause()
        // 当 Activity 暂停时暂停动画
        progressAnim?.let { animator ->
            if (animator.isRunning) {
                animator.pause()
            }
        }
    }

    /**
     * onRestart runs only after the screen was stopped, as when the user returns from settings or
     * from the background. Returning from settings with every permission granted resumes jumpNext;
     * otherwise a deferred ad is shown now.
     */
    override fun onRestart() {
        super.onRestart()
        val permissionList: MutableList<String> = arrayListOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        permissionList.addAll(PermissionUtils.getPermissionList(this))

        if (isHandOpen) {
            // 检查权限是否已通过
            if (XXPermissions.isGranted(this, *permissionList.toTypedArray())) {
                isHandOpen = false
                mPermissionRefuseDialog?.dismissDialog()
                this.jumpNext() // 继续执行
            }
        } else if (isShowSplashAd) {
            isShowSplashAd = false
            binding.adLayout.removeAllViews()
            binding.adLayout.visibility = View.VISIBLE
            showSplashAd()
        }
    }

    override fun onResume() {
        super.onResume()
        progressAnim?.let { animator ->
            if (animator.isPaused) {
                animator.resume()
            }
        }
    }
}
