package com.game.cytk.ebus

import com.dallanor.common.bean.eventbus.EventBusMessage

/**
 * The CPL counter's back button: the screen hosting it leaves the counter.
 */
class BackEvent : EventBusMessage<Unit>(Unit)
