// Adapter: kotlin.collections.CollectionsKt under another name (first of an iterable / a list).
package collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CollectionUtil {
    public static Object firstInIterable(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    public static Object firstInList(List list) {
        return CollectionsKt.first(list);
    }
}
