package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's event channel (the engine is a host program that cannot be had here):
 * a named stream whose handler the engine starts and stops.
 */
public class EventChannel {

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);
        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setStreamHandler(name, handler);
    }
}
