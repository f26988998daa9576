/*
 * Gives MVP fragments a presenter built by reflection from the subclass's generic type arguments,
 * then attaches the fragment to it as view and lifecycle owner during initView. Loading, error and
 * no-network hooks do nothing here.
 */
package com.game.cytk.base.mvp

import android.app.Activity
import android.content.Context
import androidx.viewbinding.ViewBinding
import com.game.cytk.base.BaseMFragment
import com.game.cytk.base.mvp.imp.IBaseView
import com.game.cytk.base.mvp.imp.IBasePresenter
import java.lang.reflect.ParameterizedType

/**
 * ui层，负责与用户交互
 */
abstract class MVPFragmentImp<VB : ViewBinding, P : IBasePresenter> : BaseMFragment<VB>(),
    IBaseView {

    var mPresenter: P? = null


    /**
     * 初始化p层
     */
    @Suppress("UNCHECKED_CAST")
    private fun onBindPresenter() {
        // Only a direct subclass declaring concrete arguments, such as X :
        // MVPFragmentImp<XBinding, XPresenter>, yields a ParameterizedType; otherwise no presenter
        // is made.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) try {
            type.actualTypeArguments.mapTo(mutableListOf()) {
                val clazz = it as Class<*>
                if (IBasePresenter::class.java.isAssignableFrom(clazz)) {
                    // Needs a no-argument constructor; if several type arguments match, the last
                    // one wins.
                    mPresenter = (clazz.newInstance() as P)
                }
            }
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: java.lang.InstantiationException) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        super.initView()
        // Reflection runs only when a subclass has not already set mPresenter.
        if (mPresenter == null) onBindPresenter()
        if (mPresenter != null) {
            mPresenter!!.onViewAttached(this)
            mPresenter!!.setLifecycleOwner(this)
        }
    }

    override fun showToast(msg: String) {
        super.showToast(msg)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun showToast(msg: Int) {
        super.showToast(msg)
    }

    override fun getAct(): Activity = requireActivity()

    override fun showLoadingView() {
    }

    override fun showErrorView() {
    }

    override fun showNoNetworkView() {
    }
}
