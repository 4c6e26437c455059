package events

/** The session events a Flutter app receives, one event channel each. */
enum class EventType {
    sessionEnded,
    pauseSession
}
