/*
 * Wraps a two-argument callback as a Kotlin function value that rejects null strings before
 * passing them on. Both branches of invoke do the same work. Each casts the two arguments to
 * String and fails with a Kotlin null-parameter exception if either is null. It then hands them to
 * actionCallback unchanged and in the same order, and returns Unit.
 */
package app.dispatch2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionTextHandler extends Lambda implements Function2 {
    public final int mode;
    public final Function2 actionCallback;

    public ActionTextHandler(Function2 actionCallback, int mode) {
        super(2);
        this.mode = mode;
        this.actionCallback = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Mode 0 and every other mode value behave identically, so the mode only tells instances
        // apart.
        switch (this.mode) {
            case 0: {
                String actionId = (String) obj;
                String text = (String) obj2;
                Intrinsics.checkNotNullParameter(actionId, "actionId");
                Intrinsics.checkNotNullParameter(text, "text");
                this.actionCallback.invoke(actionId, text);
                return Unit.INSTANCE;
            }
            default: {
                String actionId = (String) obj;
                String text = (String) obj2;
                Intrinsics.checkNotNullParameter(actionId, "actionId");
                Intrinsics.checkNotNullParameter(text, "text");
                this.actionCallback.invoke(actionId, text);
                return Unit.INSTANCE;
            }
        }
    }
}
