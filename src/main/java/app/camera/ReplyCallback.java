package app.camera;

import io.flutter.plugin.common.BasicMessageChannel;
import java.util.List;

/**
 * The reply to a camera event (kind 2): Dart answers [code, message, details] for an error and a
 * one-item list for success; no list means nobody listens on the channel.
 */
public final class ReplyCallback implements BasicMessageChannel.Reply<Object> {
    public final e4.e_2 result;
    public final String channelName;
    public final int kind;

    public ReplyCallback(e4.e_2 result, String channelName, int kind) {
        this.result = result;
        this.channelName = channelName;
        this.kind = kind;
    }

    @Override
    public void reply(Object channelReply) {
        if (channelReply instanceof List) {
            List listReply = (List) channelReply;
            if (listReply.size() > 1) {
                result.error(new ExposureError((String) listReply.get(0), (String) listReply.get(1), listReply.get(2)));
            } else {
                result.success();
            }
        } else {
            result.error(new ExposureError("channel-error", "Unable to establish connection on channel: \"" + channelName + "\".", ""));
        }
    }
}
