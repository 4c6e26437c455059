/*
 * Passes app events to Flutter event channels through one EventHandler per EventType, shared as a
 * single instance. registerHandlers binds each handler to its channel on the given messenger
 * before events can reach Dart.
 */
package com.soltavik.flutter

import events.Event
import events.EventType
import handlers.EventHandler
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class EventManager {

    /**
     * Built on first use, with one handler for every EventType constant.
     */
    private val handlers: Map<EventType, EventHandler> by lazy {
        enumValues<EventType>().map { eventType -> eventType to EventHandler(eventType) }.toMap()
    }

    fun notifyEvent(event: Event) {
        // Handlers are notified on the main thread.
        GlobalScope.launch(Dispatchers.Main) { handlers[event.eventType]?.sendEvent(event) }
    }

    fun registerHandlers(binaryMessenger: BinaryMessenger) {
        for (entry: Map.Entry<EventType, EventHandler> in handlers) {
            EventChannel(binaryMessenger, entry.value.channelName).setStreamHandler(entry.value)
        }
    }

    companion object {
        private val instance = EventManager()

        @JvmStatic
        fun getInstance(): EventManager = instance
    }
}
