package app.channels;

import io.flutter.plugin.common.EventChannel;

/** An event stream's state: the channel's current event sink. */
public final class ChannelState {
    public final Channel channel = new Channel();

    public static final class Channel {
        public EventChannel.EventSink eventSink;
    }
}
