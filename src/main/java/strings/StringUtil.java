/*
 * Lets Java callers invoke Kotlin's indexOf while leaving arguments out, as Kotlin's
 * default-argument calls do.
 */
package strings;

import kotlin.text.StringsKt;

/** Kotlin's String.indexOf with its default-argument mask (2: start 0, 4: case kept). */
public final class StringUtil {
    private StringUtil() {
    }

    public static int indexOf(String str, String other, int startIndex, boolean ignoreCase, int mask) {
        // Bit 2 discards the passed startIndex, and mask 6 resets both arguments.
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(str, other, startIndex, ignoreCase);
    }
}
