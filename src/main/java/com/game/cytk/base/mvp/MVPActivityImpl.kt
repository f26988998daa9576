/*
 * Activity base that creates its presenter by reflection from the subclass's generic arguments
 * during initView. It then attaches itself to that presenter as both view and lifecycle owner. The
 * loading, error and no-network hooks are empty, and the toast overrides pass straight to
 * BaseActivity.
 */
package com.game.cytk.base.mvp

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.game.cytk.base.BaseActivity
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.base.mvp.imp.IBasePresenter
import java.lang.reflect.ParameterizedType

abstract class MVPActivityImpl<VB: ViewBinding, P : IBasePresenter> : BaseActivity<VB>(),
    IBaseView {
    var mPresenter: P? = null
    var iBaseView: IBaseView? = null

    @Suppress("UNCHECKED_CAST")
    private fun onBindPresenter() {
        // Only the direct superclass's type arguments are read. The ViewBinding argument fails the
        // IBasePresenter test and is skipped, and a later presenter-type argument would replace an
        // earlier one.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) try {
            type.actualTypeArguments.mapTo(mutableListOf()) {
                val clazz = it as Class<*>
                if (IBasePresenter::class.java.isAssignableFrom(clazz)) {
                    // This needs an accessible no-argument constructor. If creation fails, the
                    // stack trace is printed and mPresenter stays null, so initView skips binding.
                    mPresenter = (clazz.newInstance() as P)
                }
            }
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: java.lang.InstantiationException) {
            e.printStackTrace()
        }
    }

    override fun showToast(msg: String) {
        super.showToast(msg)
    }

    override fun getAct(): Activity {
        return this
    }

    override fun initView() {
        super.initView()
        onBindPresenter()
        if (mPresenter != null) {
            //初始化presenter，（绑定View以及LifeCycle）
            mPresenter?.onViewAttached(this)
            mPresenter?.setLifecycleOwner(this)
            // This returns this activity, as stored by onViewAttached just above.
            iBaseView = mPresenter?.getView()
        }
    }

    override fun showToast(msg: Int) {
        super.showToast(msg)
    }

    override fun showLoadingView() {
    }

    override fun showErrorView() {
    }

    override fun showNoNetworkView() {
    }
}
