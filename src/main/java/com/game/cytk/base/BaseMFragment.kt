/*
 * Builds the fragment's view by reflectively inflating the ViewBinding given as its type argument,
 * then runs a fixed setup sequence in onViewCreated: initView, status-bar spacer sizing, initData
 * with the fragment arguments, optional EventBus registration, and a one-shot lateInit once the
 * main queue is idle. Resume and pause are forwarded as visibility changes, and EventBus messages
 * reach onMessage on the main thread.
 */
package com.game.cytk.base

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dallanor.common.bean.eventbus.EventBusMessage
import com.dallanor.common.utils.ScreenUtils
import com.dallanor.common.widegt.ToastUtils
import com.game.cytk.R
import com.game.app.utils.ActivityUtils

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * VB must be the concrete binding class written directly in the subclass declaration, since
 * bindingView reads it from the immediate generic superclass.
 */
abstract class BaseMFragment<VB : ViewBinding> : Fragment() {
    private var simpleName: String? = null
    lateinit var viewBinding: VB
    lateinit var act: AppCompatActivity
    protected open fun initData(bundle: Bundle?) {}
    open fun showToast(msg: String) {
        ToastUtils.showToast(msg, 0)
    }

    open fun showToast(msg: Int) {
        ToastUtils.showToast("" + resources.getString(msg), 0)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // Uses the host activity when it is an AppCompatActivity, otherwise casts the current
        // activity tracked by ActivityUtils.
        act = if (activity != null && activity is AppCompatActivity) {
            activity as AppCompatActivity
        } else ActivityUtils.currentActivity as AppCompatActivity
        return bindingView(group)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens only when registerEventBus returned true, so this check skips
        // fragments that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // Inflates the ViewBinding class given as the type argument through its static inflate method
    private fun bindingView(container: ViewGroup?): View? {
        // Only the immediate superclass is inspected, so a fragment extending another subclass of
        // this one finds no parameterized type and gets a null view.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            try {
                val actualTypeArguments = type.actualTypeArguments
                for (argument in actualTypeArguments) {
                    val clazz = argument as Class<*>
                    if (ViewBinding::class.java.isAssignableFrom(clazz)) {
                        // Generated bindings expose a static inflate(LayoutInflater, ViewGroup,
                        // boolean), so the receiver passed to invoke is ignored; attachToParent is
                        // false because the fragment manager adds the returned root itself.
                        val m = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        viewBinding = m.invoke(argument, layoutInflater, container, false) as VB
                        return viewBinding.root
                    }
                }
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
        return null
    }

    open fun onChangeVisible(visible: Boolean) {}

    // The pager resumes only the shown tab, so resume and pause tell a tab it shows or hides.
    override fun onResume() {
        super.onResume()
        onChangeVisible(true)
    }

    override fun onPause() {
        super.onPause()
        onChangeVisible(false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        simpleName = javaClass.simpleName
        initView()
        checkView()
        initData(arguments)
        // The isRegistered check avoids a second register when the view is recreated for a
        // surviving fragment instance.
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Returning false removes the handler after its first run, so lateInit runs once per view
        // creation.
        Looper.myQueue().addIdleHandler {
            lateInit()
            false
        }
    }

    protected open fun initView() {}
    protected open fun lateInit() {}
    open fun registerEventBus(): Boolean {
        return false
    }

    /**
     * Subclasses override onMessage instead, keeping the subscription annotation on one method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onGetMessage(message: EventBusMessage<*>) {
        onMessage(message)
    }

    open fun onMessage(message: EventBusMessage<*>) {}
    private fun checkView() {

        this.view?.apply {
            val statusBarHeightView = this.findViewById<View>(R.id.status_bar_height_view)
            statusBarHeightView?.let {
                val layoutParams = statusBarHeightView.layoutParams
                layoutParams.height = ScreenUtils.statusBarHeight
            }
        }
    }
}
