// Stand-in for the image loader's size-bounded LRU map.
package cache;

import java.util.LinkedHashMap;

/**
 * Stores nothing, so get and put give null, unlike androidx's LruCache.
 */
public class BoundedCache {
    public final LinkedHashMap map = new LinkedHashMap();
    public int size;
    public int maxSize;

    public Object get(Object key) {
        return null;
    }

    public Object put(Object key, Object value) {
        return null;
    }

    public void trimToSize(int maxSize) {
    }

    public int safeSizeOf(Object key, Object value) {
        return 0;
    }

    public void entryRemoved(Object key, Object oldValue, Object newValue) {
    }
}
