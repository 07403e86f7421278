// Stand-in for the UI kit's banner rendering over the message log: its state, click callbacks (i, second) and builder.
package buttonbanner;

import rendering.RenderingBuilder;

public final class ConnectionBannerRendering {
    public final Object i;
    public final Object second;
    public final ConnectionBannerState state;

    public ConnectionBannerRendering(RenderingBuilder builder) {
        this.i = builder.i;
        this.second = builder.second;
        this.state = (ConnectionBannerState) builder.state;
    }

    public RenderingBuilder toBuilder() {
        RenderingBuilder builder = new RenderingBuilder(0);
        builder.i = i;
        builder.second = second;
        builder.state = state;
        return builder;
    }
}
