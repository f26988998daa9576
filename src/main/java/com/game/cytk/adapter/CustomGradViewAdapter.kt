/*
 * A generic adapter backed by an ArrayList that inflates one layout per row and hands each row to
 * the subclass's bindView. Both getView and getDropDownView go through createViewFromResource,
 * which reuses convertView when given, attaches the click listeners, then binds the item at that
 * position. Drop-down rows use their own layout resource. Once setDropDownViewTheme is called with
 * a theme, drop-down rows are inflated in that theme. replaceAll swaps the contents in place and
 * calls notifyDataSetChanged; listeners are attached while a row is bound, so a listener set later
 * reaches only rows bound after it.
 */
package com.game.cytk.adapter

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.ThemedSpinnerAdapter

/**
 * GridView适配器
 * 子类在bindView()中设置item控件的值。
 * */
abstract class CustomGradViewAdapter<T> : BaseAdapter, ThemedSpinnerAdapter {
    private val mContext: Context
    var datas = ArrayList<T>()
    private var mResource
            : Int
    private var mDropDownResource
            : Int
    private val mInflater: LayoutInflater

    // When this is null, the view was not created with a Theme.
    private var mDropDownInflater
            : LayoutInflater? = null

    constructor(
        context: Context,
        data: ArrayList<T>,
        @LayoutRes resource: Int
    ) {
        mContext = context
        mDropDownResource = resource
        // Both constructors start with one layout for normal and drop-down rows;
        // setDropDownViewResource changes only the drop-down one.
        mResource = mDropDownResource
        mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        datas = data
    }

    constructor(context: Context,@LayoutRes resource: Int) {
        mContext = context
        mDropDownResource = resource
        mResource = mDropDownResource
        mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Runs on every bind with the current position, so a recycled view's handlers report the item
     * it now shows.
     */
    private fun initItemClickListener(view: View, position: Int) {
        if (mOnItemClickListener != null) {
            // The item comes from getData, so a position past the end yields null instead of
            // throwing.
            view.setOnClickListener { mOnItemClickListener!!.onItemClick(view, getData(position), position) }
        }
        if (mOnItemLongClickListener != null) {
            view.setOnLongClickListener { mOnItemLongClickListener!!.onItemLongClick(view, getData(position), position)
                // Returning true consumes the long press, so no click is fired after it.
                true}
        }
    }

    override fun getCount(): Int {
        return datas.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // With no drop-down theme set, drop-down rows fall back to the main inflater.
        val inflater = if (mDropDownInflater == null) mInflater else mDropDownInflater
        return createViewFromResource(inflater!!, position, convertView, parent, mDropDownResource)
    }

    override fun getDropDownViewTheme(): Resources.Theme? {
        return if (mDropDownInflater == null) {
            null
        } else {
            mDropDownInflater!!.context.theme
        }
    }

    override fun getItem(position: Int): Any? {
        return datas[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so ids change meaning after replaceAll.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return createViewFromResource(mInflater, position, convertView, parent, mResource)
    }

    private fun createViewFromResource(
        inflater: LayoutInflater,
        position: Int,
        convertView: View?,
        parent: ViewGroup?,
        resource: Int
    ): View {
        val view: View
        // attachToRoot is false so the parent's layout params apply while the list itself adds the
        // row.
        view = convertView ?: inflater.inflate(resource, parent, false)
        initItemClickListener(view, position)
        bindView(view, datas[position], position)
        return view
    }


    fun getData(index: Int): T? {
        // With 3 items, index 2 returns datas[2], while 3 or -1 return null.
        return if (index < 0) null else if (datas.size > index) datas[index] else null
    }


    /**
     * 刷新Adapter
     * */
    fun replaceAll(list: List<T>?) {
        datas.clear()
        var list=list
        // A null list leaves the adapter empty but still notifies observers.
        if (list == null) list = ArrayList()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    fun setDropDownViewResource(resource: Int) {
        mDropDownResource = resource
    }


    /**
     * 下面methods是用来设置item的控件值的
     * 下面三个方法仅供参考
     */
    fun setViewText(v: TextView, s: String?) {
        v.text = s
    }

    fun setViewImage(v: ImageView, value: Int) {
        v.setImageResource(value)
    }

    fun setViewImage(v: ImageView, value: String) {
        try {
            // A numeric string is used as a drawable resource id; any other text, such as a path,
            // is parsed as a Uri.
            v.setImageResource(value.toInt())
        } catch (nfe: NumberFormatException) {
            v.setImageURI(Uri.parse(value))
        }
    }

    override fun setDropDownViewTheme(theme: Resources.Theme?) {
        if (theme == null) {
            mDropDownInflater = null
        } else if (theme == mInflater.context.theme) {
            mDropDownInflater = mInflater
        } else {
            val themeContext: Context = ContextThemeWrapper(mInflater.context, theme)
            mDropDownInflater = LayoutInflater.from(themeContext)
        }
    }

    /**
     * Called for recycled views too, so it must set every field of the row.
     */
    protected abstract fun bindView(view: View?, item: T, index: Int)

    interface ViewBinder {
        fun setViewValue(view: View?, data: Any?, textRepresentation: String?): Boolean
    }

    private var mOnItemClickListener: OnItemClickListener<T>? = null
    private var mOnItemLongClickListener: OnItemLongClickListener<T>? = null

    interface OnItemClickListener<T> {
        fun onItemClick(view: View?, item: T?, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        mOnItemClickListener = listener
    }

    var viewBinder: ViewBinder? = null
    interface OnItemLongClickListener<T> {
        fun onItemLongClick(
            view: View?,
            item: T?,
            position: Int
        )
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener<T>?) {
        mOnItemLongClickListener = listener
    }


}
