/*
 * Base presenter that keeps the attached view and lifecycle owner and gives subclasses an
 * AutoDispose converter bound to that owner. The host screen must call onViewAttached and then
 * setLifecycleOwner, since getView and bindLifecycle depend on both. The lifecycle callbacks are
 * empty hooks for subclasses.
 */
package com.game.cytk.base.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dallanor.common.rx.SchedulersHelper
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.base.mvp.imp.IBasePresenter
import com.uber.autodispose.AutoDisposeConverter
import java.util.Objects

abstract class BasePresenterImpl<V : IBaseView> : IBasePresenter {
    /**
     * activity 或者 fragment 的View接口层
     */
    private lateinit var viewProxy: V

    /**
     * activity 或者 fragment 的Act/Fragment 层
     */
    private var lifecycleOwner: LifecycleOwner? = null


    protected fun <T> bindLifecycle(): AutoDisposeConverter<T> {
        // Throws NullPointerException with this message if setLifecycleOwner has not run yet.
        val owner: LifecycleOwner = Objects.requireNonNull<LifecycleOwner>(lifecycleOwner, "lifecycleOwner == null")
        return SchedulersHelper.bindLifecycle(owner)
    }

    /**
     * The lateinit field throws if this is read before onViewAttached.
     */
    override fun getView(): V = viewProxy

    @Suppress("UNCHECKED_CAST")
    override fun onViewAttached(view: IBaseView) {
        // This cast is unchecked, so a view of the wrong type fails only later, where it is used
        // as V.
        viewProxy = view as V

    }

    override fun setLifecycleOwner(owner: LifecycleOwner) {
        // Registers this presenter as an observer, so the owner's lifecycle events reach the
        // callbacks below.
        owner.lifecycle.addObserver(this)
        lifecycleOwner = owner
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
    }

    /**
     * Method that return the bound [lifecycleOwner]
     */
    fun getLifecycleOwner(): LifecycleOwner? = lifecycleOwner
}
