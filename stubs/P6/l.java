// Adapter: obfuscated name of kotlin.collections.CollectionsKt (collectionSizeOrDefault).
package P6;

import kotlin.collections.CollectionsKt;

public final class l {
    /** collectionSizeOrDefault(iterable, 10) */
    public static int Q(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
