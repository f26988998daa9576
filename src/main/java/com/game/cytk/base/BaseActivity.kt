/*
 * Base for screens typed by their ViewBinding. onCreate applies the window flags subclasses ask
 * for, inflates the binding found by inflateTypeBinding, registers with EventBus if asked, then
 * calls initView and initData with the intent extras. A loading dialog is shown and hidden through
 * two runnables posted on the main thread, so show and hide calls cancel each other's pending
 * work. onResume offers the no-network dialog to screens that opt in, and onDestroy hides the
 * dialog, cancels a pending hide and unregisters from EventBus.
 */
package com.game.cytk.base

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.dallanor.common.bean.eventbus.EventBusMessage
import com.dallanor.common.utils.MainThreadUtils
import com.game.app.utils.NetworkUtils
import com.game.cytk.widegt.dialogs.NoNetworkDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.ParameterizedType

/**
 * Base of every screen: inflates the screen's binding (its first ViewBinding type argument), sets the
 * window style, then runs initView and initData.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate; reading it earlier, or after the brought-to-front early return, throws.
     */
    lateinit var binding: VB

    val viewBinding: VB
        get() = binding

    /**
     * Read only in onCreate, so it has effect only when set before super.onCreate runs.
     */
    private var broughtToFront = false
    private var loadingDialog: Dialog? = null
    private var noNetworkDialog: NoNetworkDialog? = null
    /**
     * Both runnables are kept as fields so the same instances can be cancelled later.
     */
    private val showLoadingRunnable = Runnable { showLoadingNow() }
    private val dismissRunnable = Runnable { hideLoading() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launcher started again over a running task only brings that task forward.
        if (broughtToFront && !isTaskRoot) {
            finish()
            return
        }
        if (isFullScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        if (isHideNavigation()) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
        // Throws IllegalStateException when no ViewBinding type argument is found in the class
        // chain.
        binding = inflateTypeBinding(this, layoutInflater)
        setContentView(binding.root)
        // The isRegistered check keeps a second register call from failing. onMessage's @Subscribe
        // gives every screen the subscriber method that EventBus requires.
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        // Extras may be null when the screen was started without any.
        initData(intent?.extras)
    }

    open fun initView() {}

    open fun initData(bundle: Bundle?) {}

    open fun isFullScreen(): Boolean = false

    open fun isHideNavigation(): Boolean = false

    /** True for screens that offer the no-network dialog (retry runs onRefreshNetwork) when resumed offline. */
    open fun isShowNoNetWork(): Boolean = false

    open fun onRefreshNetwork() {}

    open fun registerEventBus(): Boolean = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun <T : EventBusMessage<*>> onMessage(t: T) {}

    fun setBroughtToFront(broughtToFront: Boolean) {
        this.broughtToFront = broughtToFront
    }

    fun isForeground(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /** Status bar colour; [isDart] asks for dark icons; [isFullScreen] lets the content run under the bar. */
    fun setStatusBar(isFullScreen: Boolean, isDart: Boolean, color: Int) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        var flags = window.decorView.systemUiVisibility
        @Suppress("DEPRECATION")
        flags = if (isDart) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        if (isFullScreen) {
            @Suppress("DEPRECATION")
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        window.decorView.systemUiVisibility = flags
    }

    fun setStatusBarStyle(isFullScreen: Boolean, isDart: Boolean, color: Int = Color.TRANSPARENT) {
        setStatusBar(isFullScreen, isDart, color)
    }

    /** Shows the loading dialog after [delay] ms (unless hidden before). */
    fun showLoading(text: String = "", delay: Long = 0L) {
        // Cancelling a pending hide keeps an earlier postDelayedDismiss from closing this dialog.
        // Cancelling a pending show restarts the delay: showLoading with 500 ms, called again 300
        // ms later with 500 ms, shows the dialog at 800 ms.
        MainThreadUtils.cancelOnMainThread(dismissRunnable)
        MainThreadUtils.cancelOnMainThread(showLoadingRunnable)
        MainThreadUtils.runOnMainThreadDelayed(showLoadingRunnable, delay)
    }

    private fun showLoadingNow() {
        // A delayed show can fire after the screen is closing, so a finishing or destroyed screen
        // shows nothing.
        if (isFinishing || isDestroyed) return
        // The dialog is built once and reused for every later show.
        val dialog = loadingDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(this@BaseActivity))
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setCancelable(false)
            loadingDialog = this
        }
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() {
        // Cancelling the pending show means a hide that comes before the delay ends stops the
        // dialog from appearing at all.
        MainThreadUtils.cancelOnMainThread(showLoadingRunnable)
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
    }

    fun dismissLoading() {
        hideLoading()
    }

    /** Hides the loading dialog after [delayMillis] ms. */
    fun postDelayedDismiss(delayMillis: Long) {
        // Each call restarts the hide delay from now.
        MainThreadUtils.cancelOnMainThread(dismissRunnable)
        MainThreadUtils.runOnMainThreadDelayed(dismissRunnable, delayMillis)
    }

    open fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    open fun showToast(msg: Int) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        if (isShowNoNetWork() && !NetworkUtils.isNetworkConnected(this)
            && noNetworkDialog?.isShowing != true) {
            noNetworkDialog = NoNetworkDialog(this).also {
                it.setOnRetry { onRefreshNetwork() }
                it.show()
            }
        }
    }

    override fun onDestroy() {
        hideLoading()
        MainThreadUtils.cancelOnMainThread(dismissRunnable)
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}

/** Inflates the ViewBinding type that [owner]'s class, or a superclass of it, names as a type argument. */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateTypeBinding(owner: Any, inflater: LayoutInflater): VB {
    // Walks up from the owner's class. For MainActivity : BaseActivity<ActivityMainBinding>, the
    // first generic superclass already names ActivityMainBinding. A type argument that is a type
    // variable is not a Class and is skipped, so the search moves on to the next superclass.
    var cls: Class<*>? = owner.javaClass
    while (cls != null) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType) {
            for (arg in type.actualTypeArguments) {
                if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) {
                    // The ViewBinding inflate(LayoutInflater) method is static, hence the null
                    // receiver.
                    return arg.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
                }
            }
        }
        cls = cls.superclass
    }
    throw IllegalStateException("${owner.javaClass.name} names no ViewBinding type")
}
