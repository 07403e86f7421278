// Adapter: kotlin.collections.MapsKt under another package (mapOf).
package app.maps;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MapBuilder {
    public static Map buildMap(Pair[] pairs) {
        return MapsKt.mapOf(pairs);
    }
}
