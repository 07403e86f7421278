// Stand-in for the messaging UI kit's typing indicator update (the rendering an indicator starts typing with).
package typing;

import kotlin.jvm.functions.Function1;

public final class TypingIndicatorUpdates {
    public static final Function1 Typing = rendering -> rendering;

    private TypingIndicatorUpdates() {
    }
}
