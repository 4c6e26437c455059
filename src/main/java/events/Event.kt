package events

/** One session event and the value it carries. */
data class Event(val eventType: EventType, val value: Any?)
