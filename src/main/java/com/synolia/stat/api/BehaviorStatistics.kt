package com.synolia.stat.api

import com.synolia.stat.base.IEventListener

/** Behaviour stats: game event actions, product action stats and timed game event details. */
interface BehaviorStatistics {
    fun requestWZEventAction(eventId: String, params: Map<String, Any>, listener: IEventListener)

    fun requestEventAction(key: Int, value: String?, listener: IEventListener?)

    fun requestWZEventDetails(eventId: String, timeType: Int, params: Map<String, Any>, listener: IEventListener)
}
