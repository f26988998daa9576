/*
 * Event-bus message whose payload is a single Int, told apart by its class.
 */
package com.game.cytk.ebus

import com.dallanor.common.bean.eventbus.EventBusMessage

class BackMainMessage(msg: Int) : EventBusMessage<Int>(msg)
