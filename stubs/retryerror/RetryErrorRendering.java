// Stand-in for the UI kit's retry error rendering: its retry callback and state (app.header.HeaderState).
package retryerror;

import app.delegate.CameraContext;
import app.header.HeaderState;
import kotlin.jvm.functions.Function0;

public final class RetryErrorRendering {
    public final Function0 onRetryClicked;
    public final HeaderState state;

    public RetryErrorRendering() {
        this.onRetryClicked = () -> kotlin.Unit.INSTANCE;
        this.state = new HeaderState("", "", 0, 0);
    }

    public RetryErrorRendering(CameraContext builder) {
        this.onRetryClicked = (Function0) builder.first;
        this.state = (HeaderState) builder.second;
    }
}
