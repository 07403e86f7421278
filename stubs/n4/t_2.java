// Stand-in for the UI engine's basic message channel under its obfuscated name (the fourth argument is
// the task queue, unused by this engine); q sends a message and hands the reply to the callback.
package n4;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MessageCodec;

public class t_2 {
    private final BasicMessageChannel<Object> channel;

    public t_2(h6.f_2 messenger, String name, MessageCodec<Object> codec, Object taskQueue) {
        this.channel = new BasicMessageChannel<>(messenger, name, codec);
    }

    public void q(Object message, BasicMessageChannel.Reply<Object> reply) {
        channel.send(message, reply);
    }
}
