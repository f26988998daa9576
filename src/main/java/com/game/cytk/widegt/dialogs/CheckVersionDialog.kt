/*
 * Shows an app-update prompt built from a VersionBean, then handles the download and install of
 * the new APK. The constructor calls init, which binds the views, applies an optional
 * ChickVersionDialogStyle, fills in the text and picks the force or optional button layout. A
 * download or force-update click requests storage permissions, then downloads with FileDownloader
 * while a progress bar tracks it. On completion the install starts, with a prompt for
 * install-packages permission if needed. Each step reports to UpdateUtils.requestReport with a
 * numeric code: 1 on setup, 2 on update click, 3 on dismiss, 4 to 6 from the download callbacks.
 */
package com.game.cytk.widegt.dialogs

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.dallanor.common.utils.DateUtils
import com.dallanor.common.utils.SdCardUtils
import com.dallanor.common.widegt.ToastUtils
import com.game.cytk.R
import com.game.cytk.net.bean.VersionBean
import com.game.app.utils.PermissionUtils
import com.game.app.utils.ResUtils
import com.game.app.utils.UpdateUtils
import com.game.cytk.widegt.IVersionView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadLargeFileListener
import com.liulishuo.filedownloader.FileDownloader
import com.velraria.core.utils.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The dialog cannot be cancelled by back press or outside touch, so it only closes through the
 * negative button's delayed reportDismissed. A download or force-update click does not close it.
 */
class CheckVersionDialog(
    activity: AppCompatActivity,
    private var style: ChickVersionDialogStyle?,
    infoBean: VersionBean,
    listener: UpdateAppDialog.OnCustomDialogListener?
) : BaseDialog(activity), IVersionView {

    override fun getDialogType(): BaseDialog.DialogType = BaseDialog.DialogType.MID

    /**
     * These view fields start null and are filled by initView; the style and data methods
     * dereference most of them with !!, so initView must run first.
     */
    private var progressContainer: FrameLayout? = null
    private var versionBean: VersionBean? = null
    private var downloading = false
    private var contentText: TextView? = null
    private var forceUpdate = false
    private var leftGrayText: TextView? = null
    private var titleImage: ImageView? = null
    private var rightRedText: TextView? = null
    private var forceUpdateText: TextView? = null

    private var progressBar: ProgressBar? = null
    private var downloadProgressText: TextView? = null
    private var operateLayout: RelativeLayout? = null
    private var downloadFinishText: TextView? = null
    /**
     * Set only when a download completes; it switches the download-finish button from
     * re-requesting permission to installing this file.
     */
    private var downloadedApkPath: String? = null

    companion object {
        /**
         * Read once when the companion is first used, then shown as the toast when storage
         * permission is denied.
         */
        val TIPS: String = ResUtils.string(R.string.hzwz_tips_app_update_permission)

        /**
         * Returns an empty string when SdCardUtils reports no storage path. Otherwise it joins the
         * storage root and fileDir, so a root of "/sdcard" and "video/upgrade/com.x/" give
         * "/sdcard/video/upgrade/com.x".
         */
        fun getApkDownPath(fileDir: String?): String {
            val storagePath: String? = SdCardUtils.getSdCardPath()
            return if (TextUtils.isEmpty(storagePath)) {
                ""
            } else File(storagePath, fileDir).absolutePath
        }
    }

    override fun hasInterval(): Boolean {
        return false
    }

    /**
     * This block sits below the field declarations on purpose. Kotlin runs property initializers
     * and init blocks in source order, so moving it higher would let the "= null" initializers
     * wipe out the views and bean that init assigns.
     */
    init {
        init(infoBean, listener);
    }

    override fun versionChick(bean: VersionBean) {
    }

    override fun reportSuccess(msg: String) {
    }

    /**
     * Every field is optional: 0 or null means unset. For backgrounds the direct colour wins over
     * the resource id, which wins over the drawable. For text colours the direct colour wins over
     * the resource id, which is resolved through ResUtils.color. If both a background colour and
     * drawable are set, only the colour is applied.
     */
    class ChickVersionDialogStyle {

        var progressTextColorResId = 0
        var progressTextColor = 0
        var nagativeTextColorResId = 0
        var nagativeTextColor = 0

        var nagativeBgColor = 0
        var nagativeBgColorResId = 0
        var nagativeBgDrawable: Drawable? = null

        var positiveBgColor = 0
        var positiveBgColorResId = 0
        var positiveBgDrawable: Drawable? = null

        var positiveTextColor = 0
        var positiveTextColorResId = 0

        var titleTextColorResId = 0

        var titleTextColor = 0
        var titleBgClolr = 0
        var titleBgColorResId = 0
        var titleBgDrawable: Drawable? = null

        var downloadedTextColor = 0
        var downloadedTextColorResId = 0

        var downloadedBgColor = 0

        var progressDrawable: Drawable? = null

        var downloadedBgColorResId = 0
        var downloadedBgDrawable: Drawable? = null

    }

    override fun getLayoutId(): Int = R.layout.dialog_app_update

    override fun isCloseEnabled(): Boolean = false

    override fun isBannerEnabled(): Boolean = false

    /**
     * Order matters. versionBean is stored before initData reads it, and initView runs before the
     * style and data steps that use its views. initListener runs last, so clicks are wired only
     * after the bean and views are ready.
     */
    fun init(infoBean: VersionBean, listener: UpdateAppDialog.OnCustomDialogListener?) {
        versionBean = infoBean;
        setDialogListener(listener)
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
        initTitle();
        initNagative();
        initPositive();
        initProgress();
        initDownloaded();
        initData();
        initListener();
    }

    private fun initListener() {
        leftGrayText?.setOnClickListener { onNegativeClick(it) }
        rightRedText?.setOnClickListener { onPositiveClick(it) }
        forceUpdateText?.setOnClickListener { onForceUpdateClick(it) }
        downloadFinishText?.setOnClickListener { onDownloadFinishClick(it) }
    }

    private fun onNegativeClick(view: View) {
        // The dismissal and its report run after a 200 ms delay on the main thread rather than
        // inside the click.
        Handler(Looper.getMainLooper()).postDelayed({ reportDismissed() }, 200)
    }

    /**
     * Reports code 2 before asking for permissions, so the report is sent even if permission is
     * later denied.
     */
    private fun onPositiveClick(view: View) {
        UpdateUtils.requestReport(
            mActivity.get()!! as AppCompatActivity,
            versionBean!!.versionId,
            versionBean!!.versionCode,
            2
        )
        checkPermission();
    }

    /**
     * Same handling as the positive button; this button is the only update action visible when the
     * update is forced.
     */
    private fun onForceUpdateClick(view: View) {
        UpdateUtils.requestReport(
            mActivity.get()!! as AppCompatActivity,
            versionBean!!.versionId,
            versionBean!!.versionCode,
            2
        )
        checkPermission();
    }

    /**
     * After a finished download this installs the saved file. Without one it starts the permission
     * and download flow again.
     */
    private fun onDownloadFinishClick(view: View) {
        val path = downloadedApkPath
        if (path != null) {
            install(path)
        } else {
            checkPermission();
        }
    }

    private fun initData() {
        if (contentText != null) {
            // versionBean was set in init, so desc is always read from the bean passed to the
            // constructor.
            contentText!!.text = versionBean!!.desc
        }
        // Only the value 1 counts as forced. Forced mode shows the single force button and hides
        // operateLayout; any other value keeps operateLayout and hides the force button.
        if (versionBean != null && versionBean!!.isForceUpdate == 1) {
            forceUpdate = true
            if (forceUpdateText != null) {
                forceUpdateText!!.visibility = View.VISIBLE
            }
            operateLayout?.visibility = View.GONE
        } else {
            forceUpdate = false
            if (leftGrayText != null) {
                leftGrayText!!.text = "暂不升级"
            }
            if (forceUpdateText != null) {
                forceUpdateText!!.visibility = View.GONE
            }
            operateLayout?.visibility = View.VISIBLE
        }
        // Sent once per dialog construction with code 1, after the layout mode is chosen.
        UpdateUtils.requestReport(
            mActivity.get()!! as AppCompatActivity,
            versionBean!!.versionId,
            versionBean!!.versionCode,
            1
        )
    }

    private fun initView() {
        titleImage = findViewById<ImageView>(R.id.tv_title)
        contentText = findViewById<TextView>(R.id.tv_update_content)
        leftGrayText = findViewById<TextView>(R.id.tv_left_gray)
        forceUpdateText = findViewById<TextView>(R.id.tv_force_update)
        rightRedText = findViewById<TextView>(R.id.tv_right_red)

        progressContainer = findViewById<FrameLayout>(R.id.fl_progressbar)
        progressBar = findViewById<ProgressBar>(R.id.pb_progressbar)
        downloadProgressText = findViewById<TextView>(R.id.tv_download_progress)
        operateLayout = findViewById<RelativeLayout>(R.id.rl_operate)
        downloadFinishText = findViewById<TextView>(R.id.tv_download_finish)
    }

    /**
     * Does nothing without a style; otherwise it applies the download-finish button's background
     * and text colour by the precedence described on ChickVersionDialogStyle.
     */
    private fun initDownloaded() {
        if (style == null) {
            return
        }
        if (style!!.downloadedBgColor != 0) {
            downloadFinishText!!.setBackgroundColor(style!!.downloadedBgColor)
        } else if (style!!.downloadedBgColorResId != 0) {
            downloadFinishText!!.setBackgroundResource(style!!.downloadedBgColorResId)
        } else if (style!!.downloadedBgDrawable != null) {
            downloadFinishText!!.background = style!!.downloadedBgDrawable
        }
        if (style!!.downloadedTextColor != 0) {
            downloadFinishText!!.setTextColor(style!!.downloadedTextColor)
        } else if (style!!.downloadedTextColorResId != 0) {
            downloadFinishText!!.setTextColor(ResUtils.color(style!!.downloadedTextColorResId))
        }
    }

    /**
     * Only the title image background is styled here.
     */
    private fun initTitle() {
        if (style == null) {
            return
        }
        if (style!!.titleBgClolr != 0) {
            titleImage!!.setBackgroundColor(style!!.titleBgClolr)
        } else if (style!!.titleBgColorResId != 0) {
            titleImage!!.setBackgroundResource(style!!.titleBgColorResId)
        } else if (style!!.titleBgDrawable != null) {
            titleImage!!.background = style!!.titleBgDrawable
        }
    }

    private fun initNagative() {
        if (style == null) {
            return
        }
        if (style!!.nagativeBgColor != 0) {
            leftGrayText!!.setBackgroundColor(style!!.nagativeBgColor)
        } else if (style!!.nagativeBgColorResId != 0) {
            leftGrayText!!.setBackgroundResource(style!!.nagativeBgColorResId)
        } else if (style!!.nagativeBgDrawable != null) {
            leftGrayText!!.background = style!!.nagativeBgDrawable
        }
        if (style!!.nagativeTextColor != 0) {
            leftGrayText!!.setTextColor(style!!.nagativeTextColor)
        } else if (style!!.nagativeTextColorResId != 0) {
            leftGrayText!!.setTextColor(ResUtils.color(style!!.nagativeTextColorResId))
        }
    }

    private fun initPositive() {
        if (style == null) {
            return
        }
        if (style!!.positiveBgColor != 0) {
            rightRedText!!.setBackgroundColor(style!!.positiveBgColor)
        } else if (style!!.positiveBgColorResId != 0) {
            rightRedText!!.setBackgroundResource(style!!.positiveBgColorResId)
        } else if (style!!.positiveBgDrawable != null) {
            rightRedText!!.background = style!!.positiveBgDrawable
        }
        if (style!!.positiveTextColor != 0) {
            rightRedText!!.setTextColor(style!!.positiveTextColor)
        } else if (style!!.positiveTextColorResId != 0) {
            rightRedText!!.setTextColor(ResUtils.color(style!!.positiveTextColorResId))
        }
    }

    /**
     * A custom progress drawable replaces the bar's drawable whenever it is non-null, independent
     * of the text colour settings.
     */
    private fun initProgress() {
        if (style == null) {
            return
        }
        if (style!!.progressDrawable != null) {
            progressBar!!.progressDrawable = style!!.progressDrawable
        }
        if (style!!.progressTextColor != 0) {
            downloadProgressText!!.setTextColor(style!!.progressTextColor)
        } else if (style!!.progressTextColorResId != 0) {
            downloadProgressText!!.setTextColor(ResUtils.color(style!!.progressTextColorResId))
        }
    }

    private fun checkPermission() {
        // The request is only made when the held activity is a FragmentActivity. Otherwise the
        // click has no effect beyond the report already sent.
        if (mActivity.get() is FragmentActivity) {
            XXPermissions.with(mActivity.get()!! as Context)
                .permission(*PermissionUtils.getPermissions(mActivity.get()))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        // The button row is swapped for the progress bar only if the dialog is
                        // still showing, but the download starts either way.
                        if (isShowing()) {
                            operateLayout!!.visibility = View.GONE
                            progressContainer!!.visibility = View.VISIBLE
                        }
                        downloadApk()
                    }

                    // Denial only shows TIPS. The buttons stay visible, so the user can tap again
                    // to re-request.
                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                        ToastUtils.showToast(TIPS, 1)
                    }
                })
        }
    }

    /**
     * Dismisses first and then reads mActivity, so the activity reference must still be alive when
     * the delayed callback fires.
     */
    private fun reportDismissed() {
        dismissDialog()
        UpdateUtils.requestReport(
            mActivity.get()!! as AppCompatActivity,
            versionBean!!.versionId,
            versionBean!!.versionCode,
            3
        )
    }

    // Installs directly when unknown sources are allowed, otherwise asks for the install permission first
    private fun install(downLoadApkPath: String?) {
        val packageManager: PackageManager =
            (mActivity.get()!! as AppCompatActivity).packageManager
        // When the check passes, installApp runs at once. When it fails, it runs only from the
        // grant callback, so a denial leaves the downloaded file in place for a later retry
        // through the download-finish button.
        if (!packageManager.canRequestPackageInstalls()) {
            XXPermissions.with(mActivity.get()!! as Context)
                .permission("android.permission.REQUEST_INSTALL_PACKAGES")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        installApp(downLoadApkPath)
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                        ToastUtils.showToast(
                            ResUtils.string(R.string.hzwz_tips_install_permission_failed),
                            1
                        )
                    }
                })
        } else {
            installApp(downLoadApkPath)
        }
    }

    /**
     * saveAppVersionInfo runs only if installApk returns normally. Any throwable from either call
     * is caught and ignored, with no report or toast.
     */
    fun installApp(downLoadApkPath: String?) {
        try {
            AppUtils.installApk(
                File(
                    downLoadApkPath
                ), mActivity.get()
            )
            UpdateUtils.saveAppVersionInfo(versionBean)
        } catch (throwable: Throwable) {
        }
    }

    private fun downloadApk() {
        // The folder is per package under the storage root.
        val targetPath: String =
            CheckVersionDialog.getApkDownPath("video/upgrade/" + versionBean!!.packageName + "/")
        // The name is the package name, then the version name with no separator, then "_" and the
        // current time from DateUtils.formatNow. For example, "com.x" and "1.2" give "com.x1.2_"
        // followed by the time text.
        val fileName =
            versionBean!!.packageName + versionBean!!.versionName + "_" + DateUtils.formatNow()
        val downLoadApkPath = File(targetPath, fileName + ".apk").absolutePath
        // Resets the bar and label before the task starts, so a repeated download does not show
        // the previous percentage.
        progressBar!!.progress = 0
        downloadProgressText!!.text = "0%"
        FileDownloader.getImpl().create(versionBean!!.appDownUrl)
            .setPath(downLoadApkPath)
            .setListener(object : FileDownloadLargeFileListener() {
                override fun pending(
                    task: BaseDownloadTask,
                    soFar: Long,
                    total: Long
                ) {
                    // Code 4 is reported when the task enters pending.
                    UpdateUtils.requestReport(
                        mActivity.get()!! as AppCompatActivity,
                        versionBean!!.versionId,
                        versionBean!!.versionCode,
                        4
                    )
                }

                override fun progress(task: BaseDownloadTask, soFar: Long, total: Long) {
                    if (isShowing()) {
                        downloading = true
                        // Converts bytes to a whole percentage: 512 of 2048 bytes gives 0.25 ×
                        // 100, which rounds to 25 and shows as "25%". Updates are skipped while
                        // the dialog is hidden.
                        val progress = Math.round(soFar * 1.0f / total * 100)
                        progressBar!!.progress = progress
                        progressBar!!.max = 100
                        downloadProgressText!!.text = "$progress%"
                    }
                }

                // Unlike progress, this callback does not check isShowing. It records the path,
                // shows only the download-finish button, starts installation and then reports code
                // 5.
                override fun completed(task: BaseDownloadTask) {
                    downloading = false
                    downloadedApkPath = downLoadApkPath
                    downloadFinishText!!.visibility = View.VISIBLE
                    operateLayout!!.visibility = View.GONE
                    forceUpdateText!!.visibility = View.GONE
                    progressContainer!!.visibility = View.GONE
                    install(downLoadApkPath)
                    UpdateUtils.requestReport(
                        mActivity.get()!! as AppCompatActivity,
                        versionBean!!.versionId,
                        versionBean!!.versionCode,
                        5
                    )
                }

                override fun paused(
                    task: BaseDownloadTask,
                    soFar: Long,
                    total: Long
                ) {
                }

                // The stack trace is printed and code 6 is reported. The progress container stays
                // visible, and no button is restored by this callback.
                override fun error(task: BaseDownloadTask, e: Throwable) {
                    e.printStackTrace()
                    UpdateUtils.requestReport(
                        mActivity.get()!! as AppCompatActivity,
                        versionBean!!.versionId,
                        versionBean!!.versionCode,
                        6
                    )
                }

                override fun warn(task: BaseDownloadTask) {
                }
            }).start()
    }

    /**
     * Copies an asset to path in 1024-byte chunks, until read returns -1 at end of stream. Returns
     * true only if every step finishes without an IOException. The FileOutputStream truncates any
     * existing file at path before writing.
     */
    fun copyApkFromAssets(context: Context, fileName: String?, path: String?): Boolean {
        var copyIsFinish = false
        try {
            val `is` = context.assets.open(fileName!!)
            val file = File(path)
            file.createNewFile()
            val fos = FileOutputStream(file)
            val temp = ByteArray(1024)
            var i = 0
            while (`is`.read(temp).also { i = it } > 0) {
                fos.write(temp, 0, i)
            }
            fos.close()
            `is`.close()
            copyIsFinish = true
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return copyIsFinish
    }

}
