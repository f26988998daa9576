package com.dallanor.common.bean.eventbus

/**
 * An EventBus event carrying one value; subscribers tell events apart by the value's type.
 */
open class EventBusMessage<T>(val message: T)
