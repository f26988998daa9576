/*
 * Builds a dialog that places a subclass's content view inside a shared shell holding an ad
 * container, shows a preloaded native ad when the dialog appears and destroys it on dismiss. The
 * shell and child view are built during construction. onCreate then calls initView, initData and
 * initListener in that order. Showing is skipped when the activity is gone or closing.
 */
package com.game.cytk.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.game.cytk.R
import com.game.cytk.ad.NativeExpressPrelaodAd
import com.game.cytk.base.mvp.dialog.AdBaseDialog
import java.lang.ref.WeakReference

/**
 * 广告Dialog
 */
abstract class AdDialog(activity: Activity, afterTime: Long = 0) : AdBaseDialog(activity) {
    protected var mActivity: WeakReference<Activity> = WeakReference(activity)
    private lateinit var mContentView: View      //总的view
    protected var afterTime = afterTime
    private var trueAfterTime = 0L
    private var mAdContainer: LinearLayout? = null
    private var mFlDialog: FrameLayout? = null  //内容区域
    private var mDialogView: View? = null  //具体内容页

    init {
        initBaseView()
    }

    companion object {
        private const val TAG = "puppy"
    }

    private fun showBanner() {
        NativeExpressPrelaodAd.instance.showAd(mAdContainer, object : NativeExpressPrelaodAd.OnAdShown {
            override fun onShown() {
                // The container is only made visible once the ad reports it was shown.
                mAdContainer?.visibility = View.VISIBLE
            }
        })
    }

    private fun initBaseView() {
        mContentView = View.inflate(mActivity.get(), R.layout.dialog_ad_layout, null)
        setContentView(mContentView)
        mAdContainer = mContentView.findViewById(R.id.ad_container)
        mFlDialog = mContentView.findViewById(R.id.fl_dialog)
        // layoutId is read here, in the constructor chain, before the subclass's own property
        // initializers have run.
        mDialogView = if (getLayoutView() == null) View.inflate(mActivity.get(), layoutId, null) else getLayoutView()
        if (mDialogView == null) return
        mFlDialog?.addView(mDialogView)
    }

    override fun dismiss() {
        super.dismiss()
        if (mAdContainer != null) {
            // The ad in the container is released after the dialog itself is dismissed.
            NativeExpressPrelaodAd.instance.destroy(mAdContainer!!)
        }
    }

    protected abstract val layoutId: Int

    /**
     * 子view的布局，为空时按layoutId加载
     */
    protected fun getLayoutView(): View? {
        return null
    }

    protected abstract fun initView()

    protected fun initData() {
    }

    protected abstract fun initListener()

    override fun <T : View?> findViewById(id: Int): T {
        // Searches the whole shell, so ids from both the shell and the inserted child view
        // resolve.
        return mContentView.findViewById(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initListener()
    }

    override fun onStart() {
        super.onStart()
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun show() {
        // Returns without showing if the activity was collected, destroyed or is finishing; the
        // banner is requested only after the dialog is shown.
        if (mActivity == null || mActivity?.get() == null ||
                mActivity?.get()?.isDestroyed!! || mActivity?.get()?.isFinishing!!) return
        super.show()
        showBanner()
    }

}
