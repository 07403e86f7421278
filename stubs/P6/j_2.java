// Adapter: obfuscated names of kotlin.collections.CollectionsKt (static forwarding).
package P6;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class j_2 {
    /** first */
    public static Object a0(List list) {
        return CollectionsKt.first(list);
    }

    /** toList */
    public static List n0(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }
}
