// Stand-in for the engine's binary reply under the name the merged class uses.
package channels;

import java.nio.ByteBuffer;

public interface BinaryReply {
    void reply(ByteBuffer reply);
}
