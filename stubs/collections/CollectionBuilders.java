// Adapter: kotlin.collections.CollectionsKt under another name (listOf).
package collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CollectionBuilders {
    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
