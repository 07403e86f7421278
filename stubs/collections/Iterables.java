// Adapter: kotlin.collections.CollectionsKt under another name (collectionSizeOrDefault(it, 10)).
package collections;

import kotlin.collections.CollectionsKt;

public final class Iterables {
    public static int sizeOf(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
