// Adapter: kotlin.collections.MapsKt under another name (mutableMapOf, mapOf).
package maps;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MapBuilder {
    public static Map mutableMapOf(Pair[] pairs) {
        return MapsKt.mutableMapOf(pairs);
    }

    public static Map fromPairs(Pair[] pairs) {
        return MapsKt.mapOf(pairs);
    }
}
