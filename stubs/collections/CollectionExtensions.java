// Adapter: kotlin.collections.CollectionsKt under another name (first).
package collections;

import kotlin.collections.CollectionsKt;

public final class CollectionExtensions {
    public static Object first(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }
}
