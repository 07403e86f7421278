// Stand-in for the messaging UI kit's messages divider rendering, built from its builder (config.ConfigHolder kind 23).
package divider;

import config.ConfigHolder;

public final class MessagesDividerRendering {
    public final MessagesDividerState state;

    public MessagesDividerRendering(ConfigHolder builder) {
        this.state = builder != null && builder.state != null ? builder.state : new MessagesDividerState("", null, null, null);
    }
}
