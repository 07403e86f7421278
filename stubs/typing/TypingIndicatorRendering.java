// Stand-in for the messaging UI kit's typing indicator rendering, built from its builder (app.version.ProxyHandler
// kind 4: target is the state).
package typing;

import app.version.ProxyHandler;

public final class TypingIndicatorRendering {
    public final TypingIndicatorState state;

    public TypingIndicatorRendering(ProxyHandler builder) {
        this.state = (TypingIndicatorState) builder.target;
    }
}
