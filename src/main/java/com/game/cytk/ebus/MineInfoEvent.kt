/*
 * Event-bus message that carries a MineInfo object as its payload.
 */
package com.game.cytk.ebus

import com.dallanor.common.bean.eventbus.EventBusMessage
import com.game.cytk.net.bean.MineInfo

class MineInfoEvent(message: MineInfo) : EventBusMessage<MineInfo>(message)
