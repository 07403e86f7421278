// Adapter: obfuscated name of kotlin.comparisons.ComparisonsKt (compareValues).
package D7;

import kotlin.comparisons.ComparisonsKt;

public final class l {
    /** compareValues */
    public static int f(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
