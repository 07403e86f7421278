// Stand-in for the UI kit's connection banner rendering: its state and retry callback.
package connectionbanner;

import kotlin.jvm.functions.Function0;
import pairs.PairBuilder;

public final class ConnectionRendering {
    public final Function0 onRetryClicked;
    public final ConnectionScreenState state;

    public ConnectionRendering() {
        this.onRetryClicked = () -> kotlin.Unit.INSTANCE;
        this.state = new ConnectionScreenState(ConnectionState.CONNECTED, 0, 0, 0);
    }

    public ConnectionRendering(PairBuilder builder) {
        this.onRetryClicked = (Function0) builder.first;
        this.state = (ConnectionScreenState) builder.second;
    }
}
