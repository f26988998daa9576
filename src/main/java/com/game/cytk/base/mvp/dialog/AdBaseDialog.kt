/*
 * A dialog base class that adds window-styling helpers and passes lifecycle events to registered
 * listeners. Listeners live in a concurrent map. `show`, `dismiss`, the back key and regained
 * focus each loop over that map and call the matching callback. `hasTouch` is true only while the
 * dialog is attached to its window, which limits when resume callbacks fire. The width given to
 * `setAttributes` is stored for subclasses to read through `getWidth`. Gravity is applied only
 * when a window exists.
 */
package com.game.cytk.base.mvp.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.game.cytk.R
import java.util.concurrent.ConcurrentHashMap

open class AdBaseDialog : MvpDialog {
    
    private var dialogWidth = 0.0
    
    private var fristAnim = 0
    
    private var hasTouch = false
    /**
     * Keyed by the listener's hashCode, so adding the same listener twice keeps a single entry.
     */
    private val mCustomDialogListener = ConcurrentHashMap<Int, OnDialogListener>()
    
    private val mContext: Context
    
    constructor(context: Context) : super(context, R.style.dialog_style) {
        mContext = context
        // Only this constructor sets the 0.75 dim amount; the themed constructor leaves dimming to
        // the theme.
        window?.setDimAmount(0.75f)
    }
    
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        mContext = context
    }
    
    /**
     * 设置全屏布局参数
     */
    private fun setFullScreenAndBottomStyle() {
        // Fills the whole screen in both directions, with bottom gravity for any content that does
        // not fill it.
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        window?.setGravity(Gravity.BOTTOM)
    }
    
    fun setAttributes(gravity: Int, width: Double, height: Int) {
        dialogWidth = width
        // The width is stored before this check, so a later `getWidth` returns it even when there
        // is no window.
        window ?: return
        window?.setGravity(gravity)
    }
    
    protected fun getWidth(): Double {
        return this.dialogWidth
    }
    
    /**
     * 中间的显示窗体
     */
    fun setAttributes(width: Double, height: Int) {
        setAttributes(Gravity.CENTER, width, height)
    }
    
    /**
     * 隐藏系统状态栏和导航栏
     */
    fun hideSystemUI(window: Window) {
        // LAYOUT_STABLE and the two LAYOUT flags keep the content laid out at full size while both
        // system bars are hidden.
        window.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
        )
    }
    
    fun activityIsVaild(): Boolean {
        val ctx: Context? = mContext
        // Only an Activity context can be valid; any other context, such as an application
        // context, gives false.
        if (ctx is Activity) {
            return !ctx.isDestroyed && !ctx.isFinishing
        }
        return false
    }
    
    fun setFristAnim(resId: Int) {
        this.fristAnim = resId
    }
    
    protected fun setWidth(screenWidth: Double) {
        this.dialogWidth = screenWidth
    }
    
    fun setAttributeFullScreen() {
        // Applies the transparent status bar with dark text first, then the full-screen bottom
        // layout.
        setStatusTransparentStyle(window, true)
        setFullScreenAndBottomStyle()
    }
    
    fun addOnDialogListener(listener: OnDialogListener?) {
        if (listener == null) return
        mCustomDialogListener[listener.hashCode()] = listener
    }
    
    override fun dismiss() {
        // Listeners hear onDismiss after the dialog has already been dismissed by the superclass.
        super.dismiss()
        for ((_, value) in mCustomDialogListener) {
            value.onDismiss()
        }
    }
    
    /**
     * 中间的显示窗体
     */
    fun setAttributes(width: Double) {
        setAttributes(Gravity.CENTER, width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    
    fun setAttributes(gravity: Int, width: Double) {
        setAttributes(gravity, width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        hasTouch = true
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hasTouch = false
    }
    
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Listeners get onCancel, and the key still goes to the superclass, so the default back
        // handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for ((_, value) in mCustomDialogListener) {
                value.onCancel()
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    
    override fun onStop() {
        super.onStop()
        // Zero means no animation was set. The animation is applied after the dialog stops, so it
        // affects later window transitions.
        if (this.fristAnim != 0) {
            window?.setWindowAnimations(fristAnim)
        }
    }
    
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus changes while the dialog is not attached do not trigger onResume.
        if (hasTouch && hasFocus) {
            for ((_, value) in mCustomDialogListener) {
                value.onResume()
            }
        }
    }
    
    override fun setContentView(view: View) {
        super.setContentView(view)
    }
    
    override fun show() {
        super.show()
        for ((_, value) in mCustomDialogListener) {
            value.onShow()
        }
    }
    
    interface OnDialogListener {
        fun onCancel()
        fun onDismiss()
        fun onResume()
        fun onShow()
    }
    
    
    companion object {
        /**
         * 沉浸状态栏
         */
        fun setStatusTransparentStyle(window: Window?, isTextBlack: Boolean) {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if (isTextBlack) {
                // 状态栏使用深色文字
                window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            // 由窗口绘制透明的状态栏背景
            window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // This flag is needed for the window to draw the status bar colour set on the next
            // line.
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // With LAYOUT_FULLSCREEN set, the dialog content shows through this transparent bar.
            window?.statusBarColor = Color.TRANSPARENT
        }
    }
}
