package com.game.cytk.base.mvp

import androidx.viewbinding.ViewBinding
import com.game.cytk.base.BaseActivity

/**
 * A screen without a presenter: the binding and the base screen behaviour of BaseActivity only.
 */
abstract class MVActivityImpl<VB : ViewBinding> : BaseActivity<VB>()
