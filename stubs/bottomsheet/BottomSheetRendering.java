// Stand-in for the UI kit's bottom sheet rendering: its action and dismiss callbacks and state.
package bottomsheet;

import kotlin.jvm.functions.Function0;
import rendering.RenderingBuilder;

public final class BottomSheetRendering {
    public final Function0 onActionClicked;
    public final Function0 onDismissed;
    public final BottomSheetState state;

    public BottomSheetRendering() {
        this.onActionClicked = () -> kotlin.Unit.INSTANCE;
        this.onDismissed = () -> kotlin.Unit.INSTANCE;
        this.state = new BottomSheetState("", "", false, 0, 0, 0);
    }

    public BottomSheetRendering(RenderingBuilder builder) {
        this.onActionClicked = (Function0) builder.first;
        this.onDismissed = (Function0) builder.second;
        this.state = (BottomSheetState) builder.third;
    }
}
