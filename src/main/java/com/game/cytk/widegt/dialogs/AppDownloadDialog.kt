/*
 * Shows an app-download task dialog with the task's reward, icon, name and download button, plus a
 * native ad. initView stores the binding in shownBinding, and both the delayed ad runnable and
 * dismiss read it. The ad is shown 50 ms after initView and destroyed on dismiss.
 */
package com.game.cytk.widegt.dialogs

import android.app.Activity
import android.text.TextUtils
import com.dallanor.common.exception.singleClick
import com.dallanor.common.utils.MainThreadUtils
import com.game.cytk.R
import com.game.cytk.ad.NativeExpressPrelaodAd
import com.game.cytk.databinding.DialogAppDownloadBinding
import com.game.cytk.net.bean.TaskAppBean
import com.game.app.utils.GlideUtils

class AppDownloadDialog(val context1: Activity, val appBean: TaskAppBean.ListDTO) : AbstractDialog<DialogAppDownloadBinding>(context1) {

    /**
     * Stays null until initView runs.
     */
    var shownBinding: DialogAppDownloadBinding? = null

    // Shows the native express ad in the dialog's ad container
    private val loadAd = Runnable {
        // Shows nothing if initView has not stored a binding yet.
        if (shownBinding != null) {
            NativeExpressPrelaodAd.instance.showAd(shownBinding?.adLayout, object : NativeExpressPrelaodAd.OnAdShown {
                override fun onShown() {

                }
            }, "")
        }
    }

    override fun initView(binding: DialogAppDownloadBinding) {
        this.shownBinding = binding
        // Back presses and outside touches don't close the dialog, so the close icon is the way
        // out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.adBtnDown.bindData(appBean.activeRecordId.toString(), appBean.packageName, appBean.versionCode, appBean.putAppName, appBean.putAppIcon, appBean.downloadUrl)
        binding.adBtnDown.checkDownload()

        binding.tvRewardAmount.text = "+" + appBean.rewardGold
        // An empty icon URL goes straight to the default icon without a Glide load.
        if (!TextUtils.isEmpty(appBean.putAppIcon)) {
            GlideUtils.with(context, appBean.putAppIcon, binding.iconApp, -1, R.mipmap.icon_app_default)
        } else {
            binding.iconApp.setImageResource(R.mipmap.icon_app_default)
        }

        binding.iconClose.singleClick(800) {
            dismiss()
        }
        binding.tvName.text = appBean.putAppName
        loadAd(binding)
    }

    private fun loadAd(binding: DialogAppDownloadBinding) {
        // The ad runnable is posted to the main thread with a 50 ms delay.
        MainThreadUtils.runOnMainThreadDelayed(loadAd, 50L)
    }

    override fun dismiss() {
        super.dismiss()
        // The ad in the container is released only when initView stored a binding.
        shownBinding?.adLayout?.let {
            NativeExpressPrelaodAd.instance.destroy(it)
        }
    }
}
