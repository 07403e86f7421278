/*
 * Adapts a one-argument callback to the Function1-returning-Unit shape and forwards the argument
 * unchanged. The mode chosen at construction only decides how the argument is cast and checked:
 * mode 3 expects a non-null String, and every other mode expects a Boolean.
 */
package app.conversation.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BooleanCallback extends Lambda implements Function1 {
    public final Function1 callback;
    public final int mode;

    /**
     * mode selects the cast used in invoke; callback receives the argument only after that cast
     * and check succeed.
     */
    public BooleanCallback(int i, Function1 function1) {
        super(1);
        this.mode = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Boolean bool = (Boolean) obj;
                // Unboxing throws NullPointerException when obj is null, so the callback never
                // sees a null flag; the unboxed value itself is discarded.
                bool.booleanValue();
                this.callback.invoke(bool);
                return Unit.INSTANCE;
            case 1:
                Boolean bool2 = (Boolean) obj;
                bool2.booleanValue();
                this.callback.invoke(bool2);
                return Unit.INSTANCE;
            case 2:
                Boolean bool3 = (Boolean) obj;
                bool3.booleanValue();
                this.callback.invoke(bool3);
                return Unit.INSTANCE;
            case 3:
                String str = (String) obj;
                // Throws before forwarding if the string is null; an empty string passes through.
                Intrinsics.checkNotNullParameter(str, "it");
                this.callback.invoke(str);
                return Unit.INSTANCE;
            case 4:
                Boolean bool4 = (Boolean) obj;
                bool4.booleanValue();
                this.callback.invoke(bool4);
                return Unit.INSTANCE;
            case 5:
                Boolean bool5 = (Boolean) obj;
                bool5.booleanValue();
                this.callback.invoke(bool5);
                return Unit.INSTANCE;
            default:
                // Any mode outside 0 to 5 also lands here, so it is treated as a Boolean.
                Boolean bool6 = (Boolean) obj;
                bool6.booleanValue();
                this.callback.invoke(bool6);
                return Unit.INSTANCE;
        }
    }
}
