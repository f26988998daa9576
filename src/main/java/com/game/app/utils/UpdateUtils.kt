/*
 * Checks the server for a newer app version, shows an update dialog when one is flagged, and keeps
 * the last version record as JSON in shared preferences. checkUpdate fetches a VersionBean through
 * a lifecycle-bound subscription; when isUpdate is 1 it calls onUpdate first, then shows
 * CheckVersionDialog and calls onComplete when the dialog is dismissed. In the other cases, and on
 * error, it calls onComplete right away. saveAppVersionInfo writes or removes the "appVersionInfo"
 * entry that getSaveAppVersion reads back, and checkAppUpdateSuccess sends a report through
 * requestReport using that saved record.
 */
package com.game.app.utils

import com.game.cytk.utils.SPUtilsApp

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.dallanor.common.rx.SchedulersHelper
import com.dallanor.common.utils.JsonUtils
import com.game.cytk.api.AppDataRepository
import com.game.cytk.net.bean.VersionBean
import com.game.cytk.widegt.dialogs.CheckVersionDialog
import com.game.cytk.widegt.dialogs.UpdateAppDialog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

object UpdateUtils {
    private var reportCount = 0

    @JvmStatic
    fun requestReport(activity: AppCompatActivity, appVersionId: Int, appVersionCode: Int, opt: Int) {
        reportCount = 0
        updateReport(activity, appVersionId, appVersionCode, opt)
    }

    private fun updateReport(
        activity: AppCompatActivity,
        appVersionId: Int,
        appVersionCode: Int,
        opt: Int
    ) {
    }

    fun checkAppUpdateSuccess(activity: AppCompatActivity) {
        // With no saved record this returns without reporting; otherwise the stored versionId and
        // versionCode are reported with opt 7.
        val appVersion: VersionBean = getSaveAppVersion() ?: return
        requestReport(activity, appVersion.versionId, appVersion.versionCode, 7)
    }

    fun checkUpdate(
        activity: AppCompatActivity,
        callback: OnCheckUpdateCallback?
    ) {
        AppDataRepository.getInstance().fetchVersion(
        )
            .`as`(SchedulersHelper.bindLifecycle(activity))
            .subscribe(object : Observer<VersionBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(versionBean: VersionBean) {
                    // Only a value of exactly 1 counts as an update; any other value, for example
                    // 0, goes to the else branch and completes at once.
                    if (1 == versionBean.isUpdate) {
                        callback?.onUpdate(versionBean)
                        // onUpdate has already fired by this point; if the activity is destroyed
                        // the dialog is skipped and this path never calls onComplete.
                        if (activity.isDestroyed) {
                            return
                        }
                        val fullDialog = CheckVersionDialog(
                            activity,
                            null,
                            versionBean,
                            object : UpdateAppDialog.OnCustomDialogListener {
                                override fun onShow() {
                                }

                                override fun onBack() {
                                }

                                override fun onResume() {
                                }

                                // On the update path, completion waits until the user closes the
                                // dialog.
                                override fun onDismiss() {
                                    callback?.onComplete()
                                }
                            })
                        fullDialog.showDialog()
                    } else {
                        callback?.onComplete()
                    }
                }

                // A failed fetch is handled like "no update", so the caller's flow still continues
                // through onComplete.
                override fun onError(e: Throwable) {
                    callback?.onComplete()
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Shows the dialog for a VersionBean the caller already holds, without fetching; unlike
     * checkUpdate it neither calls onUpdate nor checks whether the activity is destroyed.
     */
    fun showCheckVersionDialog(
        activity: AppCompatActivity,
        versionBean: VersionBean,
        callback: OnCheckUpdateCallback?
    ) {
        val fullDialog = CheckVersionDialog(activity, null, versionBean, object : UpdateAppDialog.OnCustomDialogListener {
            override fun onShow() {
            }

            override fun onBack() {
            }

            override fun onResume() {
            }

            override fun onDismiss() {
                callback?.onComplete()
            }
        })
        fullDialog.showDialog()
    }

    fun getSaveAppVersion(): VersionBean? {
        // A missing key falls back to the empty default, so the check below returns null instead
        // of parsing.
        val versionInfo = SPUtilsApp.getString("appVersionInfo", "")
        if (!TextUtils.isEmpty(versionInfo)) {
            return JsonUtils.fromJson<VersionBean>(versionInfo, VersionBean::class.java)
        }
        return null
    }

    @JvmStatic
    fun saveAppVersionInfo(versionBean: VersionBean?) {
        // Passing null clears the stored record, so getSaveAppVersion returns null afterwards.
        if (versionBean != null) {
            SPUtilsApp.putString("appVersionInfo", JsonUtils.toJson(versionBean))
        } else {
            SPUtilsApp.removeFromSP("appVersionInfo")
        }
    }

    /**
     * onComplete fires when there is no update, when the fetch fails and when the dialog is
     * dismissed, so callers can resume from one place.
     */
    interface OnCheckUpdateCallback {
        fun onUpdate(versionBean: VersionBean?)

        fun onComplete()
    }

    const val REQUEST_INSTALL_APP: Int = 111
}
