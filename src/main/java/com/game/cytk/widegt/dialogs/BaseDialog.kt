/*
 * Builds a reusable dialog shell around StyledDialog. Construction inflates a base layout with a
 * close row, two spacer views and a banner container, then puts the subclass layout from
 * getLayoutId() into the inner frame. Subclasses shape the result by overriding hasInterval,
 * isCloseEnabled and getDialogType, and through protected setters that pass through to the dialog.
 * showDialog and dismissDialog check isShowing first, so repeated calls do nothing.
 */
package com.game.cytk.widegt.dialogs

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.game.cytk.R
import java.lang.ref.WeakReference

/**
 * The init block calls overridable methods before subclass properties are initialized, so
 * overrides of getLayoutId, hasInterval and isCloseEnabled must return values that don't depend on
 * subclass state.
 */
abstract class BaseDialog(activity: AppCompatActivity) {
    private var customDialog: StyledDialog? = null
    private var adContainer: RelativeLayout? = null
    private var flDialog: FrameLayout? = null
    private lateinit var contentView: View

    /**弹窗的关闭按钮*/
    private var ivClose: ImageView? = null

    private var rlClose: RelativeLayout? = null
    private var viewInterval1: View? = null
    private var viewInterval2: View? = null
    private var extraLayoutId: Int = 0
    private var closeDrawable: Drawable? = null
    /**
     * Width ratio last passed to setDialogWidth; it starts at 1f.
     */
    private var dialogWidth: Float = 1f



    /**
     * Held weakly so the dialog does not keep the activity reachable; get() returns null once the
     * activity is collected.
     */
    @JvmField
    protected var mActivity: WeakReference<AppCompatActivity>


    init {
        mActivity = WeakReference(activity)
        initBaseView()
    }

    private fun initBaseView() {
        //自定义Dialog
        customDialog = StyledDialog(mActivity.get())
        //自定义加载的布局
        contentView = View.inflate(mActivity.get(), R.layout.layout_base_dialog, null)
        customDialog!!.setContentView(contentView)
        adContainer = contentView.findViewById(R.id.ad_container)
        flDialog = contentView.findViewById(R.id.fl_dialog)
        ivClose = contentView.findViewById(R.id.iv_base_dialog_close)
        rlClose = contentView.findViewById(R.id.rl_close)
        viewInterval1 = contentView.findViewById(R.id.view_interval_1)
        viewInterval2 = contentView.findViewById(R.id.view_interval_2)

        //隐藏间隔
        if (!hasInterval()) {
            viewInterval1?.visibility = View.GONE
            viewInterval2?.visibility = View.GONE
        }

        if (extraLayoutId != 0) {
            ivClose?.visibility = View.GONE
            val view2 = View.inflate(mActivity.get(), extraLayoutId, null)
            rlClose?.addView(view2, RelativeLayout.LayoutParams(-1, -2))
        }

        closeDrawable?.let {
            ivClose?.background = it
        }

        // Hiding the whole close row also makes its click listener unreachable.
        if (isCloseEnabled()) {
            rlClose?.visibility = View.VISIBLE
        } else {
            rlClose?.visibility = View.GONE
        }

        rlClose?.setOnClickListener {
            dismissDialog()
        }
        // If inflation yields null, the method returns before the subclass view is added and
        // before the hiding steps below.
        var view1 = View.inflate(mActivity.get(), getLayoutId(), null) ?: return
        flDialog?.addView(view1)


        //隐藏Banner广告容器
        adContainer?.visibility = View.GONE
        //隐藏间隔
        viewInterval1?.visibility = View.GONE
    }

    fun isShowing(): Boolean {
        return customDialog!!.isShowing
    }

    /**
     * BOTTOM dialogs use the bottom-specific ratio setter and every other type uses the general
     * one. For example, 0.8f is passed on as 0.8.
     */
    protected fun setDialogWidth(dialogWidth: Float) {
        this.dialogWidth = dialogWidth;
        if (getDialogType() == DialogType.BOTTOM)
            customDialog!!.setBottomWidthRatio(dialogWidth.toDouble())
        else
            customDialog!!.setWidthRatio(dialogWidth.toDouble())

    }

    /**
     * The search covers the whole base layout, including the subclass view added to the frame. The
     * cast to T is unchecked.
     */
    protected fun <T : View?> findViewById(id: Int): T {
        return contentView.findViewById<T>(id)
    }

    protected fun setBannerBgColor(color: Int) {
        adContainer!!.setBackgroundColor(color)
    }

    protected open fun getDialogType(): DialogType {
        return DialogType.MID
    }

    protected fun setCanceledOnTouchOutside(cancel: Boolean) {
        customDialog!!.setCanceledOnTouchOutside(cancel)
    }

    protected fun setCancelable(cancel: Boolean) {
        customDialog!!.setCancelable(cancel)
    }

    fun dismissDialog() {
        customDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    fun showDialog() {
        //显示Dialog
        customDialog?.let {
            if (!it.isShowing) {
                customDialog!!.show()
            }
        }
    }

    protected fun setDialogListener(dialogListener: StyledDialog.DialogListener?) {
        customDialog?.setDialogListener(dialogListener)
    }

    protected abstract fun getLayoutId(): Int


    protected open fun isCloseEnabled(): Boolean {
        return true
    }

    protected open fun isBannerEnabled(): Boolean {
        return true
    }

    protected open fun hasInterval(): Boolean {
        return true
    }

    /**
     * MID is the default from getDialogType(). BOTTOM only changes which width setter
     * setDialogWidth calls.
     */
    enum class DialogType {
        MID,
        BOTTOM
    }
}
