package maputil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Map copies. */
public final class MapUtils {
    private MapUtils() {
    }

    /** A concurrent copy of map; null stays null. */
    public static Map concurrentCopy(Map map) {
        return map == null ? null : new ConcurrentHashMap(map);
    }
}
