// Adapter: obfuscated name of kotlin.jvm.internal.Intrinsics (static forwarding).
package b7;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 {
    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
