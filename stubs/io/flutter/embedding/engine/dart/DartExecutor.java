// Stand-in for the UI engine's Dart executor: the messenger between plug-ins and the (absent) Dart side.
// Messages the plug-ins send go to the listener set with setDartSide; the Dart side's messages are
// delivered with handleMessageFromDart.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.TreeMap;

public class DartExecutor extends Z5.b_2 implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new TreeMap<>();
    private DartSide dartSide;

    public interface DartSide {
        void onMessage(String channel, ByteBuffer message, BinaryReply reply);
    }

    public void setDartSide(DartSide dartSide) {
        this.dartSide = dartSide;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public synchronized void send(String channel, ByteBuffer message, BinaryReply callback) {
        if (dartSide != null) {
            dartSide.onMessage(channel, message, callback);
        } else if (callback != null) {
            callback.reply(null);
        }
    }

    @Override
    public synchronized void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** The channels that have a handler. */
    public synchronized Iterable<String> channels() {
        return new java.util.ArrayList<>(handlers.keySet());
    }

    /** Delivers a message from the Dart side; with no handler on the channel it is answered with null. */
    public void handleMessageFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
