/*
 * Shows toasts with a custom layout through the application context, keeping the last toast in a
 * shared field so each new message cancels the one on screen instead of queueing behind it.
 */
package com.dallanor.common.widegt

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.dallanor.common.BaseApp
import com.dallanor.common.R

object ToastUtils {
    private var toast: Toast? = null

    fun showToast(resId: Int) {
        var message: String = BaseApp.instance.resources.getString(resId)
        showToast(message)
    }

    fun showToast(resId: Int, duration: Int) {
        var message: String? = BaseApp.instance.resources.getString(resId)
        showToast(message, duration)
    }

    /**
     * Inflates custom_toast and parses text starting with "<font" as HTML; null text shows nothing
     * and leaves the previous toast alone.
     */
    fun showToast(text: String?, duration: Int = Toast.LENGTH_SHORT) {
        if (text != null) {
            if (null != toast) {
                if (null != toast) {
                    toast!!.cancel()
                }
            }
            val inflater =
                BaseApp.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.custom_toast, null)
            val textView = view.findViewById<View>(R.id.text) as TextView
            textView.text = if (text.startsWith("<font")) Html.fromHtml(text) else text
            toast = Toast(BaseApp.instance)
            if (null != toast) {
                toast!!.duration = duration
            }
            if (null != toast) {
                toast!!.view = view
            }
            if (null != toast) {
                toast!!.show()
            }
        }
    }

    /**
     * A non-null String argument resolves to this overload rather than the defaulted one, so
     * plain-text calls, showToast(resId) included, show long; the short default applies only to
     * nullable arguments.
     */
    fun showToast(text: String) {
        showToast(text, duration = Toast.LENGTH_LONG)
    }
}
