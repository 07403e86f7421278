// Adapter: obfuscated name of kotlin.text.StringsKt (endsWith).
package j7;

import kotlin.text.StringsKt;

public final class m_2 {
    /** endsWith */
    public static boolean s0(String s, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(s, suffix, ignoreCase);
    }
}
