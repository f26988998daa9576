/*
 * Shows a loading dialog that cannot be cancelled, whose progress bar fills from 0 to 100 over
 * eight seconds with a decelerating animator and then closes itself. initView stores the bar,
 * blocks back and outside-touch dismissal and starts the animation. Each animation frame pushes
 * its value into the bar and, on reaching 100, cancels the animator and dismisses the dialog.
 * Callers can also drive the bar through setProgress, which dismisses when given exactly 100.
 */
package com.game.cytk.widegt.dialogs

import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import androidx.core.view.isVisible

import com.game.cytk.databinding.WzDialogAdLoadingBinding

/**
 * 广告加载进度
 */
class AdLoadingDialog(
    context: Context,
) : AbstractDialog<WzDialogAdLoadingBinding>(context) {

    private var progressAnim: ValueAnimator? = null
    /**
     * Set only in initView; until then setProgress has no effect.
     */
    private var progressBar: ProgressBar? = null

    private fun showProgress(binding: WzDialogAdLoadingBinding) {
        // 创建ValueAnimator，范围0-100，持续时间8秒
        progressAnim = ValueAnimator.ofInt(0, 100).apply {
            duration = 8_000L  // 8秒
            repeatCount = 0  // 不重复
            interpolator = DecelerateInterpolator()  // 减速

            // 添加更新监听器
            addUpdateListener { animation ->
                updateProgress(binding, this@AdLoadingDialog, animation)
            }
        }

        // 启动动画
        progressAnim?.start()
        binding.progressBar.isVisible = true
    }

    private fun updateProgress(
        binding: WzDialogAdLoadingBinding,
        dialog: AdLoadingDialog,
        animation: ValueAnimator
    ) {
        // The animator is built with ofInt, so animatedValue is an Int.
        val progress = animation.animatedValue as Int
        binding.progressBar.setProgress(progress)

        // 当进度达到100%时结束
        if (progress >= 100) {
            dialog.progressAnim?.cancel()
            dialog.dismiss()
        }
    }

    fun setProgress(progress: Int) {
        // 进度达到100时关闭弹窗
        progressBar?.apply {
            this.progress = progress
            if (progress == 100) {
                dismiss()
            }
        }
    }

    override fun initView(binding: WzDialogAdLoadingBinding) {
        this.progressBar = binding.progressBar
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        showProgress(binding)
    }

}
