package stubs.flutter;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

/**
 * Stand-in for the Flutter engine, for tests and runs only: it keeps each channel's stream handler
 * and lets a listener subscribe to a channel, as a Flutter app's receiveBroadcastStream does.
 */
public class StandInEngine implements BinaryMessenger {

    private final Map<String, EventChannel.StreamHandler> handlers = new HashMap<>();

    @Override
    public void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        handlers.put(channel, handler);
    }

    /** Subscribes the sink to the channel's events. */
    public void listen(String channel, EventChannel.EventSink sink) {
        handlers.get(channel).onListen(null, sink);
    }
}
