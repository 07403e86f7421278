// Adapter: obfuscated name of kotlin.text.StringsKt (lastIndexOf with the default-argument mask).
package j7;

import kotlin.text.StringsKt;

public final class e_2 {
    /** lastIndexOf(s, string, startIndex = lastIndex, ignoreCase = false) for mask bits 2 and 4 */
    public static int K0(int mask, String s, String string) {
        return StringsKt.lastIndexOf(s, string, StringsKt.getLastIndex(s), false);
    }
}
