// Stand-in for the UI engine's messenger API (io.flutter embedding; no Dart runs here).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    default void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    /**
     * Ignores taskQueue; the engine's default throws UnsupportedOperationException for a non-null
     * queue.
     */
    default void setMessageHandler(String channel, BinaryMessageHandler handler, Object taskQueue) {
        setMessageHandler(channel, handler);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
