/*
 * Reads strings, string arrays, colors, dimensions and drawables from App.context resources
 * through static companion functions; the private constructor throws, so the class never gets an
 * instance.
 */
package com.game.app.utils

import android.graphics.drawable.Drawable
import com.game.cytk.App

class ResUtils private constructor() {
    init {
        throw Error("Do not need instantiate!")
    }

    companion object {
        @JvmStatic
        fun string(resId: Int): String {
            return App.context.resources.getString(resId)
        }
        fun strings(resId: Int): Array<String?> {
            // Each item is copied into a same-sized array, null where it holds no string, and
            // recycle runs only after the copy because a recycled TypedArray can't be read.
            val array = App.context.resources.obtainTypedArray(resId)
            val returnedData = arrayOfNulls<String>(array.length())
            for (i in returnedData.indices) {
                returnedData[i] = array.getString(i)
            }
            array.recycle()
            return returnedData
        }

        @JvmStatic
        fun color(resId: Int): Int {
            return App.context.resources.getColor(resId)
        }

        fun dimen(resId: Int): Float {
            return App.context.resources.getDimension(resId)
        }


        fun drawable(resId: Int): Drawable {
            return App.context.resources.getDrawable(resId)
        }
    }
}
