// Adapter: kotlin.collections.CollectionsKt under another name (static forwarding).
package collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    public static Object firstElement(List list) {
        return CollectionsKt.first(list);
    }

    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static Object lastElement(List list) {
        return CollectionsKt.last(list);
    }
}
