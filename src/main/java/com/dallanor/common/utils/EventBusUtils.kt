/*
 * Posts any object to the default EventBus instance.
 */
package com.dallanor.common.utils

import org.greenrobot.eventbus.EventBus

object EventBusUtils {
    fun post(any: Any) {
        EventBus.getDefault().post(any)
    }
}
