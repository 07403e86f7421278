// Adapter: kotlinx.coroutines.channels.BufferedChannelKt's CHANNEL_CLOSED marker under the
// obfuscated name (field l).
package m7;

import kotlinx.coroutines.channels.BufferedChannelKt;

public final class i_2 {
    public static final Object l = BufferedChannelKt.getCHANNEL_CLOSED();
}
