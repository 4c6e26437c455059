package handlers

import events.Event
import events.EventType
import io.flutter.plugin.common.EventChannel

/** The stream handler of one event type's channel: sends its events to the Flutter app while it listens. */
class EventHandler(val eventType: EventType) : EventChannel.StreamHandler {

    val channelName: String = "com.nortaria.capture_alvetec/events/" + eventType.name

    private var sink: EventChannel.EventSink? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        sink = events
    }

    override fun onCancel(arguments: Any?) {
        sink = null
    }

    fun sendEvent(event: Event) {
        sink?.success(event.value)
    }
}
