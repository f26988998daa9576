package com.game.cytk.base.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Base of the app's list adapters: one row layout over a mutable list; rows fill themselves in
 * [convert] after calling super.
 */
abstract class BaseRvAdapter<T, VH : BaseViewHolder>(@LayoutRes layoutResId: Int, data: MutableList<T>? = null) :
    BaseQuickAdapter<T, VH>(layoutResId, data) {
    override fun convert(holder: VH, item: T) {
    }
}
