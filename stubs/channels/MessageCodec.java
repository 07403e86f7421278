// Stand-in for the engine's message codec under the name the merged class uses.
package channels;

import java.nio.ByteBuffer;

public interface MessageCodec {
    ByteBuffer encodeMessage(Object message);
}
