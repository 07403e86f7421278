// Adapter: obfuscated name of kotlin.ResultKt (static forwarding).
package G6;

import kotlin.ResultKt;

public final class f0_2 {
    /** throwOnFailure */
    public static void R(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
