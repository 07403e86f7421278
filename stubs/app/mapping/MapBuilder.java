// Adapter: kotlin.collections.MapsKt under another package (mapOf).
package app.mapping;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MapBuilder {
    public static Map of(Pair[] pairs) {
        return MapsKt.mapOf(pairs);
    }
}
