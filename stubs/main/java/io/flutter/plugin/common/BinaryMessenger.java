package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter engine's messenger, which cannot be had here (the engine is a host
 * program): it only keeps the stream handler of each event channel, for the engine to call.
 */
public interface BinaryMessenger {
    void setStreamHandler(String channel, EventChannel.StreamHandler handler);
}
