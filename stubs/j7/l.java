// Adapter: obfuscated name of kotlin.text.StringsKt (toLongOrNull).
package j7;

import kotlin.text.StringsKt;

public final class l {
    /** toLongOrNull */
    public static Long r0(String s) {
        return StringsKt.toLongOrNull(s);
    }
}
