// Adapter: kotlin.jvm.internal.Intrinsics under another name (static forwarding).
package support;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
